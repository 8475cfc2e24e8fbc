/*
 * A single comparator class whose `mode` number selects one of many orderings over live items,
 * basketball events and players, match items, bracket ties and matches, seasons, group members,
 * conversations and reservation rows. In about half the modes, `target` is another comparator that
 * is tried first, and this mode only breaks its ties with one more key. Comparators can therefore
 * be nested to build a multi-key sort. In the other modes, `target` is the screen or collection
 * that supplies the sort key, such as a fragment that scores live items or a list or map that
 * gives positions. Every key comparison goes through `MiscUtils2.compareNullable`. Passing o2's
 * value first reverses the order.
 */
package unnamed;

import com.dorvetor.qyty.data.BasketballLineupPlayer;
import com.dorvetor.qyty.data.BasketballLiveEvent;
import com.dorvetor.qyty.data.BracketTie;
import com.dorvetor.qyty.data.GroupPrefStore;
import com.dorvetor.qyty.data.ImGroupMember;
import com.dorvetor.qyty.data.LiveItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.data.ReservationRow;
import com.dorvetor.qyty.data.SeasonItem;
import com.dorvetor.qyty.ui.database.BracketFragment;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
import com.dorvetor.qyty.ui.live.LiveListFragment;
import com.dorvetor.qyty.ui.social.GroupInfoActivity;
import com.dorvetor.qyty.ui.social.GroupMemberListActivity;
import com.dorvetor.qyty.ui.social.MessagePageFragment;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

// The mode picks the ordering; the target is either the comparator applied first or the object the keys come from.
public final class ItemComparator implements Comparator {
    /**
     * Each `case` label below is a valid mode. Modes 16 and 17, and any number not listed, fall to
     * the `default` branch.
     */
    public final int mode;
    /**
     * Its type must match what the mode casts it to, or `compare` throws `ClassCastException` on
     * the first call.
     */
    public final Object target;

    /**
     * The list form always builds mode 8, which ranks ties by their position in this list.
     */
    public ItemComparator(List list, BracketFragment fragment) {
        this.mode = 8;
        this.target = list;
    }

