/*
 * Runnable carrying four untyped values and a kind. Only kind 2 is handled; any other kind does
 * nothing. Kind 2 finishes sending a live-room chat message after a text check. A failed check
 * shows a toast. A passed check appends a local chat message and a danmaku line, then invokes the
 * send callback. It also sends through the chat room when the guest has joined one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import kotlin.collections.CollectionsKt;

import com.dorvetor.qyty.data.TextCheckResult;
import com.dorvetor.qyty.ui.live.LiveDetailActivity;
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment;
import com.dorvetor.qytyxm.R;
import com.dorvetor.tybase.im.RongChatRoomManager;
import com.dorvetor.tybase.model.ChatRole;
import com.dorvetor.tybase.model.LiveChatMessage;
import com.dorvetor.tybase.utils.AppExtKt;

public final class TaskRunnable implements Runnable {

    public final int kind;

    public final Object first;

    public final Object second;

    public final Object third;

    public final Object fourth;

    public TaskRunnable(Object first, Object second, Object third, Object fourth, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The four values are cast per kind. For kind 2 they are the check result, the activity,
        // the send callback and the original message.
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 2:
                TextCheckResult checkResult = (TextCheckResult) first;
                LiveDetailActivity this$0 = (LiveDetailActivity) second;
                Function0 send = (Function0) third;
                String msgContent = (String) fourth;
                // Only getOk() equal to 1 proceeds. Any other value shows the check's reason, or a
                // fixed fallback message when the reason is empty, and stops without sending.
                if (checkResult.getOk() != 1) {
                    String reason = checkResult.getReason();
                    if (StringUtils.isEmpty(reason)) {
                        reason = "包含违规内容，请修改后重试";
                    }
                    AppExtKt.showToast(reason);
                    return;
                }
                // The text returned by the check is preferred. An empty one falls back to the
                // original msgContent.
                String text = checkResult.getText();
                if (StringUtils.isEmpty(text)) {
                    text = msgContent;
                }
                // Sending through RongChatRoomManager needs both a joined guest chat and a
                // non-empty room id. Otherwise the message is shown only locally, under "我" with
                // role USER, and only send runs.
                if (this$0.guestChatJoined && !StringUtils.isEmpty(this$0.chatRoomId)) {
                    RongChatRoomManager rongChatRoomManager = RongChatRoomManager.INSTANCE;
                    String currentUserName = rongChatRoomManager.getCurrentUserName();
                    if (StringUtils.isEmpty(currentUserName)) {
                        // An empty user name becomes "我", so the chat line and the danmaku always
                        // have a sender label.
                        currentUserName = "我";
                    }
                    ChatRole currentUserRole = rongChatRoomManager.getCurrentUserRole();
                    LiveDetailChatFragment liveDetailChatFragment = this$0.chatFragment;
                    // If chatFragment is null, no chat line is appended, but the danmaku, the room
                    // send and send still run.
                    if (liveDetailChatFragment != null) {
                        int currentUserLevel = rongChatRoomManager.getCurrentUserLevel();
                        // A positive level becomes a formatted badge. For example, level 5 formats
                        // user_level_badge_format with 5. Level 0 or below gives an empty tag.
                        String userLevelTag = currentUserLevel > 0 ? this$0.getString(R.string.user_level_badge_format, Integer.valueOf(currentUserLevel)) : "";
                        // The message is appended locally before the room send starts, so it
                        // appears whatever the send's outcome.
                        liveDetailChatFragment.appendMessages(CollectionsKt.listOf(new LiveChatMessage(
                            userLevelTag, currentUserName, text, false, currentUserRole, false,
                            "", System.currentTimeMillis(), "", ""
                        )));
                    }
                    // The danmaku text is "name: text". For example, the name 我 and the text hi
                    // give "我: hi".
                    this$0.showDanmaku(currentUserName + ": " + text);
                    // MessageRefreshCallback is built from the activity, the sent text and 2.
                    rongChatRoomManager.sendTextMessageWithError(this$0.chatRoomId, text,
                            new MessageRefreshCallback(this$0, text, 2));
                    // send runs last on both paths, after the local display.
                    send.invoke();
                    return;
                }
                LiveDetailChatFragment liveDetailChatFragment2 = this$0.chatFragment;
                if (liveDetailChatFragment2 != null) {
                    int currentUserLevel2 = RongChatRoomManager.INSTANCE.getCurrentUserLevel();
                    // Same badge rule as the joined path, using the manager's level even though
                    // the sender shown is the fixed "我".
                    String userLevelTag2 = currentUserLevel2 > 0 ? this$0.getString(R.string.user_level_badge_format, Integer.valueOf(currentUserLevel2)) : "";
                    liveDetailChatFragment2.appendMessages(CollectionsKt.listOf(new LiveChatMessage(
                        userLevelTag2, "我", text, false, ChatRole.USER, false,
                        "", System.currentTimeMillis(), "", ""
                    )));
                }
                this$0.showDanmaku("我: " + text);
                send.invoke();
                return;
        }
    }
}
