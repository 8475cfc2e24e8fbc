/*
 * Adds a replace that forwards to StringReplaceUtils, on top of StringUtils.
 */
package unnamed;

public final class StringHelpers extends StringUtils {
    public static String replace(String s, String oldValue, String newValue) {
        return StringReplaceUtils.replace(s, oldValue, newValue);
    }
}
