/*
 * Builds a fixed map from font-weight keywords and numeric strings to integer weights. "normal"
 * and "400" share 400, and "bold" and "700" share 700. "bolder" and "lighter" are stored as 1 and
 * -1 through putPair. The initial capacity of 13 matches the thirteen keys.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeights {
    public static final HashMap WEIGHTS;

    static {
        HashMap map = new HashMap(13);
        Integer normal = Integer.valueOf(400);
        map.put("normal", normal);
        Integer bold = Integer.valueOf(700);
        map.put("bold", bold);
        MiscUtils.putPair(1, map, "bolder", -1, "lighter");
        MiscUtils.putPair(100, map, "100", 200, "200");
        map.put("300", 300);
        map.put("400", normal);
        MiscUtils.putPair(500, map, "500", 600, "600");
        map.put("700", bold);
        map.put("800", 800);
        map.put("900", 900);
        WEIGHTS = map;
    }
}
