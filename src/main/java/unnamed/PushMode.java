/*
 * Two push modes, each with a lowercase key such as "always" or "remote".
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public enum PushMode {
    ALWAYS, REMOTE;

    public static final List<PushMode> ENTRIES = Arrays.asList(values());

    public String getKey() {
        return name().toLowerCase(Locale.ROOT);
    }
}
