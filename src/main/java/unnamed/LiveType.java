/*
 * A one-constant enum whose key is its name in lower case under Locale.ROOT, so LIVE gives live.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum LiveType {
    LIVE;

    public static final List<LiveType> ENTRIES = Arrays.asList(values());

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
