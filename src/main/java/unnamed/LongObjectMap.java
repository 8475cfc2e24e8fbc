/*
 * Maps long keys to objects in two parallel arrays, with keys kept in ascending order and found by
 * binary search. Removal only marks a value slot with DeletedMarker.DELETED and sets needsGc.
 * indexOfKey, keyAt, valueAt and size2 later squeeze the marked slots out, and so does put when it
 * is full. get and remove search the uncompacted arrays and treat marked slots as absent.
 * Index-based access therefore always sees only live entries, ordered by key.
 */
package unnamed;

import java.util.Arrays;

public final class LongObjectMap<E> implements Cloneable {
        /**
         * True while some slot below count may hold DELETED; each compaction resets it.
         */
        public boolean needsGc;
        /**
         * Slots in use, deleted ones included until compaction; keys[0..count) stays sorted and
         * unique.
         */
        public int count;
        public long[] keys;
        public Object[] values;

        public LongObjectMap() {
            this(10);
        }

        /**
         * A capacity of 0 shares the SystemBarsController empty arrays, so the first put has to
         * grow them.
         */
        public LongObjectMap(int i) {
            if (i == 0) {
                this.keys = SystemBarsController.EMPTY_LONGS;
                this.values = SystemBarsController.EMPTY_OBJECTS;
                return;
            }
            // round the byte size up to the next (2^n - 12)
            int bytes = i * 8;
            for (int shift = 4; shift < 32; shift++) {
                int candidate = (1 << shift) - 12;
                if (bytes <= candidate) {
                    bytes = candidate;
                    break;
                }
            }
            // For the default of 10: 80 bytes rounds up to 116, giving 14 slots.
            int i2 = bytes / 8;
            this.keys = new long[i2];
            this.values = new Object[i2];
        }

        /**
         * Only the values are nulled, so stored objects can be collected; the old keys stay but
         * are ignored once count is 0.
         */
        public void clear() {
            int i = this.count;
            Object[] objArr = this.values;
            for (int i2 = 0; i2 < i; i2++) {
                objArr[i2] = null;
            }
            this.count = 0;
            this.needsGc = false;
        }

        public E get(long j) {
            // A negative result is the complement of the insertion point; only a hit at or above 0
            // can be returned.
            int index = SystemBarsController.binarySearch(j, this.count, this.keys);
            if (index >= 0) {
                Object value = values[index];
                // A marked slot reads as missing, so a stored null and an absent key both return
                // null.
                if (value != DeletedMarker.DELETED) {
                    return (E) value;
                }
            }
            return null;
        }

        public int indexOfKey(long key) {
            // Compacts before searching so the index returned matches keyAt and valueAt.
            if (needsGc) {
                int size = count;
                long[] keys = this.keys;
                Object[] values = this.values;

                int o = 0;
                for (int i = 0; i < size; i++) {
                    Object value = values[i];

                    if (value != DeletedMarker.DELETED) {
                        if (i != o) {
                            keys[o] = keys[i];
                            values[o] = value;
                            values[i] = null;
                        }

                        o++;
                    }
                }

                needsGc = false;
                count = o;
            }
            long[] keys = this.keys;
            return SystemBarsController.binarySearch(key, this.count, keys);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Only the arrays are copied; the stored objects are shared between the two maps.
            LongObjectMap<E> longSparseArray = (LongObjectMap<E>) super.clone();
            longSparseArray.keys = (long[]) this.keys.clone();
            longSparseArray.values = (Object[]) this.values.clone();
            return longSparseArray;
        }

        /**
         * Out-of-range indices go to CoroutineErrors.fail with the index in the message, and 0 is
         * returned only if that call returns.
         */
        public long keyAt(int i) {
            if (i >= 0) {
                int size = this.count;
                if (i < size) {
                    if (needsGc) {
                        long[] keys = this.keys;
                        Object[] values = this.values;

                        int o = 0;
                        for (int j = 0; j < size; j++) {
                            Object value = values[j];

                            if (value != DeletedMarker.DELETED) {
                                if (j != o) {
                                    keys[o] = keys[j];
                                    values[o] = value;
                                    values[j] = null;
                                }

                                o++;
                            }
                        }

                        needsGc = false;
                        count = o;
                    }
                    // Compaction can shrink count, so the index is checked again against the new
                    // size.
                    if (i < this.count) {
                        return this.keys[i];
                    }
                }
            }
            CoroutineErrors.fail(StringConcat.join(i, "Expected index to be within 0..size()-1, but was "));
            return 0L;
        }

