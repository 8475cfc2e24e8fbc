/*
 * Static Java entry points to Kotlin array helpers. listOf and asList return a fixed-size list
 * backed by the array, so writes show through both ways, while toList copies it.
 */
package unnamed;

import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class ArrayUtils {
    public static <T> List<T> listOf(T[] items) {
        return ArraysKt.asList(items);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return ArraysKt.asList(items);
    }

    public static <T> List<T> toList(T[] items) {
        return ArraysKt.toList(items);
    }

    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
