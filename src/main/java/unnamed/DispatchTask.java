/*
 * Turns a received chat message into a SocialChatMessage, appends it to the private chat fragment
 * and clears that fragment's unread count. Only kind 0 is handled, so run does nothing for any
 * other kind. The single constructor stores the fragment, the message, the image content, the
 * fallback text and the reply snapshot in generic fields, and run casts them back to those types.
 */
package unnamed;

import android.net.Uri;


import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.im.RongGroupManager;

import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.TextMessage;

import java.util.Set;

/**
 * A Runnable selected by kind. With kind 0, a received private message is added to the fragment.
 * The fields change type with kind, and the constructor used fixes both.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final String text;
    public final Object token;
    public final Object controller;
    public final Object callback;

    /**
     * Field mapping: token holds the message, text holds the image content, controller holds the
     * text named targetId, and callback holds the reply snapshot.
     */
    public DispatchTask(LiveDetailPrivateChatFragment ownerFragment, Message rongMessage, String content, String targetId, RongGroupManager.ReplySnapshot replySnapshot) {
        this.kind = 0;
        this.owner = ownerFragment;
        this.token = rongMessage;
        this.text = content;
        this.controller = targetId;
        this.callback = replySnapshot;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                LiveDetailPrivateChatFragment ownerFragment = (LiveDetailPrivateChatFragment) this.owner;
                Message rongMessage = (Message) this.token;
                String content = this.text;
                String targetId = (String) this.controller;
                RongGroupManager.ReplySnapshot replySnapshot = (RongGroupManager.ReplySnapshot) this.callback;
                Set set = ownerFragment.messageKeys;
                // If the fragment's view is not ready, the message is dropped: nothing is appended
                // and the unread count is left as it is.
                if (ownerFragment.isViewReady()) {
                    UserInfo userInfo;
                    MessageContent mcontent = rongMessage.getContent();
                    String name = null;
                    TextMessage textMessage = mcontent instanceof TextMessage ? (TextMessage) mcontent : null;
                    if (textMessage != null && (userInfo = textMessage.getUserInfo()) != null) {
                        name = userInfo.getName();
                    }
                    
                    // The name is resolved in order: the sender name from the message's user info,
                    // then the anchor's name, then a string resource. For example, a message with
                    // no user info and an anchor with a blank name ends up with the resource
                    // label.
                    if (name == null) {
                        name = "";
                    }
                    if (StringUtils.isBlank(name)) {
                        name = ownerFragment.anchor.getName();
                        if (StringUtils.isBlank(name)) {
                            name = ownerFragment.getString(R.string.live_chat_role_anchor);
                        }
                    }
                    MessageContent mcontent2 = rongMessage.getContent();
                    TextMessage textMessage2 = mcontent2 instanceof TextMessage ? (TextMessage) mcontent2 : null;
                    Uri portraitUri = null;
                    if (textMessage2 != null && (userInfo = textMessage2.getUserInfo()) != null) {
                        portraitUri = userInfo.getPortraitUri();
                    }
                    
                    // The portrait works the same way: a missing or blank portrait URI from the
                    // message falls back to the anchor's avatar, which is used as it comes.
                    String portrait = (portraitUri == null) ? null : portraitUri.toString();
                    if (portrait == null) {
                        portrait = "";
                    }
                    if (StringUtils.isBlank(portrait)) {
                        portrait = ownerFragment.anchor.getAvatar();
                    }
                    // Non-blank content marks an image message, so the preview becomes the fixed
                    // image label and the type becomes "image". Otherwise the preview is targetId
                    // and the type is "text".
                    String preview = !StringUtils.isBlank(content) ? "[图片]" : targetId;
                    String messageType = !StringUtils.isBlank(content) ? "image" : "text";
                    long sentTime = rongMessage.getSentTime();
                    // A sent time of 0 or below is replaced with the current time. The five reply
                    // fields are copied from the snapshot, and the message is recorded as already
                    // sent.
                    ownerFragment.appendMessage(new SocialChatMessage(name, 0L, portrait, preview, messageType, content, sentTime > 0 ? Long.valueOf(sentTime).longValue() : System.currentTimeMillis(), "", replySnapshot.getSender(), replySnapshot.getContent(), replySnapshot.getMediaType(), replySnapshot.getMessageUid(), replySnapshot.getMessageId(), false, false, SocialChatMessage.SEND_STATUS_SENT));
                    ownerFragment.clearPrivateMessageUnread();
                    break;
                }
                break;
        }
    }
}
