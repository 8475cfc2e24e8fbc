/*
 * Forwards resource lookups to ResultUtils; getColor and resolveColor behave identically and both
 * return the colour int.
 */
package unnamed;

public final class ResourceUtils {
    public static int getColor(int resId) {
        return ResultUtils.getColor(resId);
    }

    public static int resolveColor(int resId) {
        return ResultUtils.getColor(resId);
    }

    public static String getString(int resId) {
        return ResultUtils.getString(resId);
    }
}
