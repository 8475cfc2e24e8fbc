/*
 * Builds and shows a popup menu on a chat message's long click, for one of three hosts picked by
 * kind: a ChatActivity (0), a ChatRoomActivity (1) or a LiveDetailPrivateChatFragment (2). Each
 * menu has a copy item with id 1 and at most one item with id 2. For kinds 0 and 2 that item is
 * image download, shown when the message is an image whose url ChatActivity.canDownloadImage
 * accepts. For kind 1 it is a recall action. Item clicks go to a separate dispatcher built from
 * the same url and either the message or the anchor view.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.widget.PopupMenu;

import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qyty.ui.social.ChatActivity;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.base.ShyBaseActivity;

/**
 * Shows the context menu of a chat message on long click.
 */
public final class ChatMessageLongClickListener implements View.OnLongClickListener {

    /**
     * Always sets kind 2, so onLongClick takes its last branch and casts the host to the fragment.
     */
    public ChatMessageLongClickListener(final View anchorView, final LiveDetailPrivateChatFragment target, final SocialChatMessage message, final String imgUrl) {
        this.kind = 2;
        this.$anchorView = anchorView;
        this.$this = target;
        this.$message = message;
        this.$imgUrl = imgUrl;
    }

    /**
     * kind must be 0 for a ChatActivity host or 1 for a ChatRoomActivity host, because onLongClick
     * casts by kind; any other value reaches the fragment cast and throws ClassCastException.
     */
    public ChatMessageLongClickListener(final ShyBaseActivity target, final View anchorView, final SocialChatMessage message, final String imgUrl, final int kind) {
        this.kind = kind;
        this.$this = target;
        this.$anchorView = anchorView;
        this.$message = message;
        this.$imgUrl = imgUrl;
    }

    @Override
    public final boolean onLongClick(final View view) {
        // Always true, so the long press is consumed and no ordinary click follows it.
        boolean handled = true;
        if (kind == 0) {
            String urls = $imgUrl;
            SocialChatMessage msg = $message;
            Context context = (ChatActivity) $this;
            PopupMenu popup = new PopupMenu(context, $anchorView, 0);
            // Ids 1 and 2 with orders 0 and 1 keep copy first and give the second item its own id.
            popup.getMenu().add(0, 1, 0, context.getString(R.string.social_chat_action_copy));
            if (msg.isImage() && ChatActivity.canDownloadImage(urls)) {
                popup.getMenu().add(0, 2, 1, context.getString(R.string.social_chat_action_download_image));
            }

            popup.setOnMenuItemClickListener(new ChatCallbackDispatcher(urls, context, msg, 0)::onMenuItemClick);
            popup.show();
        } else if (kind == 1) {
            String url = $imgUrl;
            SocialChatMessage msg = $message;
            ChatRoomActivity activity = (ChatRoomActivity) $this;
            TextView anchor = (TextView) $anchorView;
            PopupMenu popup = new PopupMenu(activity, anchor, 0);
            popup.getMenu().add(0, 1, 0, activity.getString(R.string.social_chat_action_copy));
            // Recall is offered only while the room list is scrolled to the bottom and the message
            // has a non-blank uid and a sent time above zero; its label is hard-coded rather than
            // a resource.
            if (activity.scrolledToBottom && !StringUtils.isBlank(msg.getMessageUid()) && msg.getSentTime() > 0L) {
                popup.getMenu().add(0, 2, 1, "撤回");
            }

            popup.setOnMenuItemClickListener(new ChatCallbackDispatcher(activity, url, msg, 1)::onMenuItemClick);
            popup.show();
        } else {
            String imgUrl = $imgUrl;
            SocialChatMessage message = $message;
            androidx.fragment.app.Fragment target = (LiveDetailPrivateChatFragment) $this;
            View anchorView = $anchorView;
            // The popup takes its context from the anchor view, while labels come from the
            // fragment's getString.
            PopupMenu popup = new PopupMenu(anchorView.getContext(), anchorView, 0);
            popup.getMenu().add(0, 1, 0, target.getString(R.string.social_chat_action_copy));
            if (message.isImage() && ChatActivity.canDownloadImage(imgUrl)) {
                popup.getMenu().add(0, 2, 1, target.getString(R.string.social_chat_action_download_image));
            }

            // The fragment case uses MultiEventListener with code 16, which gets the url and
            // anchor view but not the message.
            popup.setOnMenuItemClickListener(new MultiEventListener(imgUrl, anchorView, 16)::onMenuItemClick);
            popup.show();
        }
        return handled;
    }

    /**
     * Chooses the branch in onLongClick and so the type the host must have.
     */
    public final int kind;

    /**
     * Held as Object and cast per kind when the menu is built.
     */
    public final Object $this;

    public final View $anchorView;

    public final SocialChatMessage $message;

    public final String $imgUrl;
}
