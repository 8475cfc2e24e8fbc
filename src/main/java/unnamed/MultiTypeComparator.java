package unnamed;

import android.util.Pair;

import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.data.ReservationRow;
import com.dorvetor.qyty.ui.mine.MyReservationActivity;

import java.io.File;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

/**
 * One comparator for many element types, with kind picking the rule. Every case casts both
 * arguments to the same type, so mixed types throw ClassCastException.
 */
public final class MultiTypeComparator implements Comparator {
    public final int kind;

    /**
     * The activity argument is ignored; this always gives kind 2.
     */
    public MultiTypeComparator(MyReservationActivity activity) {
        kind = 2;
    }

    public MultiTypeComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        int lessResult = -1;
        int maxInt = Integer.MAX_VALUE;
        switch (this.kind) {
            case 0:
                Long leftTime = ((LiveReservationItem) left).getMatchTime();
                Long sortKeyLeft = null;
                // A match time of 0 or less counts as missing and sorts after every real time, as
                // Long.MAX_VALUE. Note that rightKey holds the left item's key.
                if (leftTime.longValue() <= 0) {
                    leftTime = null;
                }
                long maxLong = Long.MAX_VALUE;
                Long rightKey = leftTime != null ? leftTime.longValue() : Long.MAX_VALUE;
                Long rightTime = ((LiveReservationItem) right).getMatchTime();

                if (rightTime.longValue() > 0) {
                    sortKeyLeft = rightTime;
                }

                if (sortKeyLeft!=null)
                    maxLong=sortKeyLeft.longValue();
                return MiscUtils2.compareNullable(rightKey, maxLong);
            case 1:
                MessageConversation conversation = (MessageConversation) right;
                GroupPrefStore groupPrefStore = GroupPrefStore.INSTANCE;
                // Arguments go in right-first, the reverse of the other cases, so the order of the
                // pinned flag is inverted.
                return MiscUtils2.compareNullable(groupPrefStore.isPinned(conversation.getId()) ? 1 : 0, groupPrefStore.isPinned(((MessageConversation) left).getId()) ? 1 : 0);
            case 2:
                return MiscUtils2.compareNullable(MyReservationActivity.isPast(((ReservationRow) left)), MyReservationActivity.isPast(((ReservationRow) right)));
            case 3:
                OrderedEntry leftEntry = (OrderedEntry) left;
                OrderedEntry rightEntry = (OrderedEntry) right;
                return leftEntry.order - rightEntry.order;
            case 4:
                return MiscUtils2.compareNullable(((KeyedItem) left).key, ((KeyedItem) right).key);
            case 5:
                return MiscUtils2.compareNullable(((BasketballTeamSeed) left).sortKey, ((BasketballTeamSeed) right).sortKey);
            case 6:
                return MiscUtils2.compareNullable(((BasketballSeriesGame) left).sortKey, ((BasketballSeriesGame) right).sortKey);
            case 7: {
                // A missing, null or non-integer position sorts as Integer.MAX_VALUE, so it ties
                // with the largest value. An object or array position throws. Case 8 applies the
                // same rule.
                JsonElement leftPos = (JsonElement) ((Map) (JsonObject) left).get("position");
                JsonPrimitive primitive;
                int leftValue=Integer.MAX_VALUE;
                Integer rightValue = null;
                Integer leftIntOrNull;
                if (leftPos != null && (primitive = JsonElementKt.getJsonPrimitive(leftPos)) != null && (leftIntOrNull = JsonElementKt.getIntOrNull(primitive)) != null){
                    leftValue = leftIntOrNull.intValue();
                }
                Integer leftInt = leftValue;

                JsonElement rightPos = (JsonElement) ((Map) (JsonObject) right).get("position");
                if (rightPos != null) {
                    JsonPrimitive rightPrimitive = JsonElementKt.getJsonPrimitive(rightPos);
                    if (rightPrimitive != null) {
                        rightValue = JsonElementKt.getIntOrNull(rightPrimitive);
                    }
                }

                if (rightValue !=null){
                    maxInt = rightValue.intValue();
                }

                return MiscUtils2.compareNullable(leftInt, maxInt);
            }
            case 8: {
                JsonElement leftElement = (JsonElement) ((Map) (JsonObject) left).get("position");
                JsonPrimitive leftPrimitive;
                Integer leftIntOrNull;
                int leftValue=Integer.MAX_VALUE;
                if (leftElement != null && (leftPrimitive = JsonElementKt.getJsonPrimitive(leftElement)) != null && (leftIntOrNull = JsonElementKt.getIntOrNull(leftPrimitive)) != null){
                    leftValue =leftIntOrNull.intValue();
                }
                Integer leftInt = leftValue;
                JsonElement rightElement = (JsonElement) ((Map) (JsonObject) right).get("position");
                if (rightElement != null) {
                    JsonPrimitive rightPrimitive = JsonElementKt.getJsonPrimitive(rightElement);
                    if (rightPrimitive != null) {
                        Integer rightIntOrNull = JsonElementKt.getIntOrNull(rightPrimitive);
                        if (rightIntOrNull != null) {
                            maxInt = rightIntOrNull.intValue();
                        }
                    }
                }
                return MiscUtils2.compareNullable(leftInt, maxInt);
            }

            case 9:
                File file1 = (File) left;
                File file2 = (File) right;
                // Newest file first. A null file sorts after any non-null one, and the same
                // reference compares equal.
                if (file1 != file2) {
                    if (file1 != null) {
                        if (file2 == null) {
                            return lessResult;
                        }
                        long result = file1.lastModified() - file2.lastModified();
                        if (result == 0) {
                            return 0;
                        }
                        if (result >= 0) {
                            return lessResult;
                        }
                    }
                }else
                    return 0;
                    return 1;
            case 10:
                Pair leftPair = (Pair) left;
                Pair rightPair = (Pair) right;
                // Unboxing throws if either first value is null.
                return Integer.compare((Integer) leftPair.first, (Integer) rightPair.first);
                default:
                // Fallback: nulls first, then lists, sets, maps and byte arrays, then Comparable.
                // The right argument must be the same kind as the left.
                if (left == null && right == null) {
                    return 0;
                }
                if (left == null) {
                    return lessResult;
                }
                if (right == null) {
                    return 1;
                }
                if (left instanceof List) {
                    return MathUtils.compareLists((List) left, (List) right);
                }
                if (left instanceof Set) {
                    Set set1 = (Set) left;
                    Set set2 = (Set) right;
                    MultiTypeComparator firstFail = MathUtils.elementComparator;
                    // Sets are ordered by size first; sets of equal size are compared element by
                    // element after both are sorted with elementComparator.
                    int sizeOrder = MathUtils.compareInts(set1.size(), set2.size());

                    lessResult  =  sizeOrder;
                    if (sizeOrder != 0) {
                        return lessResult;
                    }
                    TreeSet leftSorted = new TreeSet(firstFail);
                    leftSorted.addAll(set1);
                    TreeSet rightSorted = new TreeSet(firstFail);
                    rightSorted.addAll(set2);
                    Iterator leftIt = leftSorted.iterator();
                    Iterator rightIt = rightSorted.iterator();
                    while (leftIt.hasNext() && rightIt.hasNext()) {
                        lessResult = firstFail.compare(leftIt.next(), rightIt.next());
                        if (lessResult != 0) {
                            return lessResult;
                        }
                    }
                    return 0;
                } else if (left instanceof Map) {
                    return MathUtils.compareMaps((Map) left, (Map) right);
                } else {
                    if (left instanceof byte[]) {
                        byte[] leftBytes = (byte[]) left;
                        byte[] rightBytes = (byte[]) right;
                        // Length decides first, then bytes compare as signed values, so 0x80
                        // (-128) sorts before 0x01.
                        int lengthOrder = MathUtils.compareInts(leftBytes.length, rightBytes.length);
                        lessResult = lengthOrder;
                        if (lengthOrder != 0) {
                            return lessResult;
                        }
                        for (int index = 0; index < leftBytes.length; index++) {
                            int leftByte = leftBytes[index];
                            int rightByte = rightBytes[index];
                            if (leftByte < rightByte) {
                                lessResult = -1;
                            } else if (rightByte < leftByte) {
                                lessResult = 1;
                            } else {
                                lessResult = 0;
                            }
                            if (lessResult != 0) {
                                return lessResult;
                            }
                        }
                        return 0;
                    }
                    return ((Comparable) left).compareTo((Comparable<Object>) right);
                }
        }
    }
}
