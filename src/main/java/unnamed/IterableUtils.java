/*
 * Static helpers over iterables. Both size methods pass straight to CollectionUtils, and
 * toCollection copies items into a collection the caller supplies.
 */
package unnamed;

import java.util.Collection;

public final class IterableUtils {
    public static int sizeOrDefault(Iterable<?> items, int size) {
        return CollectionUtils.collectionSizeOrDefault(items, size);
    }

    public static int collectionSizeOrDefault(Iterable<?> items, int size) {
        return CollectionUtils.collectionSizeOrDefault(items, size);
    }

    /**
     * Adds items in iteration order and returns that same destination, so a set destination drops
     * duplicates.
     */
    public static <T, C extends Collection<? super T>> C toCollection(Iterable<? extends T> items, C destination) {
        for (T item : items) {
            destination.add(item);
        }
        return destination;
    }
}
