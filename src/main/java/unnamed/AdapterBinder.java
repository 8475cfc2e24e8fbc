/*
 * Holds many small two-argument callbacks in one class and picks which one runs from the integer
 * id given at construction, using the object stored with it. Most ids set up a BRV BindingAdapter
 * for one screen. The stored screen is cast to its concrete type, each model class the list shows
 * is mapped to a fixed row layout in the adapter's interface pool or its type pool, and a bind
 * handler built around that screen is attached; these branches return the unit value. Ids 26 and
 * 27 instead search a character sequence from a start index for the first of a set of chars or
 * strings, returning a (position, length) pair or null when nothing is found. Every branch casts
 * the target without checking, so the id and the target's type must agree.
 */
package unnamed;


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
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding;
import com.dorvetor.qyty.ui.database.LeagueScheduleFragment;
import com.dorvetor.qyty.ui.database.TeamMatchesFragment;
import com.dorvetor.qyty.ui.event.BasketballDetailFragment;
import com.dorvetor.qyty.ui.event.BasketballSceneFragment;
import com.dorvetor.qyty.ui.event.EventPageFragment;
import com.dorvetor.qyty.ui.event.FootballLiveFragment;
import com.dorvetor.qyty.ui.event.FootballSceneFragment;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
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
import com.dorvetor.qytyxm.R;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function2;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;


/**
 * invoke reads only the two final fields and keeps no other state, so an instance behaves the same
 * each time it is called; which behaviour it has is fixed by id when it is built.
 */
public final class AdapterBinder implements Function2 {
    /**
     * Selects the branch of invoke; an id with no case of its own falls to the default branch.
     */
    public final int id;
    /**
     * The object the chosen branch works on: an activity or fragment for the adapter-setup ids, a
     * char array for id 26 and a list of strings for id 27. Its runtime type must match what that
     * branch casts to, or invoke throws ClassCastException.
     */
    public final Object target;

    /**
     * Nothing here checks that id and target fit together; a mismatch only shows up when invoke
     * runs the branch.
     */
    public AdapterBinder(int id, Object target) {
        this.id = id;
        this.target = target;
    }

