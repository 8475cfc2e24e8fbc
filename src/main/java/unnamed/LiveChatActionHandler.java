/*
 * Packs several unrelated actions into one Kotlin function reference, picks one by the kind given
 * at construction, and casts the bound receiver to the type that action expects. Kinds 0 to 3
 * forward to AnchorLiveCategoryFragment, and kind 4 turns a group history message into a
 * SocialChatMessage or null. Kinds 5 and 6 report or block the sender of a live chat message, and
 * any other kind turns a ChatSource into a positive long key. If the receiver or argument type
 * does not fit the kind, the casts throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.drake.brv.BindingAdapter;
import com.dorvetor.qyty.data.GroupHistoryMessage;
import com.dorvetor.qyty.data.LiveBannerItem;
import com.dorvetor.qyty.data.LiveChatBlockStore;
import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.databinding.FragmentLiveDetailChatBinding;
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;
import com.dorvetor.qyty.ui.login.LoginActivity;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.model.LiveChatMessage;
import com.dorvetor.tybase.utils.AppExtKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class LiveChatActionHandler extends FunctionReferenceImpl implements Function1 {
    /**
     * Chooses the branch in invoke, so it must agree with the receiver and argument types given to
     * the constructor.
     */
    public final int kind;

    public LiveChatActionHandler(int arity, Object boundReceiver, Class owner, String name, String signature, int flags,
            int kind) {
        // The superclass keeps boundReceiver as receiver, which invoke later casts for each kind.
        super(arity, boundReceiver, owner, name, signature, flags);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p1) {
        Object result = null;
        switch (this.kind) {
            case 0: {
                int value = ((Number) p1).intValue();
                return ((AnchorLiveCategoryFragment) this.receiver).resolveIndex(value);
            }
            case 1:
                // Kinds 1 to 3 call static methods and never use the receiver.
                return AnchorLiveCategoryFragment.bannerTrackProps((LiveBannerItem) p1);
            case 2:
                return AnchorLiveCategoryFragment.bannerTrackTag((LiveBannerItem) p1);
            case 3: {
                long startTime = ((Number) p1).longValue();
                return AnchorLiveCategoryFragment.formatMatchTime(startTime);
            }
            case 4: {
                GroupHistoryMessage message = (GroupHistoryMessage) p1;
                // Kind 4 needs a ChatRoomActivity receiver, and uses it only as a Context to read
                // the unknown-user string.
                Context context = (ChatRoomActivity) this.receiver;
                // Lower-casing with Locale.ROOT keeps matching the same on every device locale,
                // and a blank media type is treated as text.
                String mediaType = StringUtils.trim(message.getMediaType()).toString().toLowerCase(Locale.ROOT);
                String type = StringUtils.isBlank(mediaType) ? "text" : mediaType;
                String content = StringUtils.trim(message.getContent()).toString();
                if (StringUtils.isBlank(content)) {
                    // Placeholder text for media messages without a body
                    switch (type) {
                        case "file":
                            content = "[\u6587\u4ef6]";
                            break;
                        case "audio":
                            content = "[\u8bed\u97f3]";
                            break;
                        case "image":
                            content = "[\u56fe\u7247]";
                            break;
                        case "video":
                            content = "[\u89c6\u9891]";
                            break;
                        case "voice":
                            content = "[\u8bed\u97f3]";
                            break;
                        // Any other type, including text, gets an empty body, so a blank text
                        // message ends with a null result.
                        default:
                            content = "";
                            break;
                    }
                }
                // A SocialChatMessage is built only when the body is non-blank, and otherwise
                // invoke returns null.
                if (!StringUtils.isBlank(content)) {
                    String senderName = message.getSenderName();
                    // A blank sender name becomes a fixed prefix plus the uid when the uid is
                    // non-zero, and otherwise the social_unknown_user string.
                    if (StringUtils.isBlank(senderName)) {
                        if (message.getSenderUid() != 0L) {
                            senderName = "\u7528\u6237" + message.getSenderUid();
                        } else {
                            senderName = context.getString(R.string.social_unknown_user);
                        }
                    }
                    // Only isMine() equal to 1 counts as true, and the message is always created
                    // with the sent status.
                    result = new SocialChatMessage(senderName, message.getSenderUid(), message.getSenderAvatar(),
                            content, type, message.getMediaUrl(), message.getSentTime(), message.getMessageUid(),
                            message.getReplySender(), message.getReplyContent(), message.getReplyMediaType(),
                            message.getReplyMessageUid(), message.getReplyMessageId(), message.isMine() == 1,
                            false, SocialChatMessage.SEND_STATUS_SENT);
                }
                return result;
            }
            case 5: {
                LiveChatMessage message = (LiveChatMessage) p1;
                LiveDetailActivity activity = (LiveDetailActivity) this.receiver;
                // Guests are sent to LoginActivity and no report is opened.
                if (LiveDetailActivity.isGuest()) {
                    activity.startActivity(new Intent(activity, LoginActivity.class));
                } else if (!StringUtils.isBlank(message.getSenderId())
                        && !LiveDetailActivity.isOtherUser(message.getSenderId())) {
                    // A non-blank sender id for which isOtherUser is false shows the
                    // cannot_report_self toast, while a blank id skips that check and still
                    // reaches openReport.
                    String text = activity.getString(R.string.live_chat_cannot_report_self);
                    AppExtKt.showToast(text);
                } else {
                    activity.openReport("message", message);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                LiveChatMessage message = (LiveChatMessage) p1;
                LiveDetailActivity activity = (LiveDetailActivity) this.receiver;
                // Unlike kind 5 there is no guest or blank-id check here, so the toast shows
                // whenever isOtherUser is false.
                if (!LiveDetailActivity.isOtherUser(message.getSenderId())) {
                    String text = activity.getString(R.string.live_chat_cannot_report_self);
                    AppExtKt.showToast(text);
                } else {
                    // The block is recorded before the fragment is touched, so it is stored even
                    // when chatFragment is null.
                    LiveChatBlockStore.INSTANCE.block(message.getSenderId());
                    LiveDetailChatFragment fragment = (LiveDetailChatFragment) activity.chatFragment;
                    if (fragment != null) {
                        String senderId = message.getSenderId();
                        ArrayList messages = fragment.getMessages();
                        // Both sides are trimmed before they are compared, and a blank id removes
                        // nothing.
                        String normalized = StringUtils.trim(senderId).toString();
                        if (!StringUtils.isBlank(normalized)
                                && CollectionsKt.removeAll((List<LiveChatMessage>) messages, chat -> normalized.equals(StringUtils.trim(chat.getSenderId()).toString()))) {
                            // Keys are rebuilt and the list refreshed only when removeAll actually
                            // dropped at least one message.
                            fragment.rebuildMessageKeys();
                            // The adapter gets the new list only while the fragment is added and
                            // has a view, and otherwise only the messages list and keys change.
                            if (fragment.isAdded() && fragment.getView() != null) {
                                RecyclerView.Adapter currentAdapter = ((FragmentLiveDetailChatBinding) fragment
                                        .getBinding()).chatList.getAdapter();
                                // toList hands setModels a copy, so later edits to messages do not
                                // reach the adapter's list directly.
                                if (currentAdapter instanceof BindingAdapter) {
                                    ((BindingAdapter) currentAdapter).setModels(CollectionsKt.toList(messages));
                                }
                            }
                        }
                    }
                    // The blocked toast shows whether or not any messages were removed.
                    String text = activity.getString(R.string.live_chat_user_blocked);
                    AppExtKt.showToast(text);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                // Any kind other than 0 to 6 treats the argument as a ChatSource and needs a
                // LiveDetailActivity receiver.
                ChatSource source = (ChatSource) p1;
                LiveDetailActivity activity = (LiveDetailActivity) this.receiver;
                String key;
                // Ordinals 0 to 4 each build their own key, and any other ordinal throws
                // NoWhenBranchMatchedException.
                switch (source.ordinal()) {
                    case 0:
                        key = "chat";
                        break;
                    case 1:
                        key = "match:" + activity.currentMatch().primaryKey + ":" + activity.currentMatch().secondaryKey;
                        break;
                    case 2:
                        key = "private_chat:" + activity.liveId;
                        break;
                    case 3: {
                        int selectedTab = activity.selectedTab;
                        int roomId = activity.liveId;
                        String scheduleDate = activity.scheduleDate;
                        String scheduleKey = activity.scheduleKey;
                        // When scheduleKey is blank, the match's primaryKey is the last part of
                        // the key, so tab 1, room 7, date d and key k give "schedule:1:7:d:k".
                        String title = StringUtils.isBlank(scheduleKey) ? activity.currentMatch().primaryKey : scheduleKey;
                        key = new StringBuilder("schedule:").append(selectedTab).append(":").append(roomId).append(":").append(scheduleDate)
                                .append(":").append(title).toString();
                        break;
                    }
                    case 4:
                        key = "lineup:" + activity.currentMatch().primaryKey + ":" + activity.currentMatch().secondaryKey;
                        break;
                    default:
                        throw new NoWhenBranchMatchedException();
                }

                // Stable positive hash of the key; falls back to ordinal + 1 when it is zero
                long hash = 1125899906842597L;
                for (int index = 0; index < key.length(); index++) {
                    hash = key.charAt(index) + 31L * hash;
                }
                // Masking off the sign bit keeps the value in 0..Long.MAX_VALUE, and only a hash
                // of exactly 0 or Long.MIN_VALUE masks to 0, which takes the ordinal + 1 fallback
                // of at least 1.
                long positive = hash & Long.MAX_VALUE;
                result = positive == 0L ? (long) (source.ordinal() + 1) : positive;
                return result;
            }
        }
    }
}
