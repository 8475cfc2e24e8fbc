package unnamed;

import kotlin.ExceptionsKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's equality and lateinit checks under the names the tree calls them by.
 */
public final class ObjectUtils {
    public static boolean isEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static boolean isClass(Object a, Object b) {
        return Intrinsics.areEqual(a, b);
    }

    public static int compareInts(int a, int b) {
        return Intrinsics.compare(a, b);
    }

    public static void throwUninitializedProperty(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void throwUninitialized(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void requireNonNull(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static String stackTraceToString(Throwable throwable) {
        return ExceptionsKt.stackTraceToString(throwable);
    }
}
