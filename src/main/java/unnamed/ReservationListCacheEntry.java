/*
 * Pairs a loaded item list with the time it was loaded. Equality and hashing cover both fields, so
 * two entries match only when their lists are equal and their times are identical.
 */
package unnamed;

import java.util.List;

public final class ReservationListCacheEntry {
    public final List items;
    public final long loadedAt;

    public ReservationListCacheEntry(List items, long loadedAt) {
        // A null list throws NullPointerException here, so hashCode can call items.hashCode
        // without a check.
        items.getClass();
        this.items = items;
        this.loadedAt = loadedAt;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ReservationListCacheEntry)) return false;
        ReservationListCacheEntry that = (ReservationListCacheEntry) other;
        if (!ObjectUtils.equal(this.items, that.items)) return false;
        if (this.loadedAt != that.loadedAt) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: list hash 1 and loadedAt 5 give 1 * 31 + 5 = 36.
        int result = this.items.hashCode() * 31;
        return Long.hashCode(this.loadedAt) + result;
    }

    @Override
    public final String toString() {
        return "ReservationListCacheEntry(items=" + this.items + ", loadedAt=" + this.loadedAt + ")";
    }
}
