package unnamed;

import android.content.SharedPreferences;

import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.AnchorFanGroupBrief;
import com.dorvetor.qyty.data.AnchorLiveBrief;
import com.dorvetor.qyty.data.EventHeroCard;
import com.dorvetor.qyty.data.FeedbackItem;
import com.dorvetor.qyty.data.HotBasketballItem;
import com.dorvetor.qyty.data.HotFootballItem;
import com.dorvetor.qyty.data.ImGroup;
import com.dorvetor.qyty.data.ImGroupMember;
import com.dorvetor.qyty.data.ImMessageSummary;
import com.dorvetor.qyty.data.LiveCardItem;
import com.dorvetor.qyty.data.LiveReservationItem;
import com.dorvetor.qyty.data.MatchAnchorItem;
import com.dorvetor.qyty.data.MatchItem;
import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.data.PointLogItemData;
import com.dorvetor.qyty.data.ReservationHeader;
import com.dorvetor.qyty.data.ReservationRow;
import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.data.SportsNicknameStar;
import com.dorvetor.qyty.data.UserRelationItem;
import com.dorvetor.qyty.ui.database.LeagueScheduleFragment;
import com.dorvetor.qyty.ui.database.TeamMatchesFragment;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;
import com.dorvetor.qyty.ui.event.EventPageFragment;
import com.dorvetor.qyty.ui.event.FootballLiveFragment;
import com.dorvetor.qyty.ui.event.FootballSceneFragment;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment;
import com.dorvetor.qyty.ui.live.LiveListFragment;
import com.dorvetor.qyty.ui.mine.AnchorProfileActivity;
import com.dorvetor.qyty.ui.mine.FeedbackActivity;
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity;
import com.dorvetor.qyty.ui.mine.MyFollowActivity;
import com.dorvetor.qyty.ui.mine.MyReservationActivity;
import com.dorvetor.qyty.ui.mine.PointsRecordActivity;
import com.dorvetor.qyty.ui.mine.ProfileEditActivity;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qyty.ui.social.DiscoverGroupActivity;
import com.dorvetor.qyty.ui.social.GroupInfoActivity;
import com.dorvetor.qyty.ui.social.GroupMemberListActivity;
import com.dorvetor.qyty.ui.social.MyGroupsActivity;
import com.dorvetor.qyty.ui.social.SystemNoticeActivity;
import com.dorvetor.tybase.model.LiveChatMessage;
import com.dorvetor.tybase.model.StickHeader;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.flow.internal.SafeCollector;
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt;
import kotlinx.coroutines.future.FutureKt;

/**
 * One function object stands in for many two-argument callbacks. The id, fixed at construction,
 * picks the branch, and target is the object that branch acts on. The required types of target,
 * first and second depend on the id, so pairing an id with arguments of another branch's types
 * fails with a ClassCastException at the first cast.
 */
public final class AdapterBinder implements BinaryFunction {
    public final int id;
    public final Object target;

