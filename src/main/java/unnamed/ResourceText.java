/*
 * Static string lookup that passes the resource id to ResultUtils.getString.
 */
package unnamed;

public final class ResourceText {
    public static String string(int resId) {
        return ResultUtils.getString(resId);
    }
}