    public ItemComparator(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object o1, Object o2) {
        int mode = this.mode;
        Object target = this.target;
        // The casts on o1 and o2 in each branch are the only place an element type is enforced.
        // Sorting the wrong kind of list with a mode fails at runtime.
        switch (mode) {
            case 0:
                // The fragment's rank score is compared with o2 first, so the order is reversed
                // relative to o1-first keys.
                return MiscUtils2.compareNullable(AnchorLiveCategoryFragment.liveRankScore((AnchorLiveCategoryFragment) target, (LiveItem) o2), AnchorLiveCategoryFragment.liveRankScore((AnchorLiveCategoryFragment) target, (LiveItem) o1));
            case 1: {
                // An example of nesting: a mode-2 comparator whose target is this mode-1
                // comparator, whose own target is a mode-0 comparator. It orders by rank score,
                // then by start time, then by id, each reversed.
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Long.valueOf(((LiveItem) o2).getStartTime()), Long.valueOf(((LiveItem) o1).getStartTime()));
            }
            case 2: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Integer.valueOf(((LiveItem) o2).getId()), Integer.valueOf(((LiveItem) o1).getId()));
            }
            case 3: {
                BasketballLiveEvent event = (BasketballLiveEvent) o1;
                BasketballLiveEvent otherEvent = (BasketballLiveEvent) o2;
                // Both events' `minute` strings are parsed by the fragment into game-clock values
                // and compared o1-first. This mode has no chained comparator.
                return MiscUtils2.compareNullable(BasketballDetailFragment.parseGameClock((BasketballDetailFragment) target, event.getMinute()), BasketballDetailFragment.parseGameClock((BasketballDetailFragment) target, otherEvent.getMinute()));
            }
            case 4: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                // Players the chained comparator leaves equal are split by their `number`, o1
                // first.
                return MiscUtils2.compareNullable(Integer.valueOf(((BasketballLineupPlayer) o1).getNumber()), Integer.valueOf(((BasketballLineupPlayer) o2).getNumber()));
            }
            case 5: {
                // Modes 5, 6, 12 and 13 share the same tie-break on match time. Modes 5 and 6
                // require the target to be a `MatchItemComparator`, while 12 and 13 accept any
                // `Comparator`.
                int compare = ((MatchItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(((MatchItem) o1).getTime(), ((MatchItem) o2).getTime());
            }
            case 6: {
                int compare = ((MatchItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(((MatchItem) o1).getTime(), ((MatchItem) o2).getTime());
            }
            case 7: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                // Earliest sort time of each list, lists without matches go last
                Long fallback = Long.MAX_VALUE;
                // The loop keeps the smallest timestamp seen. For example, a list with 300, 100
                // and 200 yields 100.
                Iterator iterator = ((List) o1).iterator();
                Long firstMin;
                if (!iterator.hasNext()) {
                    firstMin = null;
                } else {
                    firstMin = ((RawBracketMatch) iterator.next()).getMatchTimestamp();
                    while (iterator.hasNext()) {
                        Long candidate = ((RawBracketMatch) iterator.next()).getMatchTimestamp();
                        if (firstMin.compareTo(candidate) > 0) {
                            firstMin = candidate;
                        }
                    }
                }
                // A list with no elements gets `Long.MAX_VALUE`, so it compares as later than any
                // list with a timestamp.
                if (firstMin == null) {
                    firstMin = fallback;
                }
                Iterator otherIterator = ((List) o2).iterator();
                Long secondMin = null;
                if (otherIterator.hasNext()) {
                    secondMin = ((RawBracketMatch) otherIterator.next()).getMatchTimestamp();
                    while (otherIterator.hasNext()) {
                        Long candidate = ((RawBracketMatch) otherIterator.next()).getMatchTimestamp();
                        if (secondMin.compareTo(candidate) > 0) {
                            secondMin = candidate;
                        }
                    }
                }
                if (secondMin == null) {
                    secondMin = fallback;
                }
                return MiscUtils2.compareNullable(firstMin, secondMin);
            }
            case 8: {
                // Each tie's key is the index of the first element in the target list that shares
                // a team with it, or `Integer.MAX_VALUE` if no element does. Both keys are rebuilt
                // on every comparison, so each call scans the whole list twice.
                BracketTie tie = (BracketTie) o1;
                Iterable ties = (List) target;
                Integer position = Integer.MAX_VALUE;
                ArrayList indices = new ArrayList();
                int index = 0;
                // All matching indices are collected, though only the first is used. For example,
                // with the list [X, Y, Z] and o1 sharing a team with Y and Z, the indices are [1,
                // 2] and the key is 1.
                for (Object element : ties) {
                    int next = index + 1;
                    // The index turns negative only if the list has more than `Integer.MAX_VALUE`
                    // elements, and then it throws instead of producing wrapped positions.
                    if (index < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    Integer match = BracketFragment.Companion.sharesTeam((BracketTie) element, tie) ? Integer.valueOf(index) : null;
                    if (match != null) {
                        indices.add(match);
                    }
                    index = next;
                }
                Integer firstIndex = (Integer) CollectionUtils.firstOrNull(indices);
                if (firstIndex != null) {
                    position = firstIndex;
                }
                BracketTie otherTie = (BracketTie) o2;
                Integer otherPosition = Integer.MAX_VALUE;
                ArrayList otherIndices = new ArrayList();
                int otherIndex = 0;
                for (Object element : ties) {
                    int next = otherIndex + 1;
                    if (otherIndex < 0) {
                        ArrayUtils.throwIndexOverflow();
                        throw null;
                    }
                    Integer match = BracketFragment.Companion.sharesTeam((BracketTie) element, otherTie) ? Integer.valueOf(otherIndex) : null;
                    if (match != null) {
                        otherIndices.add(match);
                    }
                    otherIndex = next;
                }
                Integer otherFirstIndex = (Integer) CollectionUtils.firstOrNull(otherIndices);
                if (otherFirstIndex != null) {
                    otherPosition = otherFirstIndex;
                }
                return MiscUtils2.compareNullable(position, otherPosition);
            }
            case 9: {
                BracketTie tie = (BracketTie) o1;
                LinkedHashMap positions = (LinkedHashMap) target;
                // Ties missing from the map get `Integer.MAX_VALUE` and so rank after every mapped
                // tie.
                Integer position = (Integer) positions.get(tie);
                Integer fallback = Integer.MAX_VALUE;
                if (position == null) {
                    position = fallback;
                }
                Integer otherPosition = (Integer) positions.get((BracketTie) o2);
                if (otherPosition != null) {
                    // `fallback` is reused as o2's key. It stays `Integer.MAX_VALUE` when o2 is
                    // not in the map, and otherwise becomes o2's mapped position.
                    fallback = otherPosition;
                }
                return MiscUtils2.compareNullable(position, fallback);
            }
            case 10: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                // After the chained order, the later matchTimestamp comes first.
                return MiscUtils2.compareNullable(Long.valueOf(((RawBracketMatch) o2).getMatchTimestamp()), Long.valueOf(((RawBracketMatch) o1).getMatchTimestamp()));
            }
            case 11: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                // Seasons equal under the chained order are split by id, o2 first.
                return MiscUtils2.compareNullable(Integer.valueOf(((SeasonItem) o2).getId()), Integer.valueOf(((SeasonItem) o1).getId()));
            }
            case 12: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(((MatchItem) o1).getTime(), ((MatchItem) o2).getTime());
            }
            case 13: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(((MatchItem) o1).getTime(), ((MatchItem) o2).getTime());
            }
            case 14: {
                ImGroupMember member = (ImGroupMember) o1;
                // Each member's `role` string is turned into a value by the activity's
                // `parseRole`, and the two values are compared o1-first. Mode 15 does the same
                // with the member-list activity.
                return MiscUtils2.compareNullable(((GroupInfoActivity) target).parseRole(member.getRole()), ((GroupInfoActivity) target).parseRole(((ImGroupMember) o2).getRole()));
            }
            case 15: {
                ImGroupMember member = (ImGroupMember) o1;
                return MiscUtils2.compareNullable(((GroupMemberListActivity) target).parseRole(member.getRole()), ((GroupMemberListActivity) target).parseRole(((ImGroupMember) o2).getRole()));
            }
            case 18:
                // This has the same shape as mode 0, but the reversed score comes from the
                // live-list fragment's `sortScore`.
                return MiscUtils2.compareNullable(LiveListFragment.sortScore((LiveListFragment) target, (LiveItem) o2), LiveListFragment.sortScore((LiveListFragment) target, (LiveItem) o1));
            case 19: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Long.valueOf(((LiveItem) o2).getStartTime()), Long.valueOf(((LiveItem) o1).getStartTime()));
            }
            case 20: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Integer.valueOf(((LiveItem) o2).getId()), Integer.valueOf(((LiveItem) o1).getId()));
            }
            case 21:
                // The pinned flag of o2 is passed first, so the order is reversed relative to
                // o1-first keys. Modes 22, 23, 27, 28 and `default` are tie-breakers that can be
                // stacked on this mode.
                return MiscUtils2.compareNullable(MessagePageFragment.pinnedFlagOf((MessagePageFragment) target, (MessageConversation) o2), MessagePageFragment.pinnedFlagOf((MessagePageFragment) target, (MessageConversation) o1));
            case 22: {
                int compare = ((Comparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Long.valueOf(((MessageConversation) o2).getUpdatedAt()), Long.valueOf(((MessageConversation) o1).getUpdatedAt()));
            }
            case 23: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Integer.valueOf(((MessageConversation) o2).getUnread()), Integer.valueOf(((MessageConversation) o1).getUnread()));
            }
            case 24: {
                int compare = ((OccurTimeComparator) target).compare(o1, o2);
                // The test is written as `== 0` instead of `!= 0`, but the effect is the same as
                // the other chained modes: the sort time is used only when `OccurTimeComparator`
                // sees a tie.
                if (compare == 0) {
                    return MiscUtils2.compareNullable(Long.valueOf(((ReservationRow) o1).getSortTime()), Long.valueOf(((ReservationRow) o2).getSortTime()));
                }
                return compare;
            }
            case 25: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare == 0) {
                    // The sport's enum ordinal is the tie-breaker, so the declaration order of the
                    // sport enum sets this order.
                    return MiscUtils2.compareNullable(Integer.valueOf(((ReservationRow) o1).getSport().ordinal()), Integer.valueOf(((ReservationRow) o2).getSport().ordinal()));
                }
                return compare;
            }
            case 26: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare == 0) {
                    // The last tie-breaker in this family compares the match ids of the wrapped
                    // items, o1 first.
                    return MiscUtils2.compareNullable(((ReservationRow) o1).getItem().getMatchId(), ((ReservationRow) o2).getItem().getMatchId());
                }
                return compare;
            }
            case 27: {
                int compare = ((MultiTypeComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                MessageConversation conversation = (MessageConversation) o2;
                // The pin time comes from the shared `GroupPrefStore` singleton and is looked up
                // by conversation id, o2 first, on every comparison that the `MultiTypeComparator`
                // leaves tied.
                GroupPrefStore groupPrefStore = GroupPrefStore.INSTANCE;
                return MiscUtils2.compareNullable(groupPrefStore.pinnedAt(conversation.getId()), groupPrefStore.pinnedAt(((MessageConversation) o1).getId()));
            }
            case 28: {
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Long.valueOf(((MessageConversation) o2).getUpdatedAt()), Long.valueOf(((MessageConversation) o1).getUpdatedAt()));
            }
            default: {
                // This catches every mode not handled above and behaves exactly like mode 23: the
                // chained comparator first, then unread count with o2 first.
                int compare = ((ItemComparator) target).compare(o1, o2);
                if (compare != 0) {
                    return compare;
                }
                return MiscUtils2.compareNullable(Integer.valueOf(((MessageConversation) o2).getUnread()), Integer.valueOf(((MessageConversation) o1).getUnread()));
            }
        }
    }
}
