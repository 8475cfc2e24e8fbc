/*
 * Looks up resources through the current Application, which it finds by reflection on
 * ActivityThread, and reads failures out of result objects that are FailureResult instances.
 * Several methods are aliases of getString or exceptionOrNull.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Resource lookups on the application's context.
 */
public final class ResultUtils {
    public static Context app() {
        try {
            // Reflective call on a framework class; any lookup failure becomes an
            // IllegalStateException.
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String getString(int resId) {
        return app().getString(resId);
    }

    public static String getText(int resId) {
        return getString(resId);
    }

    public static String getStringRes(int resId) {
        return getString(resId);
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(app(), resId);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static Throwable exceptionOrNull(Object result) {
        // Values that are not FailureResult, null included, give null.
        return result instanceof FailureResult ? ((FailureResult) result).exception : null;
    }

    public static Throwable getFailure(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable getFailureOrNull(Object result) {
        return exceptionOrNull(result);
    }

    public static Throwable getException(Object result) {
        return exceptionOrNull(result);
    }
}
