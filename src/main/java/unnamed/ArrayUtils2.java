/*
 * Static wrappers over Kotlin array helpers for Java callers. asList, toSet, setOf and
 * toSetOfStrings all copy through ArraysKt.toSet, so they return a Set in which duplicates
 * collapse and first-seen order is kept.
 */
package unnamed;

import java.util.Set;

import kotlin.collections.ArraysKt;

public final class ArrayUtils2 {
    public static <T> Set<T> asList(T[] items) {
        return ArraysKt.toSet(items);
    }

    public static <T> Set<T> toSet(T[] items) {
        return ArraysKt.toSet(items);
    }

    public static <T> Set<T> setOf(T[] items) {
        return ArraysKt.toSet(items);
    }

    public static Set<String> toSetOfStrings(String[] items) {
        return ArraysKt.toSet(items);
    }

    public static <T> boolean contains(T[] items, T item) {
        // Membership is tested with equals, and a null item is allowed.
        return ArraysKt.contains(items, item);
    }

    public static <T> Appendable joinTo(T[] items, Appendable out, CharSequence separator, CharSequence prefix, CharSequence postfix, CharSequence truncated, kotlin.jvm.functions.Function1<? super T, ? extends CharSequence> transform) {
        // A limit of -1 means no limit, so every element is joined and truncated is never written.
        return ArraysKt.joinTo(items, out, separator, prefix, postfix, -1, truncated, transform);
    }
}
