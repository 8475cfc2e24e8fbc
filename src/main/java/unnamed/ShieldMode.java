/*
 * A single-value mode enum whose key is the lowercase name "none".
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum ShieldMode {
    NONE;

    public static final List<ShieldMode> ENTRIES = Arrays.asList(values());

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
