/*
 * Static Java access to ResultUtils colour and string lookups, passing ids unchanged.
 */
package unnamed;

public final class ResUtils {
    public static int getColor(int resId) {
        return ResultUtils.getColor(resId);
    }

    public static String getString(int resId) {
        return ResultUtils.getString(resId);
    }
}
