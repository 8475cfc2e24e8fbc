/*
 * Exposes Kotlin's collection extension functions as static Java methods, each passing its
 * arguments straight to CollectionsKt, except collectionSizeOrDefault, which computes its answer
 * here. toMutableSet and mutableCopy reach the same function.
 */
package unnamed;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

/**
 * Kotlin's collection functions under the names the tree calls them by.
 */
public final class CollectionUtils {
    public static <T> T getOrNull(List<? extends T> list, int index) {
        // A negative or too-large index gives null rather than an exception.
        return CollectionsKt.getOrNull(list, index);
    }

    public static <T> T first(List<? extends T> list) {
        // On an empty list, first and last throw NoSuchElementException.
        return CollectionsKt.first(list);
    }

    public static <T> T firstOrNull(Iterable<? extends T> items) {
        return CollectionsKt.firstOrNull(items);
    }

    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.last(list);
    }

    public static <T extends Comparable<? super T>> T minOrNull(Iterable<? extends T> items) {
        // An empty input gives null.
        return CollectionsKt.minOrNull(items);
    }

    public static <T> List<T> toList(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }

    public static <T> Set<T> toSet(Iterable<? extends T> items) {
        return CollectionsKt.toSet(items);
    }

    public static <T> Set<T> toMutableSet(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    public static <T> Set<T> mutableCopy(Iterable<? extends T> items) {
        return CollectionsKt.toMutableSet(items);
    }

    /**
     * A negative n throws IllegalArgumentException, and an n larger than the input returns every
     * item.
     */
    public static <T> List<T> take(Iterable<? extends T> items, int n) {
        return CollectionsKt.take(items, n);
    }

    public static <T> List<T> sortedWith(Iterable<? extends T> items, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(items, comparator);
    }

    public static <T, R> List<R> transform(Iterable<? extends T> items, Function1<? super T, ? extends R> transform) {
        return CollectionsKt.map(items, transform);
    }

    public static <T> Sequence<T> asSequence(Iterable<? extends T> items) {
        return CollectionsKt.asSequence(items);
    }

    /**
     * A Collection reports its real size, and any other Iterable gets the caller's fallback. For
     * example, a 3-element list returns 3 whatever size says.
     */
    public static int collectionSizeOrDefault(Iterable<?> items, int size) {
        return items instanceof Collection ? ((Collection<?>) items).size() : size;
    }

    /** Null prefix and postfix stand for none; the mask of the defaulted arguments is not needed. */
    public static <T> String joinToString(Iterable<? extends T> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1<? super T, ? extends CharSequence> transform, int mask) {
        // A limit of -1 means no truncation, so the "..." text is never appended. The separator
        // and transform go through unchanged.
        return CollectionsKt.joinToString(items, separator, prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }

    public static <T> StringBuilder joinTo(Iterable<? extends T> lines, StringBuilder sb) {
        // Appends the lines to sb, one per line, with no prefix, postfix or limit, and returns
        // that same builder.
        return CollectionsKt.joinTo(lines, sb, "\n", "", "", -1, "...", null);
    }
}
