/*
 * Static lookup from font-size keywords to LengthValue entries, filled once when the class loads.
 * The seven absolute keywords share one unit code, while smaller and larger use a different one.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontSizeTable {

  public static final HashMap<String, LengthValue> fontSizes = new HashMap<>(9);
  static {
    fontSizes.put("xx-small", new LengthValue(6.94f, 7));
    fontSizes.put("x-small", new LengthValue(8.33f, 7));
    fontSizes.put("small", new LengthValue(10f, 7));
    fontSizes.put("medium", new LengthValue(12f, 7));
    fontSizes.put("large", new LengthValue(14.4f, 7));
    fontSizes.put("x-large", new LengthValue(17.3f, 7));
    fontSizes.put("xx-large", new LengthValue(20.7f, 7));
    fontSizes.put("smaller",  new LengthValue(83.33f, 9));
    fontSizes.put("larger", new LengthValue(120f, 9));
  }
}
