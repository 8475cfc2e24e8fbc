/*
 * Tracks per-position int slots, where -1 marks an empty slot, together with an optional list of
 * SpanEntry objects that carry a position, mode and open flag. Gap insertion and removal shift
 * slots and entry positions together. Both start null, and the slot-shifting and erasing methods
 * return early until ensureCapacity has created the array.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class SpanTracker {
    public int[] slots;
    public ArrayList entries;

    public final void clear() {
        int[] iArr = this.slots;
        if (iArr != null) {
            Arrays.fill(iArr, -1);
        }
        this.entries = null;
    }

    public final void ensureCapacity(int i) {
        int[] iArr = this.slots;
        // The first allocation gets max(i, 10) + 1 slots, so index i is always valid; for i = 4
        // that is 11 slots.
        if (iArr == null) {
            iArr = new int[Math.max(i, 10) + 1];
            this.slots = iArr;
            Arrays.fill(iArr, -1);
            return;
        }
        if (i >= iArr.length) {
            int length = iArr.length;
            // Growth doubles until the length exceeds i: with 11 slots and i = 30 it goes to 22,
            // then 44, and only the new tail is filled with -1.
            while (length <= i) {
                length *= 2;
            }
            int[] iArr2 = new int[length];
            System.arraycopy(iArr, 0, iArr2, 0, iArr.length);
            this.slots = iArr2;
            Arrays.fill(iArr2, iArr.length, iArr2.length, -1);
        }
    }

    public final void removeFrom(int i) {
        List list = this.entries;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                if (((SpanEntry) this.entries.get(size)).position >= i) {
                    this.entries.remove(size);
                }
            }
        }
        // With every entry at or past i already gone, eraseFrom finds no bound and clears the
        // slots from i to the end.
        eraseFrom(i);
    }

    public final SpanEntry findAt(int i, int i2, int i3) {
        List list = this.entries;
        if (list == null) {
            return null;
        }
        int size = list.size();
        // The early return at i2 relies on entries being ordered by position. A match needs a
        // position in [i, i2) and either i3 of 0, an equal mode, or an open entry.
        for (int i4 = 0; i4 < size; i4++) {
            SpanEntry spanEntry = (SpanEntry) this.entries.get(i4);
            int i5 = spanEntry.position;
            if (i5 >= i2) {
                return null;
            }
            if (i5 >= i && (i3 == 0 || spanEntry.mode == i3 || spanEntry.open)) {
                return spanEntry;
            }
        }
        return null;
    }

    public final int eraseFrom(int i) {
        int i2;
        SpanEntry spanEntry;
        int i3;
        int[] iArr = this.slots;
        if (iArr == null || i >= iArr.length) {
            return -1;
        }
        List list = this.entries;
        if (list != null) {
            // Drops the last entry sitting exactly at i, then removes the first entry at or past i
            // and uses its position as the end of the cleared range.
            int size = list.size() - 1;
            while (true) {
                if (size < 0) {
                    spanEntry = null;
                    break;
                }
                spanEntry = (SpanEntry) this.entries.get(size);
                if (spanEntry.position == i) {
                    break;
                }
                size--;
            }
            if (spanEntry != null) {
                this.entries.remove(spanEntry);
            }
            int size2 = this.entries.size();
            int i4 = 0;
            while (true) {
                if (i4 >= size2) {
                    i4 = -1;
                    break;
                }
                if (((SpanEntry) this.entries.get(i4)).position >= i) {
                    break;
                }
                i4++;
            }
            if (i4 != -1) {
                i3 = ((SpanEntry) this.entries.get(i4)).position;
                this.entries.remove(i4);
            } else {
                i3 = -1;
            }
            i2 = i3;
        } else {
            i2 = -1;
        }
        int[] iArr2 = this.slots;
        if (i2 == -1) {
            Arrays.fill(iArr2, i, iArr2.length, -1);
            return this.slots.length;
        }
        // Clears slots i through the bound inclusive, capped at the array length. For example,
        // with 20 slots and entries at 5 and 9, eraseFrom(5) removes both entries, clears slots 5
        // to 9 and returns 10.
        int min2 = Math.min(i2 + 1, iArr2.length);
        Arrays.fill(this.slots, i, min2, -1);
        return min2;
    }

    public final void insertGap(int i, int i2) {
        int[] iArr = this.slots;
        if (iArr == null || i >= iArr.length) {
            return;
        }
        // Ensuring capacity for i + i2 keeps the copy count below at least one; the last i2 slot
        // values are shifted off the end and lost.
        ensureCapacity(i + i2);
        int[] iArr2 = this.slots;
        System.arraycopy(iArr2, i, iArr2, i + i2, (iArr2.length - i) - i2);
        Arrays.fill(this.slots, i, i + i2, -1);
        List list = this.entries;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                SpanEntry spanEntry = (SpanEntry) this.entries.get(size);
                int i3 = spanEntry.position;
                if (i3 >= i) {
                    spanEntry.position = i3 + i2;
                }
            }
        }
    }

    public final void removeGap(int i, int i2) {
        int[] iArr = this.slots;
        if (iArr == null || i >= iArr.length) {
            return;
        }
        int i3 = i2 + i;
        ensureCapacity(i3);
        int[] iArr2 = this.slots;
        // Slots from i + i2 onward move down by i2 and the freed tail is refilled with -1. Entries
        // inside [i, i + i2) are dropped, and later ones move back by i2.
        System.arraycopy(iArr2, i3, iArr2, i, (iArr2.length - i) - i2);
        int[] iArr3 = this.slots;
        Arrays.fill(iArr3, iArr3.length - i2, iArr3.length, -1);
        List list = this.entries;
        if (list != null) {
            for (int size = list.size() - 1; size >= 0; size--) {
                SpanEntry spanEntry = (SpanEntry) this.entries.get(size);
                int i4 = spanEntry.position;
                if (i4 >= i) {
                    if (i4 < i3) {
                        this.entries.remove(size);
                    } else {
                        spanEntry.position = i4 - i2;
                    }
                }
            }
        }
    }
}
