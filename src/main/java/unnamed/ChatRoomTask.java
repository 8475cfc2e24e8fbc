/*
 * A Runnable that applies one of two updates to a ChatRoomActivity, chosen by the action code
 * given at construction.
 */
package unnamed;

import com.dorvetor.qyty.ui.social.ChatRoomActivity;

public final class ChatRoomTask implements Runnable {
    public final int action;
    public final ChatRoomActivity activity;

    public ChatRoomTask(ChatRoomActivity chatRoomActivity, int i) {
        this.action = i;
        this.activity = chatRoomActivity;
    }

    @Override
    public final void run() {
        // Action 0 refreshes the unread banner and then updates the last read time. Any other
        // value only updates the last read time.
        switch (this.action) {
            case 0: {
                int zero = ChatRoomActivity.ZERO;
                this.activity.updateUnreadBanner();
                this.activity.updateLastReadTime();
                return;
            }
            default: {
                int zero = ChatRoomActivity.ZERO;
                this.activity.updateLastReadTime();
                return;
            }
        }
    }
}
