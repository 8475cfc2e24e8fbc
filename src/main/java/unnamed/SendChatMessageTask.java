/*
 * Builds a sent SocialChatMessage from values captured at send time and appends it to the
 * ChatActivity. It then asks the activity's view model to refresh for recipientUid. Non-blank
 * content marks the message as an image with a fixed preview text; otherwise it is a text message
 * using defaultText. The reply fields come from the captured snapshot.
 */
package unnamed;

import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.social.ChatActivity;
import com.dorvetor.tybase.im.RongGroupManager;

import io.rong.imlib.model.Message;

import java.util.Set;

public final class SendChatMessageTask implements Runnable {
    public final ChatActivity activity;
    public final String conversationId;
    public final String senderId;
    public final String content;
    public final String defaultText;
    public final Message message;
    public final RongGroupManager.ReplySnapshot replySnapshot;

    public SendChatMessageTask(ChatActivity chatActivity, String conversationId, String senderId, String content, String defaultText, Message message, RongGroupManager.ReplySnapshot replySnapshot) {
        this.activity = chatActivity;
        this.conversationId = conversationId;
        this.senderId = senderId;
        this.content = content;
        this.defaultText = defaultText;
        this.message = message;
        this.replySnapshot = replySnapshot;
    }

    @Override
    public final void run() {
        Set set = ChatActivity.imageExtensions;
        // A blank senderId falls back to the activity's avatarUrl for this slot.
        String content = (StringUtils.isBlank(this.senderId) ? this.activity.avatarUrl : this.senderId);
        // Example: content "a.jpg" gives the preview "[图片]" and the type "image". Blank content
        // gives defaultText and the type "text".
        String content2 = (!StringUtils.isBlank(this.content) ? "[图片]" : this.defaultText);
        String messageType = (!StringUtils.isBlank(this.content) ? "image" : "text");
        Long sendTime = Long.valueOf(this.message.getSentTime());
        // A sent time of zero or less counts as missing, and the current clock time is used
        // instead.
        if (sendTime.longValue() <= 0) {
            sendTime = null;
        }
        // The message is stored with status SEND_STATUS_SENT. The positional arguments must follow
        // SocialChatMessage's constructor order.
        SocialChatMessage socialChatMessage = new SocialChatMessage(this.conversationId, 0, content, content2, messageType, this.content, (sendTime != null ? sendTime.longValue() : System.currentTimeMillis()), "", this.replySnapshot.getSender(), this.replySnapshot.getContent(), this.replySnapshot.getMediaType(), this.replySnapshot.getMessageUid(), this.replySnapshot.getMessageId(), false, false, SocialChatMessage.SEND_STATUS_SENT);
        this.activity.appendMessage(socialChatMessage);
        ((LiveDetailViewModel2) this.activity.getViewModel()).refresh(this.activity.recipientUid);
    }
}
