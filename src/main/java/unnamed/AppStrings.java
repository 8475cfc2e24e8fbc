/*
 * A static wrapper that resolves a string resource id through ResultUtils.getString.
 */
package unnamed;

public final class AppStrings {
    public static String getString(int resId) {
        return ResultUtils.getString(resId);
    }
}
