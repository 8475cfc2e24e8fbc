/*
 * Works out how items of varying width fill rows of spanCount units, by replaying each earlier
 * item from position 0 with getItemSize. Both methods fill a row left to right and start a new one
 * when an item overflows, so each call costs time proportional to position.
 */
package unnamed;

import android.util.SparseIntArray;

public abstract class GroupSizeCalculator {

    public final SparseIntArray spanCache = new SparseIntArray();
    public final SparseIntArray sizeCache = new SparseIntArray();

    /**
     * Returns the offset of the item at {@code position} inside its group.
     */
    public int getOffsetInGroup(int position, int spanCount) {
        int itemSize = getItemSize(position);
        // A full-width item always starts at offset 0, so the scan is skipped.
        if (itemSize == spanCount) {
            return 0;
        }
        int offset = 0;
        // An exact fill resets the row to 0, and an overflowing item starts the next row at its
        // own size. Example with spanCount 3 and sizes 2, 2, 1: item 0 leaves offset 2, item 1
        // overflows to 4 so offset becomes 2, and item 2 gets offset 2.
        for (int index = 0; index < position; index++) {
            int size = getItemSize(index);
            offset += size;
            if (offset == spanCount) {
                offset = 0;
            } else if (offset > spanCount) {
                offset = size;
            }
        }
        // An item that does not fit after the offset wraps to a new row and starts at 0.
        if (itemSize + offset <= spanCount) {
            return offset;
        }
        return 0;
    }

    /**
     * Returns the index of the group that holds the item at {@code position}.
     */
    public final int countGroups(int position, int spanCount) {
        // Counts rows completed before the item using the same fill rules. With spanCount 3 and
        // sizes 2, 2, 1, the item at position 2 lands in row 1.
        int itemSize = getItemSize(position);
        int groupSize = 0;
        int groups = 0;
        for (int index = 0; index < position; index++) {
            int size = getItemSize(index);
            groupSize += size;
            if (groupSize != spanCount) {
                if (groupSize > spanCount) {
                    groups++;
                    groupSize = size;
                }
            } else {
                groups++;
                groupSize = 0;
            }
        }
        // An item that would overflow the current row opens the next one.
        if (groupSize + itemSize > spanCount) {
            groups++;
        }
        return groups;
    }

    /**
     * Span units taken by the item at position; both methods call it for every earlier position.
     */
    public abstract int getItemSize(int position);

    public final void clearCache() {
        this.spanCache.clear();
    }
}
