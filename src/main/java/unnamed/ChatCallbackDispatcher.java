/*
 * Handles taps on the chat message popup menus, choosing the screen by kind: 0 reads the payloads
 * as a ChatActivity, the message and its text, and any other kind reads them as a
 * ChatRoomActivity, the message and its text. Item id 1 copies the text and item id 2 acts on the
 * message. Any other id returns false, so the click is not consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.MenuItem;

import com.dorvetor.qyty.data.SocialChatMessage;
import com.dorvetor.qyty.ui.social.ChatActivity;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;
import com.dorvetor.tybase.utils.UrlUtils;

/**
 * The chat message menus: kind 0 the one-to-one chat menu, any other kind the chat-room menu. The
 * branches that ran Rong SDK and media3 internals are left out (only library code reached them).
 */
public final class ChatCallbackDispatcher implements MenuItemClickListener {
    /**
     * Selects the branch in onMenuItemClick; only 0 is special, and every other value takes the
     * chat-room branch.
     */
    public final int kind;
    /**
     * onMenuItemClick casts the payload slots to activity (1), message (2) and text (3), so each
     * constructor must fill them to match.
     */
    public final Object payload1;
    public final Object payload2;
    public final Object payload3;

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        switch (this.kind) {
            case 0:
                ChatActivity chatActivity = (ChatActivity) this.payload1;
                SocialChatMessage message = (SocialChatMessage) this.payload2;
                String text = (String) this.payload3;
                int itemId = item.getItemId();
                if (itemId == 1) {
                    AppExtKt.copyTxt(text, chatActivity);
                } else {
                    if (itemId != 2) {
                        return false;
                    }
                    // The stored image URL is expanded with UrlUtils.fullUrl before it is handed
                    // to the downloader.
                    ChatImageDownloader.downloadImage(chatActivity, UrlUtils.INSTANCE.fullUrl(message.getImageUrl()));
                }
                return true;
            default:
                ChatRoomActivity chatRoomActivity = (ChatRoomActivity) this.payload1;
                String roomText = (String) this.payload3;
                SocialChatMessage roomMessage = (SocialChatMessage) this.payload2;
                int roomItemId = item.getItemId();
                if (roomItemId != 1) {
                    if (roomItemId != 2) {
                        return false;
                    }
                    // Group id, sender uid, message uid and sent time are read now and passed to
                    // RecallMessageCoroutine. It runs through the view model's launch, and the
                    // same refresh callback is also wrapped in a UiActionDispatcher.
                    long groupId = chatRoomActivity.groupId;
                    long senderUid = roomMessage.getSenderUid();
                    MessageRefreshCallback refreshCallback = new MessageRefreshCallback(chatRoomActivity, roomMessage, 0);
                    ((ChatRoomViewModel) chatRoomActivity.getViewModel()).launch(
                            false,
                            (kotlin.jvm.functions.Function1) new UiActionDispatcher(10, refreshCallback),
                            new RecallMessageCoroutine(groupId, refreshCallback, senderUid, roomMessage.getMessageUid(), roomMessage.getSentTime(), null));
                } else {
                    Object systemService = chatRoomActivity.getSystemService("clipboard");
                    // A service that is missing or of another type skips the copy, but the copied
                    // toast below is still shown.
                    ClipboardManager clipboardManager = systemService instanceof ClipboardManager ? (ClipboardManager) systemService : null;
                    if (clipboardManager != null) {
                        clipboardManager.setPrimaryClip(ClipData.newPlainText("chat_message", roomText));
                    }
                    String string = chatRoomActivity.getString(R.string.social_chat_action_copied);
                    AppExtKt.showToast(string);
                }
                return true;
        }
    }

    /**
     * Puts first in payload3 and second in payload1; kind 0 relies on this layout.
     */
    public ChatCallbackDispatcher(Object first, Object second, Object third, int i) {
        this.kind = i;
        this.payload3 = first;
        this.payload1 = second;
        this.payload2 = third;
    }

    /**
     * Chosen when the second argument is statically a String; it fills the slots directly as
     * activity, text and message.
     */
    public ChatCallbackDispatcher(Object first, String text, Object third, int i) {
        this.kind = i;
        this.payload1 = first;
        this.payload3 = text;
        this.payload2 = third;
    }
}
