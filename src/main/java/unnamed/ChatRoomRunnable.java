/*
 * Defers a chat room step until an outcome is known, then acts on the activity by mode, with flag
 * as success: group load (0), room join and refresh (1), join result (2), or connection result
 * (any other value). Success paths join, refresh or send the pending message. Failures clear the
 * pending message and show a toast, in mode 0 only when a message is waiting. Mode 1 does nothing
 * on failure.
 */
package unnamed;

import com.dorvetor.qyty.ui.social.ChatRoomActivity;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.utils.AppExtKt;

public final class ChatRoomRunnable implements Runnable {
    // Selects which callback body run() executes.
    public final int mode;
    public final ChatRoomActivity activity;
    public final boolean flag;

    /**
     * Always builds mode 0, the group-load callback.
     */
    public ChatRoomRunnable(ChatRoomActivity activity, boolean flag) {
        this.mode = 0;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                // Recorded before branching, so a failed load also sets groupLoaded to false.
                activity.groupLoaded = flag;
                if (flag) {
                    ChatRoomViewModel viewModel = (ChatRoomViewModel) activity.getViewModel();
                    long groupId = activity.groupId;
                    // The latest 100 messages are fetched only for a positive id; the pending
                    // message is sent either way.
                    if (groupId > 0L) {
                        viewModel.launch(false, null, new FetchMessagesBlock(viewModel, groupId, 100, null));
                    }
                    activity.sendPendingMessage();
                } else if (activity.pendingMessage != null) {
                    // The group did not load: the waiting text is dropped with a word, not kept silently.
                    activity.pendingMessage = null;
                    AppExtKt.showToast(activity.getString(R.string.message_group_load_fail));
                }
                return;
            case 1: {
                int roomMode = ChatRoomActivity.roomMode;
                if (flag) {
                    activity.joinRoom();
                    activity.refreshRoom();
                }
                return;
            }
            case 2:
                if (!flag) {
                    activity.pendingMessage = null;
                    String string = activity.getString(R.string.social_join_fail);
                    AppExtKt.showToast(string);
                } else {
                    activity.groupLoaded = true;
                    activity.sendPendingMessage();
                }
                return;
            default:
                if (!flag) {
                    activity.pendingMessage = null;
                    String string = activity.getString(R.string.social_im_not_connected);
                    AppExtKt.showToast(string);
                } else {
                    int roomMode = ChatRoomActivity.roomMode;
                    activity.joinRoom();
                    activity.sendPendingMessage();
                }
                return;
        }
    }

    /**
     * Any mode other than 0, 1 or 2 runs the connection branch.
     */
    public ChatRoomRunnable(boolean flag, ChatRoomActivity activity, int mode) {
        this.mode = mode;
        this.flag = flag;
        this.activity = activity;
    }
}
