/*
 * Receives a Rong IM conversation lookup result for the live detail screen. It hands the
 * conversation, with the id captured at construction, to a SwitchRunnable2 posted to the
 * activity's UI thread. Errors are ignored.
 */
package unnamed;

import com.dorvetor.qyty.ui.live.LiveDetailActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

public final class ConversationResultCallback extends RongIMClient.ResultCallback {
    public final LiveDetailActivity activity;
    public final String conversationId;

    public ConversationResultCallback(LiveDetailActivity liveDetailActivity, String str) {
        this.activity = liveDetailActivity;
        this.conversationId = str;
    }

    @Override
    public final void onError(RongIMClient.ErrorCode errorCode) {
    }

    @Override
    public final void onSuccess(Object obj) {
        Conversation conversation = (Conversation) obj;
        LiveDetailActivity liveDetailActivity = this.activity;
        // runOnUiThread runs the runnable at once if the caller is already on the UI thread, and
        // otherwise queues it there.
        liveDetailActivity.runOnUiThread(new SwitchRunnable2(liveDetailActivity, this.conversationId, conversation, 15));
    }
}
