/*
 * Maps a lowercase key to its AppStateFlag; unmatched, differently cased or null keys give
 * DEFAULT.
 */
package unnamed;

import java.util.Locale;

public final class StateFlagParser {
    public static AppStateFlag parse(String key) {
        for (AppStateFlag flag : AppStateFlag.values()) {
            if (flag.name().toLowerCase(Locale.ROOT).equals(key)) return flag;
        }
        return AppStateFlag.DEFAULT;
    }
}