        public void put(long key, E element) {
            Object DELETE = DeletedMarker.DELETED;
            long[] keys = this.keys;
            int found = SystemBarsController.binarySearch(key, this.count, keys);

            // An existing key is overwritten in place, which also revives a slot marked DELETED.
            if (found >= 0) {
                values[found] = element;
                return;
            }
            int insertAt = ~found;
            int n = count;

            // The key sorts just before a marked slot, so that slot can be reused without shifting
            // anything.
            if (insertAt < n && values[insertAt] == DELETE) {
                this.keys[insertAt] = key;
                values[insertAt] = element;
                return;
            }

            if (needsGc) {
                // Compaction runs only when the arrays are full, and it may free enough room to
                // avoid growing them.
                if (n >= this.keys.length) {
                    long[] keys2 = this.keys;
                    Object[] values = this.values;

                    int o = 0;
                    for (int i = 0; i < n; i++) {
                        Object value = values[i];

                        if (value != DELETE) {
                            if (i != o) {
                                keys2[o] = keys2[i];
                                values[o] = value;
                                values[i] = null;
                            }

                            o++;
                        }
                    }

                    needsGc = false;
                    count = o;

                    // Compaction moved entries, so the insertion point is found again over the o
                    // live keys.
                    insertAt = ~SystemBarsController.binarySearch(key, o, this.keys);
                }
            }

            if (count >= this.keys.length) {
                // round the byte size up to the next (2^n - 12)
                int bytes = (count + 1) * 8;
                for (int shift = 4; shift < 32; shift++) {
                    int candidate = (1 << shift) - 12;
                    if (bytes <= candidate) {
                        bytes = candidate;
                        break;
                    }
                }
                // With 14 full slots: 120 bytes rounds up to 244, giving 30 slots.
                int capacity = bytes / 8;
                this.keys = Arrays.copyOf(this.keys, capacity);
                this.values = Arrays.copyOf(this.values, capacity);
            }

            // Keys from insertAt to count-1 move up one slot; the values array goes to
            // ArrayUtils2.moveElements with the same bounds, so both arrays stay aligned.
            int distance = count - insertAt;
            if (distance != 0) {
                long[] arr = this.keys;
                int startIndex = insertAt + 1;
                arr.getClass();
                System.arraycopy(arr, insertAt, arr, startIndex, distance);
                Object[] values = this.values;
                ArrayUtils2.moveElements(startIndex, insertAt, count, values, values);
            }

            this.keys[insertAt] = key;
            this.values[insertAt] = element;
            count++;
        }

        /**
         * The key stays in place and only its value is marked, so a later put of the same key
         * reuses the slot.
         */
        public void remove(long key) {
            long[] keys = this.keys;
            int i = SystemBarsController.binarySearch(key, count, keys);

            if (i >= 0) {
                Object[] values = this.values;
                if (values[i] != DeletedMarker.DELETED) {
                    values[i] = DeletedMarker.DELETED;
                    needsGc = true;
                }
            }
        }

        /**
         * Returns the live entry count, compacting first if needed.
         */
        public int size2() {
            if (this.needsGc) {
                int size = this.count;
                long[] keys = this.keys;
                Object[] values = this.values;

                int i4 = 0;
                for (int i5 = 0; i5 < size; i5++) {
                    Object value = values[i5];

                    if (value != DeletedMarker.DELETED) {
                        if (i5 != i4) {
                            keys[i4] = keys[i5];
                            values[i4] = value;
                            values[i5] = null;
                        }

                        i4++;
                    }
                }

                this.needsGc = false;
                this.count = i4;
            }
            return this.count;
        }

        public E valueAt(int i) {
            if (i >= 0) {
                int size = this.count;
                if (i < size) {
                    if (this.needsGc) {
                        long[] keys = this.keys;
                        Object[] values = this.values;

                        int i5 = 0;
                        for (int i6 = 0; i6 < size; i6++) {
                            Object value = values[i6];

                            if (value != DeletedMarker.DELETED) {
                                if (i6 != i5) {
                                    keys[i5] = keys[i6];
                                    values[i5] = value;
                                    values[i6] = null;
                                }

                                i5++;
                            }
                        }

                        this.needsGc = false;
                        this.count = i5;
                    }
                    if (i < this.count) {
                        return (E) this.values[i];
                    }
                }
            }
            CoroutineErrors.fail(StringConcat.join(i, "Expected index to be within 0..size()-1, but was "));
            return null;
        }

        @Override
        public String toString() {
            // size2 compacts here, so keyAt and valueAt in the loop below never compact again and
            // count stays fixed.
            if (size2() <= 0) {
                return "{}";
            }
            StringBuilder stringBuilder = new StringBuilder(this.count * 28);
            stringBuilder.append('{');
            int n = this.count;
            for (int i = 0; i < n; i++) {
                if (i > 0) {
                    stringBuilder.append(", ");
                }
                long key2 = keyAt(i);
                stringBuilder.append(key2);
                stringBuilder.append('=');
                Object value2 = valueAt(i);
                // A map stored inside itself prints as "(this Map)" instead of recursing forever.
                if (value2 != this) {
                    stringBuilder.append(value2);
                } else {
                    stringBuilder.append("(this Map)");
                }
            }
            stringBuilder.append('}');
            return stringBuilder.toString();
        }

    }
