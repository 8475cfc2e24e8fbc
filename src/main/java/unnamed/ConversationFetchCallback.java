/*
 * Handles the result of a RongIM conversation lookup for one message-list row. If the row still
 * shows that conversation, it builds the preview text and posts a ConversationRowUpdate to the
 * title view's queue. The row's views and the list's own MessageConversation record come in
 * through the constructor. onError leaves the row unchanged.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import com.dorvetor.qyty.data.MessageConversation;
import com.dorvetor.qyty.ui.social.MessagePageFragment;
import com.dorvetor.tybase.im.RongGroupManager;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MessageContent;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

public final class ConversationFetchCallback extends RongIMClient.ResultCallback {
    public final String conversationId;
    public final MessageConversation conversationRecord;
    public final Conversation.ConversationType conversationType;
    public final boolean isTop;
    public final MessagePageFragment pageFragment;
    public final TextView timeView;
    public final TextView titleView;
    public final TextView unreadView;
    public final ImageView avatarView;
    public final String userId;

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
    }

    public ConversationFetchCallback(TextView textView, String str, Conversation.ConversationType conversationType2, String str2, MessageConversation messageConversation, MessagePageFragment messagePageFragment, TextView textView2, boolean z, TextView textView3, ImageView imageView) {
        this.titleView = textView;
        this.conversationId = str;
        this.conversationType = conversationType2;
        this.userId = str2;
        this.conversationRecord = messageConversation;
        this.pageFragment = messagePageFragment;
        this.timeView = textView2;
        this.isTop = z;
        this.unreadView = textView3;
        this.avatarView = imageView;
    }

    @Override
    public final void onSuccess(Object obj) {
        // The result is cast without a type check; a null result is stopped by the guard below.
        Conversation conversation = (Conversation) obj;
        // The title view's tag is compared with conversationId below, so a row that was bound to
        // another conversation before this callback ran is left alone.
        TextView textView = this.titleView;
        // Only update if the view still shows the same conversation
        if (ObjectUtils.equal(textView.getTag(), this.conversationId) && conversation != null) {
            MessageContent latestMessage = conversation.getLatestMessage();
            // This is null unless the latest message is a TextMessage, so other message types
            // reach privateTextContent as null.
            TextMessage textMessage = (TextMessage) (!(latestMessage instanceof TextMessage) ? null : latestMessage);
            String str;
            // Private chats show a fixed label for image messages and otherwise let
            // RongGroupManager build the text from the user id. Other conversation types show the
            // text content, or an empty string when there is none.
            if (this.conversationType == Conversation.ConversationType.PRIVATE) {
                if (latestMessage instanceof ImageMessage) {
                    str = "[\u56fe\u7247]";
                } else {
                    RongGroupManager rongGroupManager = RongGroupManager.INSTANCE;
                    String str2 = this.userId;
                    str = rongGroupManager.privateTextContent(str2, textMessage);
                }
            } else {
                str = null;
                if (textMessage != null) {
                    str = textMessage.getContent();
                }
                if (str == null) {
                    str = "";
                }
            }
            // The unread badge gets the larger of the two counts: a record count of 2 and a
            // fetched count of 5 shows 5.
            textView.post(new ConversationRowUpdate(textView, this.conversationId, str, this.pageFragment, conversation.getSentTime(), this.timeView, this.isTop, this.unreadView, this.avatarView, Math.max(this.conversationRecord.getUnread(), conversation.getUnreadMessageCount())));
        }
    }
}
