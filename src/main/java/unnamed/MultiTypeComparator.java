/*
 * Serves as one Comparator for many element types, with the kind field choosing the ordering in
 * compare. Kinds 0, 1, 2, 5, 6, 7 and 8 extract a key from each side and hand the pair to
 * MiscUtils2.compareNullable. Kind 9 orders File objects by modification time inline, and kind 10
 * compares the Integer first members of two Pairs. Each case casts both arguments, so a kind used
 * with the wrong element type throws ClassCastException.
 */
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

public final class MultiTypeComparator implements Comparator {
    public final int kind;

    /**
     * Ignores the activity and fixes kind 2, the reservation-row ordering.
     */
    public MultiTypeComparator(MyReservationActivity activity) {
        kind = 2;
    }

    public MultiTypeComparator(int i) {
        this.kind = i;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Returned by kind 9 when the left file should come first.
        int lessResult = -1;
        // Default right-hand key for kinds 7 and 8, so a right entry with a missing or non-integer
        // position gets the largest int.
        int maxInt = Integer.MAX_VALUE;
        switch (this.kind) {
            case 0:
                Long leftTime = ((LiveReservationItem) left).getMatchTime();
                Long sortKeyLeft = null;
                // A match time of zero or less counts as missing and is keyed as Long.MAX_VALUE;
                // e.g. left time 0 against right time 500 compares MAX_VALUE with 500.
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
                // Arguments go in right-then-left order, the reverse of the other kinds, so the
                // pinned flags are compared with their sides swapped.
                return MiscUtils2.compareNullable(groupPrefStore.isPinned(conversation.getId()) ? 1 : 0, groupPrefStore.isPinned(((MessageConversation) left).getId()) ? 1 : 0);
            case 2:
                // Compares the isPast result of the left row with that of the right.
                return MiscUtils2.compareNullable(MyReservationActivity.isPast(((ReservationRow) left)), MyReservationActivity.isPast(((ReservationRow) right)));
            case 5:
                return MiscUtils2.compareNullable(((BasketballTeamSeed) left).seed, ((BasketballTeamSeed) right).seed);
            case 6:
                return MiscUtils2.compareNullable(((BasketballSeriesGame) left).matchTime, ((BasketballSeriesGame) right).matchTime);
            case 7: {
                // Reads the integer "position" of each object, falling back to Integer.MAX_VALUE
                // when the key is absent or not an integer.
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
            // Repeats kind 7's position ordering.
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
                // Orders newest first with nulls last: the same reference or equal times give 0, a
                // null right gives -1 and a null left gives 1.
                if (file1 != file2) {
                    if (file1 != null) {
                        if (file2 == null) {
                            return lessResult;
                        }
                        // E.g. left modified at 2000 and right at 1000 gives 1000, which returns
                        // -1 so the left file comes first; a negative difference falls through to
                        // 1.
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
                // Unboxes both first members, which must be Integer.
                return Integer.compare((Integer) leftPair.first, (Integer) rightPair.first);
        }
        // Any other kind compares the two values by their natural order.
        return ((Comparable) left).compareTo((Comparable<Object>) right);
    }
}