    /**
     * For setup ids, first is the BindingAdapter and second the RecyclerView it serves, and the
     * result is the unit value. For ids 26 and 27, first is the text to search and second a boxed
     * Integer start index, and the result is a pair or null; a null second fails at unboxing with
     * NullPointerException.
     */
    @Override
    public final Object invoke(Object first, Object second) {
        int id = this.id;
        // The value returned by every adapter-setup branch and by the inline bind callback of id
        // 24.
        kotlin.Unit unit = UnitValue.INSTANCE;
        Object target = this.target;
        switch (id) {
            case 0:
                {
                    // The anchor profile list mixes fan-group briefs and live briefs, so two model
                    // classes are registered. Each layout lambda ignores its model and position,
                    // so every row of a class gets the same layout wherever it sits. The first
                    // class is tested through MiscUtils.isInterfaceType with the adapter and view,
                    // the second directly with Modifier.isInterface.
                    AnchorProfileActivity activity = (AnchorProfileActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, AnchorFanGroupBrief.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(AnchorFanGroupBrief.class), (model, position) -> R.layout.item_anchor_profile_group);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(AnchorFanGroupBrief.class), (model, position) -> R.layout.item_anchor_profile_group);
                    }
                    // An interface goes to the interface pool and a concrete class to the type
                    // pool; a model object's runtime class is never an interface, so an interface
                    // type needs the pool that is matched by instance.
                    if (Modifier.isInterface(AnchorLiveBrief.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(AnchorLiveBrief.class), (model, position) -> R.layout.item_live_card);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(AnchorLiveBrief.class), (model, position) -> R.layout.item_live_card);
                    }
                    // onBind stores this handler as the adapter's bind callback, run as rows are
                    // bound; the handler is built around this activity, so rows can reach the
                    // screen that owns the list.
                    adapter.onBind(new AnchorProfileClickHandler(activity, 7));
                    return unit;
                }
            case 1:
                {
                    // The basketball detail list holds only anchor rows, so a single class and
                    // layout are registered; id 8 maps the same class to the same
                    // item_match_anchor layout.
                    BasketballDetailFragment fragment = (BasketballDetailFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, MatchAnchorItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchAnchorItem.class), (model, position) -> R.layout.item_match_anchor);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchAnchorItem.class), (model, position) -> R.layout.item_match_anchor);
                    }
                    adapter.onBind(new BasketballDetailClickHandler(fragment, 14));
                    return unit;
                }
            case 2:
                {
                    // MatchItem maps here to the basketball match layout, while ids 9, 14 and the
                    // default branch map the same class to the football layout; the layout choice
                    // belongs to the adapter, not to the model class.
                    BasketballSceneFragment fragment = (BasketballSceneFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, MatchItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_basketball_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_basketball_match);
                    }
                    adapter.onBind(new BasketballSceneHandler(fragment, 5));
                    return unit;
                }
            case 3:
                {
                    // Unlike the other branches, the chat room registers ChatMessageInterfaceType
                    // or ChatMessageItemType objects instead of constant-layout lambdas, a
                    // different one for each pool, so the layout a message gets is decided by
                    // those classes and not by a constant here.
                    ChatRoomActivity activity = (ChatRoomActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, SocialChatMessage.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(SocialChatMessage.class), new ChatMessageInterfaceType());
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(SocialChatMessage.class), new ChatMessageItemType());
                    }
                    adapter.onBind(new ChatRoomCallback(activity, 9));
                    return unit;
                }
            case 4:
                {
                    // The discover list shows ImGroup rows in a single layout, with the activity's
                    // binder handling each bound row.
                    DiscoverGroupActivity activity = (DiscoverGroupActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ImGroup.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ImGroup.class), (model, position) -> R.layout.item_discover_group);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ImGroup.class), (model, position) -> R.layout.item_discover_group);
                    }
                    adapter.onBind(new DiscoverGroupBinder(activity, 3));
                    return unit;
                }
            case 6:
                {
                    // The event page registers one hero-card class and layout; the handler is
                    // built around this fragment.
                    EventPageFragment fragment = (EventPageFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, EventHeroCard.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(EventHeroCard.class), (model, position) -> R.layout.item_event_hero_card);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(EventHeroCard.class), (model, position) -> R.layout.item_event_hero_card);
                    }
                    adapter.onBind(new EventPageClickHandler(fragment, 1));
                    return unit;
                }
            case 7:
                {
                    // Feedback records use one class and layout; the handler gets the activity so
                    // row actions can reach the screen.
                    FeedbackActivity activity = (FeedbackActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, FeedbackItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(FeedbackItem.class), (model, position) -> R.layout.item_feedback_record);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(FeedbackItem.class), (model, position) -> R.layout.item_feedback_record);
                    }
                    adapter.onBind(new FeedbackActionHandler(activity, 3));
                    return unit;
                }
            case 8:
                {
                    // Same registration as id 1, for football live; the dispatcher takes its
                    // number first and the fragment second, the reverse argument order of most
                    // handlers here.
                    FootballLiveFragment fragment = (FootballLiveFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, MatchAnchorItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchAnchorItem.class), (model, position) -> R.layout.item_match_anchor);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchAnchorItem.class), (model, position) -> R.layout.item_match_anchor);
                    }
                    adapter.onBind(new UiActionDispatcher(21, fragment));
                    return unit;
                }
            case 9:
                {
                    // Football scene rows use the football match layout for MatchItem, in contrast
                    // to id 2's basketball layout for the same class.
                    FootballSceneFragment fragment = (FootballSceneFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, MatchItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    }
                    adapter.onBind(new FootballSceneHandler(fragment, 4));
                    return unit;
                }
            case 11:
                {
                    // Group members appear here as previews; id 12 maps the same ImGroupMember
                    // class to the full member-list layout, so the two screens need separate
                    // adapters.
                    GroupInfoActivity activity = (GroupInfoActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ImGroupMember.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ImGroupMember.class), (model, position) -> R.layout.item_group_member_preview);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ImGroupMember.class), (model, position) -> R.layout.item_group_member_preview);
                    }
                    adapter.onBind(new GroupInfoHandler(activity, 4));
                    return unit;
                }
            case 12:
                {
                    // Full member list: same model class as id 11 with a different row layout.
                    GroupMemberListActivity activity = (GroupMemberListActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ImGroupMember.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ImGroupMember.class), (model, position) -> R.layout.item_group_member_list);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ImGroupMember.class), (model, position) -> R.layout.item_group_member_list);
                    }
                    adapter.onBind(new GroupMemberListHandler(activity, 3));
                    return unit;
                }
            case 13:
                {
                    // The hot list mixes date headers with three match classes. HotFootballItem
                    // and HotBasketballItem both map to item_hot_match, and the MatchItem entry
                    // after them is put straight into the type pool without the interface test the
                    // others get.
                    HotMatchFragment fragment = (HotMatchFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, StickHeader.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(StickHeader.class), (model, position) -> R.layout.item_hot_date_header);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(StickHeader.class), (model, position) -> R.layout.item_hot_date_header);
                    }
                    if (Modifier.isInterface(HotFootballItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(HotFootballItem.class), (model, position) -> R.layout.item_hot_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(HotFootballItem.class), (model, position) -> R.layout.item_hot_match);
                    }
                    if (Modifier.isInterface(HotBasketballItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(HotBasketballItem.class), (model, position) -> R.layout.item_hot_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(HotBasketballItem.class), (model, position) -> R.layout.item_hot_match);
                    }
                    // The hot list's view model posts MatchItem rows (date headers on the first row of a day).
                    adapter.getTypePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_hot_match);
                    // Because three match classes share item_hot_match, this binder receives
                    // models of any of them bound to the same row layout and has to tell them
                    // apart by model type.
                    adapter.onBind(new HotMatchBinder(fragment, 4));
                    return unit;
                }
            case 14:
                {
                    // League schedules pair round headers with football match rows; the header
                    // lambda and the match lambda give each class its own layout, so a header
                    // never shares a row layout with a match.
                    LeagueScheduleFragment fragment = (LeagueScheduleFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, StickHeader.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(StickHeader.class), (model, position) -> R.layout.item_schedule_round_header);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(StickHeader.class), (model, position) -> R.layout.item_schedule_round_header);
                    }
                    if (Modifier.isInterface(MatchItem.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    }
                    adapter.onBind(new LeagueScheduleCallback(fragment, 1));
                    return unit;
                }
            case 15:
                {
                    // Live chat uses one message class from the shared base model package; the
                    // dispatcher is built with its number first and the fragment second.
                    LiveDetailChatFragment fragment = (LiveDetailChatFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, LiveChatMessage.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(LiveChatMessage.class), (model, position) -> R.layout.item_live_chat_message);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(LiveChatMessage.class), (model, position) -> R.layout.item_live_chat_message);
                    }
                    adapter.onBind(new UiActionDispatcher(29, fragment));
                    return unit;
                }
            case 16:
                {
                    // LiveReservationItem maps here to the anchor schedule layout, while id 24
                    // maps the same class to item_live_reservation; which layout appears depends
                    // on which branch set up the adapter.
                    LiveDetailScheduleFragment fragment = (LiveDetailScheduleFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, LiveReservationItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(LiveReservationItem.class), (model, position) -> R.layout.item_live_anchor_schedule);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(LiveReservationItem.class), (model, position) -> R.layout.item_live_anchor_schedule);
                    }
                    adapter.onBind(new ScheduleItemBinder(fragment, 1));
                    return unit;
                }
            case 17:
                {
                    // Live cards use item_live_card, the same layout id 0 gives AnchorLiveBrief
                    // rows.
                    LiveListFragment fragment = (LiveListFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, LiveCardItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(LiveCardItem.class), (model, position) -> R.layout.item_live_card);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(LiveCardItem.class), (model, position) -> R.layout.item_live_card);
                    }
                    adapter.onBind(new LiveListBinder(fragment, 2));
                    return unit;
                }
            case 18:
                {
                    // The message center mixes reservation headers, system-notice messages and
                    // reservation rows. Headers and rows use the same layouts as id 21, and
                    // notices the same layout as id 28, so those row layouts are shared across
                    // three screens.
                    MineMessageCenterActivity activity = (MineMessageCenterActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ReservationHeader.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ReservationHeader.class), (model, position) -> R.layout.item_my_reservation_header);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ReservationHeader.class), (model, position) -> R.layout.item_my_reservation_header);
                    }
                    if (Modifier.isInterface(ImMessageSummary.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ImMessageSummary.class), (model, position) -> R.layout.item_system_notice_message);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ImMessageSummary.class), (model, position) -> R.layout.item_system_notice_message);
                    }
                    if (Modifier.isInterface(ReservationRow.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ReservationRow.class), (model, position) -> R.layout.item_my_reservation);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ReservationRow.class), (model, position) -> R.layout.item_my_reservation);
                    }
                    adapter.onBind(new MessageCenterCallback(activity, 5));
                    return unit;
                }
            case 19:
                {
                    // The follow list registers one relation class; the handler gets the activity
                    // for row actions.
                    MyFollowActivity activity = (MyFollowActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, UserRelationItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(UserRelationItem.class), (model, position) -> R.layout.item_my_follow);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(UserRelationItem.class), (model, position) -> R.layout.item_my_follow);
                    }
                    adapter.onBind(new MyFollowActionHandler(activity, 2));
                    return unit;
                }
            case 20:
                {
                    // My groups lists MessageConversation rows in the conversation layout rather
                    // than a group layout.
                    MyGroupsActivity activity = (MyGroupsActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, MessageConversation.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MessageConversation.class), (model, position) -> R.layout.item_message_conversation);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MessageConversation.class), (model, position) -> R.layout.item_message_conversation);
                    }
                    adapter.onBind(new MyGroupsBinder(activity, 3));
                    return unit;
                }
            case 21:
                {
                    // Reservation headers and rows, with the same two layouts id 18 uses for these
                    // classes.
                    MyReservationActivity activity = (MyReservationActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ReservationHeader.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ReservationHeader.class), (model, position) -> R.layout.item_my_reservation_header);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ReservationHeader.class), (model, position) -> R.layout.item_my_reservation_header);
                    }
                    if (Modifier.isInterface(ReservationRow.class.getModifiers())) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ReservationRow.class), (model, position) -> R.layout.item_my_reservation);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ReservationRow.class), (model, position) -> R.layout.item_my_reservation);
                    }
                    adapter.onBind(new MyReservationCallback(activity, 2));
                    return unit;
                }
            case 22:
                {
                    // Point log entries use a single record layout and a handler built around the
                    // activity.
                    PointsRecordActivity activity = (PointsRecordActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, PointLogItemData.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(PointLogItemData.class), (model, position) -> R.layout.item_points_record);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(PointLogItemData.class), (model, position) -> R.layout.item_points_record);
                    }
                    adapter.onBind(new PointsRecordAdapterAction(activity, 3));
                    return unit;
                }
            case 23:
                {
                    // Nickname stars use item_sports_nickname_star1 for every row, whatever its
                    // position.
                    ProfileEditActivity activity = (ProfileEditActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, SportsNicknameStar.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(SportsNicknameStar.class), (model, position) -> R.layout.item_sports_nickname_star1);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(SportsNicknameStar.class), (model, position) -> R.layout.item_sports_nickname_star1);
                    }
                    adapter.onBind(new ProfileEditLambda(activity, 5));
                    return unit;
                }
            case 24:
                {
                    // The reservation panel of the anchor live screen
                    AnchorLiveCategoryFragment panel = (AnchorLiveCategoryFragment) target;
                    // Only one class is registered, which the inline bind callback below depends
                    // on.
                    BindingAdapter adapter = (BindingAdapter) first;
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, LiveReservationItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(LiveReservationItem.class), (model, position) -> R.layout.item_live_reservation);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(LiveReservationItem.class), (model, position) -> R.layout.item_live_reservation);
                    }
                    // Binds inline instead of through a handler class. Wrapping itemView with
                    // ItemLiveReservationBinding fits only because item_live_reservation is the
                    // sole layout this adapter inflates, and casting the model holds only while
                    // LiveReservationItem is the sole registered class; adding another class here
                    // would break both.
                    adapter.onBind(holder -> {
                        panel.bindReservation((LiveReservationItem) holder.getModel(), ItemLiveReservationBinding.bind(holder.itemView));
                        return unit;
                    });
                    return unit;
                }
            case 26:
                {
                    // Finds the first of the given chars from a start index; yields (index, 1)
                    char[] chars = (char[]) target;
                    // The text may be any CharSequence; the start index arrives boxed and is
                    // unboxed here.
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    // ignoreCase is false, so chars match exactly; the call gives -1 when none of
                    // the chars appears at or after the start index.
                    int index = StringsKt.indexOfAny(sequence, chars, intValue, false);
                    ValuePair match;
                    // Every match is one char long, so the length is fixed at 1. For chars {',',
                    // ';'}, text "a;b,c" and start 2, the first hit is ',' at 3, giving (3, 1).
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
                    // The list holds the candidate strings; the result is the earliest position at
                    // which any of them occurs, paired with that string's length.
                    CharSequence sequence = (CharSequence) first;
                    int intValue = (Integer) second;
                    ValuePair match;
                    search: {
                        // A one-string list takes a plain substring search; any other size,
                        // including an empty list, takes the position-by-position scan below.
                        if (list.size() == 1) {
                            int size = list.size();
                            if (size == 0) {
                                throw new NoSuchElementException("List is empty.");
                            }
                            if (size != 1) {
                                throw new IllegalArgumentException("List has more than one element.");
                            }
                            String s = (String) list.get(0);
                            // Case-sensitive search from the start index; a negative result means
                            // the string does not occur there or later.
                            int index = StringsKt.indexOf(sequence, s, intValue, false);
                            if (index >= 0) {
                                Integer integer = index;
                                // The pair carries the matched string itself; it becomes a length
                                // only at the end of this branch.
                                match = new ValuePair(integer, s);
                            } else {
                                match = null;
                            }
                        } else {
                            // A negative start is clamped to 0. The range's upper bound is
                            // length() and inclusive, so for text "xab" the scan tries positions 0
                            // to 3, the last one just past the final char.
                            IntRange range = new IntRange(intValue = intValue < 0 ? 0 : intValue, sequence.length());
                            // A String is matched with String.regionMatches, any other
                            // CharSequence with StringsKt.regionMatches; both compare
                            // case-sensitively.
                            boolean isString = sequence instanceof String;
                            // An IntRange built from two ints has step 1, so only the step > 0
                            // half of each guard applies; a start beyond length() fails it and
                            // yields null without scanning.
                            int step = range.getStep();
                            int last = range.getLast();
                            if (isString) {
                                if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                    while (true) {
                                        // At each position the list is tried in order and the
                                        // first string matching there wins, so list order settles
                                        // ties. With list ["ab", "a"], text "xab" and start 0,
                                        // position 0 has no match and position 1 matches "ab",
                                        // giving (1, 2); with ["a", "ab"] it gives (1, 1).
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
                                        } while (!s.regionMatches(0, (String) sequence, intValue, s.length()));
                                        String s1 = (String) found;
                                        // found is null only when no candidate matched at this
                                        // position; then the scan moves to the next one.
                                        if (s1 != null) {
                                            Integer integer = intValue;
                                            match = new ValuePair(integer, s1);
                                            break search;
                                        }
                                        // Testing for last before adding the step ends the loop
                                        // after the final position and keeps intValue from passing
                                        // last.
                                        if (intValue == last) {
                                            break;
                                        }
                                        intValue += step;
                                    }
                                    // Reached when every position up to last was tried without a
                                    // match; an empty list always ends here.
                                    match = null;
                                } else {
                                    match = null;
                                }
                            } else if (step > 0 && intValue <= last || step < 0 && last <= intValue) {
                                // Same scan as the String branch, for other CharSequence kinds,
                                // using the Kotlin region comparison.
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
                                    } while (!StringsKt.regionMatches(s, 0, sequence, intValue, s.length(), false));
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
                                // No position matched in the non-String text.
                                match = null;
                            } else {
                                match = null;
                            }
                        }
                    }
                    // Turns (index, matched string) into (index, length), so both search ids give
                    // the same shape; (1, "ab") becomes (1, 2). A null result passes through as
                    // null.
                    if (match != null) {
                        Object position = match.getFirst();
                        Integer integer = ((String) match.getSecond()).length();
                        return new ValuePair(position, integer);
                    }
                    return null;
                }
            case 28:
                {
                    // System notices use the same message-summary layout that id 18 uses for
                    // notices in the message center.
                    SystemNoticeActivity activity = (SystemNoticeActivity) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    RecyclerView view = (RecyclerView) second;
                    if (MiscUtils.isInterfaceType(adapter, view, ImMessageSummary.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(ImMessageSummary.class), (model, position) -> R.layout.item_system_notice_message);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(ImMessageSummary.class), (model, position) -> R.layout.item_system_notice_message);
                    }
                    adapter.onBind(new SystemNoticeHandler(activity, 3));
                    return unit;
                }
            // This branch handles every id not matched above, including negative ids, ids above 28
            // and the library-internal ids 5, 10 and 25 that were dropped, so any such id must come
            // with a TeamMatchesFragment target.
            default:
                {
                    TeamMatchesFragment fragment = (TeamMatchesFragment) target;
                    BindingAdapter adapter = (BindingAdapter) first;
                    // The football match layout here is the same one ids 9 and 14 give MatchItem
                    // rows.
                    if (MiscUtils.isInterfaceType(adapter, (RecyclerView) second, MatchItem.class)) {
                        adapter.getInterfacePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    } else {
                        adapter.getTypePool().put(ClassRefs.typeOf(MatchItem.class), (model, position) -> R.layout.item_football_match);
                    }
                    // The dispatcher takes its number first and the fragment second, like the
                    // dispatchers of ids 8 and 15.
                    adapter.onBind(new DispatchLambda(23, fragment));
                    return unit;
                }
        }
    }
}