    public AdapterBinder(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        UnitValue unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (id) {
            case 0:
                {
                    AnchorProfileActivity activity = (AnchorProfileActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    // Model types that are interfaces go into the interface pool, and concrete
                    // classes go into the type pool. The pools are maps keyed by class, so a
                    // second put for the same class on the same adapter replaces the first.
                    if (AdapterTypes.isInterfaceType(adapter, view, AnchorFanGroupBrief.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(AnchorFanGroupBrief.class), new AnchorFanGroupInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(AnchorFanGroupBrief.class), new AnchorFanGroupItemType());
                    }
                    // The second model type is checked with Modifier.isInterface directly, and the
                    // result picks the pool in the same way as the check above.
                    if (Modifier.isInterface(AnchorLiveBrief.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(AnchorLiveBrief.class), new AnchorLiveInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(AnchorLiveBrief.class), new AnchorLiveItemType());
                    }
                    // Every adapter-setup branch registers its item types first and then installs
                    // the bind callback. Each returns the shared unit value because the caller
                    // expects no result.
                    adapter.onBind(new AnchorProfileBinder(activity, 7));
                    return unit;
                }
            case 1:
                {
                    BasketballDetailFragment fragment = (BasketballDetailFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    // MatchAnchorItem is also registered by the football live branch with
                    // different item types. Registrations are per adapter, so the two screens do
                    // not overwrite each other.
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, MatchAnchorItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchAnchorItem.class), new BasketballDetailAnchorInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchAnchorItem.class), new BasketballDetailAnchorItemType());
                    }
                    adapter.onBind(new BasketballDetailBinder(fragment, 14));
                    return unit;
                }
            case 2:
                {
                    BasketballSceneFragment fragment = (BasketballSceneFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    // MatchItem is registered here and in three other branches, each with its own
                    // item types. Each adapter instance keeps its own pools, so these never
                    // collide.
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, MatchItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchItem.class), new BasketballSceneMatchInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchItem.class), new BasketballSceneMatchItemType());
                    }
                    adapter.onBind(new BasketballSceneBinder(fragment, 5));
                    return unit;
                }
            case 3:
                {
                    ChatRoomActivity activity = (ChatRoomActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, SocialChatMessage.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(SocialChatMessage.class), new ChatMessageInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(SocialChatMessage.class), new ChatMessageItemType());
                    }
                    adapter.onBind(new ChatRoomCallback(activity, 9));
                    return unit;
                }
            case 4:
                {
                    DiscoverGroupActivity activity = (DiscoverGroupActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, ImGroup.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ImGroup.class), new DiscoverGroupInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ImGroup.class), new DiscoverGroupItemType());
                    }
                    adapter.onBind(new DiscoverGroupBinder(activity, 3));
                    return unit;
                }
            case 5:
                {
                    // Here target is the picker view, and second is the picked item. The first
                    // argument is not used.
                    EmojiPickerView view = (EmojiPickerView) target;
                    EmojiItem item = (EmojiItem) second;
                    ValueConsumer listener = view.k;
                    // No listener is required; the pick is still recorded in the recent list when
                    // none is set.
                    if (listener != null) {
                        listener.accept(item);
                    }
                    // Move the picked emoji to the front of the recent list and persist it
                    PrefsRecentEmojiStore store = (PrefsRecentEmojiStore) view.e;
                    String emoji = item.emoji;
                    List recents = (ArrayList) store.recentEmojis;
                    // The emoji is removed before it is reinserted, so a re-picked emoji moves
                    // rather than appearing twice. For example, [A, B, C] with C picked becomes
                    // [C, A, B]. remove drops only the first equal entry. The list is not trimmed
                    // here, so a new emoji makes it one longer.
                    recents.remove(emoji);
                    recents.add(0, emoji);
                    ((SharedPreferences) store.preferences).edit()
                            .putString("pref_key_recent_emoji", CollectionStrings.joinToString(recents, ",", null, null, null, 62)).commit();
                    view.f = true;
                    return unit;
                }
            case 6:
                {
                    EventPageFragment fragment = (EventPageFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, EventHeroCard.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(EventHeroCard.class), new EventHeroInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(EventHeroCard.class), new EventHeroItemType());
                    }
                    adapter.onBind(new EventPageBinder(fragment, 1));
                    return unit;
                }
            case 7:
                {
                    FeedbackActivity activity = (FeedbackActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, FeedbackItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(FeedbackItem.class), new FeedbackInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(FeedbackItem.class), new FeedbackItemType());
                    }
                    adapter.onBind(new FeedbackBinder(activity, 3));
                    return unit;
                }
            case 8:
                {
                    FootballLiveFragment fragment = (FootballLiveFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, MatchAnchorItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchAnchorItem.class), new FootballLiveAnchorInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchAnchorItem.class), new FootballLiveAnchorItemType());
                    }
                    adapter.onBind(new IndexedBinder(21, fragment));
                    return unit;
                }
            case 9:
                {
                    FootballSceneFragment fragment = (FootballSceneFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, MatchItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchItem.class), new FootballSceneMatchInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchItem.class), new FootballSceneMatchItemType());
                    }
                    adapter.onBind(new FootballSceneBinder(fragment, 4));
                    return unit;
                }
            case 10:
                // The deferred, the value and the Throwable are passed on unchanged. Whatever the
                // call returns becomes this callback's result.
                return FutureKt.c((CompletableDeferred) target, first, (Throwable) second);
            case 11:
                {
                    GroupInfoActivity activity = (GroupInfoActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, ImGroupMember.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ImGroupMember.class), new GroupInfoMemberInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ImGroupMember.class), new GroupInfoMemberItemType());
                    }
                    adapter.onBind(new GroupInfoBinder(activity, 4));
                    return unit;
                }
            case 12:
                {
                    GroupMemberListActivity activity = (GroupMemberListActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, ImGroupMember.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ImGroupMember.class), new GroupMemberListInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ImGroupMember.class), new GroupMemberListItemType());
                    }
                    adapter.onBind(new GroupMemberListBinder(activity, 3));
                    return unit;
                }
            case 13:
                {
                    HotMatchFragment fragment = (HotMatchFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    // Three model types share this list. The header uses the adapter-aware check,
                    // and the football and basketball rows are placed by whether their class is an
                    // interface.
                    if (AdapterTypes.isInterfaceType(adapter, view, StickHeader.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(StickHeader.class), new HotMatchHeaderInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(StickHeader.class), new HotMatchHeaderItemType());
                    }
                    if (Modifier.isInterface(HotFootballItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(HotFootballItem.class), new HotFootballInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(HotFootballItem.class), new HotFootballItemType());
                    }
                    if (Modifier.isInterface(HotBasketballItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(HotBasketballItem.class), new HotBasketballInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(HotBasketballItem.class), new HotBasketballItemType());
                    }
                    adapter.onBind(new HotMatchBinder(fragment, 4));
                    return unit;
                }
            case 14:
                {
                    LeagueScheduleFragment fragment = (LeagueScheduleFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    // The header and the match rows share this list. Each class gets its own
                    // entry, so the two row kinds stay distinct.
                    if (AdapterTypes.isInterfaceType(adapter, view, StickHeader.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(StickHeader.class), new LeagueHeaderInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(StickHeader.class), new LeagueHeaderItemType());
                    }
                    if (Modifier.isInterface(MatchItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchItem.class), new LeagueMatchInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchItem.class), new LeagueMatchItemType());
                    }
                    adapter.onBind(new LeagueScheduleBinder(fragment, 1));
                    return unit;
                }
            case 15:
                {
                    LiveDetailChatFragment fragment = (LiveDetailChatFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, LiveChatMessage.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(LiveChatMessage.class), new LiveChatInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(LiveChatMessage.class), new LiveChatItemType());
                    }
                    adapter.onBind(new IndexedBinder(29, fragment));
                    return unit;
                }
            case 16:
                {
                    LiveDetailScheduleFragment fragment = (LiveDetailScheduleFragment) target;
                    // LiveReservationItem is also registered by the reservation panel branch. The
                    // separate adapters keep the two registrations apart.
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, LiveReservationItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(LiveReservationItem.class), new LiveScheduleInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(LiveReservationItem.class), new LiveScheduleItemType());
                    }
                    adapter.onBind(new LiveDetailScheduleBinder(fragment, 1));
                    return unit;
                }
            case 17:
                {
                    LiveListFragment fragment = (LiveListFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, LiveCardItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(LiveCardItem.class), new LiveCardInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(LiveCardItem.class), new LiveCardItemType());
                    }
                    adapter.onBind(new LiveListBinder(fragment, 2));
                    return unit;
                }
            case 18:
                {
                    MineMessageCenterActivity activity = (MineMessageCenterActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    // The header, the summary and the row types all live in one list.
                    // ReservationHeader and ReservationRow are also registered by the reservation
                    // screen's adapter, and ImMessageSummary by the notice screen's, each with
                    // different item types.
                    if (AdapterTypes.isInterfaceType(adapter, view, ReservationHeader.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ReservationHeader.class), new MessageCenterHeaderInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ReservationHeader.class), new MessageCenterHeaderItemType());
                    }
                    if (Modifier.isInterface(ImMessageSummary.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(ImMessageSummary.class), new MessageCenterSummaryInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ImMessageSummary.class), new MessageCenterSummaryItemType());
                    }
                    if (Modifier.isInterface(ReservationRow.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(ReservationRow.class), new MessageCenterRowInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ReservationRow.class), new MessageCenterRowItemType());
                    }
                    adapter.onBind(new MessageCenterBinder(activity, 5));
                    return unit;
                }
            case 19:
                {
                    MyFollowActivity activity = (MyFollowActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, UserRelationItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(UserRelationItem.class), new FollowRelationInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(UserRelationItem.class), new FollowRelationItemType());
                    }
                    adapter.onBind(new MyFollowBinder(activity, 2));
                    return unit;
                }
            case 20:
                {
                    MyGroupsActivity activity = (MyGroupsActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, MessageConversation.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MessageConversation.class), new GroupConversationInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MessageConversation.class), new GroupConversationItemType());
                    }
                    adapter.onBind(new MyGroupsBinder(activity, 3));
                    return unit;
                }
            case 21:
                {
                    MyReservationActivity activity = (MyReservationActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    // Headers and rows are registered separately so that the adapter can tell the
                    // two apart in one list.
                    if (AdapterTypes.isInterfaceType(adapter, view, ReservationHeader.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ReservationHeader.class), new ReservationHeaderInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ReservationHeader.class), new ReservationHeaderItemType());
                    }
                    if (Modifier.isInterface(ReservationRow.class.getModifiers())) {
                        adapter.getInterfacePool().put(TypeKeys.of(ReservationRow.class), new ReservationRowInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ReservationRow.class), new ReservationRowItemType());
                    }
                    adapter.onBind(new MyReservationBinder(activity, 2));
                    return unit;
                }
            case 22:
                {
                    PointsRecordActivity activity = (PointsRecordActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, PointLogItemData.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(PointLogItemData.class), new PointLogInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(PointLogItemData.class), new PointLogItemType());
                    }
                    adapter.onBind(new PointsRecordBinder(activity, 3));
                    return unit;
                }
            case 23:
                {
                    ProfileEditActivity activity = (ProfileEditActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, SportsNicknameStar.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(SportsNicknameStar.class), new NicknameStarInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(SportsNicknameStar.class), new NicknameStarItemType());
                    }
                    adapter.onBind(new ProfileEditBinder(activity, 5));
                    return unit;
                }
            case 24:
                {
                    LiveReservationPanel panel = (LiveReservationPanel) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, LiveReservationItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(LiveReservationItem.class), new ReservationPanelInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(LiveReservationItem.class), new ReservationPanelItemType());
                    }
                    adapter.onBind(new IndexedCallback(20, panel));
                    return unit;
                }
            case 25:
                // The collector, the Integer and the context element are forwarded as is, and the
                // call's result is returned directly.
                return SafeCollector_commonKt.a((SafeCollector) target, (Integer) first, (ContextElement) second);
            case 26:
                {
                    // Finds the first of the given chars from a start index; yields (index, 1)
                    char[] chars = (char[]) target;
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    int index = TextSearch.indexOfAny(sequence, chars, intValue, false);
                    ValuePair match;
                    // No character found yields null rather than a pair. A hit always has length 1
                    // because each searched unit is a single char. For example, searching "a,b"
                    // for ',' from 0 gives (1, 1).
                    if (index < 0) {
                        match = null;
                    } else {
                        Integer integer = index;
                        Integer integer1 = 1;
                        match = new ValuePair(integer, integer1);
                    }
                    return match;
                }
            case 27:
                {
                    // Finds the first of the given strings from a start index; yields (index, length)
                    List list = (List) target;
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    ValuePair match;
                    search: {
                        // A single string is searched with one indexOf call instead of a
                        // position-by-position scan. The start is not clamped on this path; it
                        // goes to TextSearch.indexOf as given.
                        if (list.size() == 1) {
                            int size = list.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                Failures.illegalArgument("List has more than one element.");
                                return null;
                            }
                            String s = (String) list.get(0);
                            int index = TextSearch.indexOf(sequence, s, intValue, false, 4);
                            if (index >= 0) {
                                Integer integer = index;
                                match = new ValuePair(integer, s);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. The assignment inside the argument
                            // also updates intValue, so the scan below starts from the clamped
                            // value. With an empty list this branch still runs, finds no string at
                            // any position, and ends with null.
                            StepRange range = new BoundedStepRange(intValue = intValue < 0 ? 0 : intValue, sequence.length(), 1);
                            boolean isString = sequence instanceof String;
                            int step = range.step;
                            int last = range.last;
                            if (isString) {
                                // If the start lies past the last position, the range is empty.
                                // Nothing is scanned and the result is null.
                                if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                    while (true) {
                                        Iterator iterator = list.iterator();
                                        Object found;
                                        String s;
                                        // At each position the strings are tried in list order,
                                        // and the first one that matches wins, not the longest.
                                        // For example, with ["ab", "abc"] searching "xabc" from 0,
                                        // position 1 yields "ab" and the result becomes (1, 2).
                                        do {
                                            if (!iterator.hasNext()) {
                                                found = null;
                                                break;
                                            }
                                            found = iterator.next();
                                            s = (String) found;
                                        } while (!s.regionMatches(0, (String) sequence, intValue, s.length()));
                                        String s1 = (String) found;
                                        if (s1 != null) {
                                            Integer integer = intValue;
                                            match = new ValuePair(integer, s1);
                                            break search;
                                        }
                                        // The check comes after the current position has been
                                        // tried and before the step is added, so the last position
                                        // is tested exactly once and the loop never steps beyond
                                        // it.
                                        if (intValue == last) {
                                            break;
                                        }
                                        intValue += step;
                                    }
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                while (true) {
                                    Iterator iterator = list.iterator();
                                    Object found;
                                    String s;
                                    do {
                                        if (!iterator.hasNext()) {
                                            found = null;
                                            break;
                                        }
                                        found = iterator.next();
                                        s = (String) found;
                                    } while (!TextSearch.regionMatches(s, 0, sequence, intValue, s.length(), false));
                                    String s1 = (String) found;
                                    if (s1 != null) {
                                        Integer integer = intValue;
                                        match = new ValuePair(integer, s1);
                                        break search;
                                    }
                                    if (intValue == last) {
                                        break;
                                    }
                                    intValue += step;
                                }
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // The matched string is replaced by its length so that the result has the same
                    // (index, length) shape as the single-character search. For example, "abc"
                    // found at 4 becomes (4, 3). No match returns null.
                    if (match != null) {
                        Object position = match.getFirst();
                        Integer integer = ((String) match.getSecond()).length();
                        return new ValuePair(position, integer);
                    }
                    return null;
                }
            case 28:
                {
                    SystemNoticeActivity activity = (SystemNoticeActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (AdapterTypes.isInterfaceType(adapter, view, ImMessageSummary.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(ImMessageSummary.class), new NoticeSummaryInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(ImMessageSummary.class), new NoticeSummaryItemType());
                    }
                    adapter.onBind(new SystemNoticeBinder(activity, 3));
                    return unit;
                }
            // This branch handles every id not matched above, including negative ids and ids above
            // 28, so any such id must come with a TeamMatchesFragment target.
            default:
                {
                    TeamMatchesFragment fragment = (TeamMatchesFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (AdapterTypes.isInterfaceType(adapter, (RecyclerView) second, MatchItem.class)) {
                        adapter.getInterfacePool().put(TypeKeys.of(MatchItem.class), new TeamMatchInterfaceType());
                    } else {
                        adapter.getTypePool().put(TypeKeys.of(MatchItem.class), new TeamMatchItemType());
                    }
                    adapter.onBind(new IndexedCallback(23, fragment));
                    return unit;
                }
        }
    }
}
