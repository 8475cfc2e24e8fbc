/*
 * Java entry points for Kotlin's Result failure check and string lookup.
 */
package unnamed;

public final class CoreHelpers {
    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static String stringOf(int resId) {
        return ResultUtils.getString(resId);
    }
}
