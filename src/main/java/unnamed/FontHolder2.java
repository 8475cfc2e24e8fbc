package unnamed;

import android.graphics.Typeface;

/**
 * Holds either a typeface with code 0 or a code with no typeface.
 */
public final class FontHolder2 {
  public final Typeface typeface;
  public final int resultCode;

  public FontHolder2(int resultCode) {
    this.typeface = null;
    this.resultCode = resultCode;
  }

  public FontHolder2(Typeface typeface) {
    this.typeface = typeface;
    this.resultCode = 0;
  }
}
