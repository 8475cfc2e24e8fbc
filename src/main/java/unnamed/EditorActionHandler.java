/*
 * Single editor-action listener whose kind, fixed at construction, decides what the target object
 * is and how a keyboard action is handled. The search kinds (0, 2 and every value outside 0 to 4)
 * react only to the search action: they cancel the fragment's pending runnable on its main
 * handler, then hand the current input text over at once. The send kinds (1, 3, 4) trigger a send,
 * and kinds 1 and 3 also accept an Enter key press. Returning true consumes the action; returning
 * false leaves it to the platform's default handling.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.text.Editable;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dorvetor.qyty.databinding.FragmentHotMatchBinding;
import com.dorvetor.qyty.databinding.FragmentMatchListBinding;
import com.dorvetor.qyty.ui.event.BasketballMatchFragment;
import com.dorvetor.qyty.ui.event.HotMatchFragment;
import com.dorvetor.qyty.ui.event.MatchListFragment;
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment;
import com.dorvetor.qyty.ui.social.ChatRoomActivity;

import java.util.Set;

public final class EditorActionHandler implements TextView.OnEditorActionListener {
    /**
     * Selects the switch branch in onEditorAction; each value from 0 to 4 has its own branch and
     * any other value falls to the match-list branch.
     */
    public final int kind;
    /**
     * Cast to a different type in each branch, so a kind paired with a target of another type
     * throws ClassCastException on the first editor action.
     */
    public final Object target;

    public EditorActionHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    // Action id 3 is search, 4 is send; key code 66 is Enter and action 0 is a key press.
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Starts as null so that a missing text, or a null toString result, falls back to an empty
        // query below.
        String str = null;
        switch (this.kind) {
            case 0:
                BasketballMatchFragment basketballMatchFragment = (BasketballMatchFragment) this.target;
                if (i != 3) {
                    return false;
                }
                // Cancels any runnable still queued on the main handler, so it does not run after
                // the search issued here.
                DispatchRunnable dispatchRunnable = basketballMatchFragment.pendingTask;
                if (dispatchRunnable != null) {
                    basketballMatchFragment.mainHandler.removeCallbacks(dispatchRunnable);
                }
                // The Editable may be null; in that case the query sent is an empty string rather
                // than null.
                Editable text = ((FragmentMatchListBinding) basketballMatchFragment.getBinding()).searchInput.getText();
                if (text != null) {
                    str = text.toString();
                }
                if (str == null) {
                    str = "";
                }
                basketballMatchFragment.dispatchSearchQuery(str);
                return true;
            case 1:
                MultiActionRunnable multiActionRunnable = (MultiActionRunnable) this.target;
                int chatRoomFlags = ChatRoomActivity.NO_FLAGS;
                // Enter counts only on key-down (action 0), so the key-up of the same press does
                // not by itself invoke the runnable again.
                boolean z = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
                if (i == 4 || z) {
                    multiActionRunnable.invoke();
                    return true;
                }
                return false;
            case 2:
                HotMatchFragment hotMatchFragment = (HotMatchFragment) this.target;
                if (i != 3) {
                    return false;
                }
                // Same cancel-then-search order as kind 0, but using this fragment's own pending
                // runnable.
                Runnable dispatchRunnable2 = hotMatchFragment.pendingRunnable;
                if (dispatchRunnable2 != null) {
                    hotMatchFragment.mainHandler.removeCallbacks(dispatchRunnable2);
                }
                hotMatchFragment.onQueryChanged(((FragmentHotMatchBinding) hotMatchFragment.getBinding()).searchInput.getText().toString());
                return true;
            case 3:
                Function0 callback = (Function0) this.target;
                boolean z2 = keyEvent != null && keyEvent.getKeyCode() == 66 && keyEvent.getAction() == 0;
                // Fires on the send action, or on an Enter key-down even when the action id is
                // something else.
                if (i != 4) {
                    if (!z2) {
                        return false;
                    }
                }
                callback.invoke();
                return true;
            case 4:
                LiveDetailPrivateChatFragment liveDetailPrivateChatFragment = (LiveDetailPrivateChatFragment) this.target;
                // Only the send action triggers here; Enter key events return false and are left
                // to default handling.
                if (i != 4) {
                    return false;
                }
                liveDetailPrivateChatFragment.sendInputText();
                return true;
            default:
                // Reached for every kind outside 0 to 4.
                MatchListFragment matchListFragment = (MatchListFragment) this.target;
                if (i != 3) {
                    return false;
                }
                MainThreadTask mainThreadTask = matchListFragment.pendingRunnable;
                if (mainThreadTask != null) {
                    matchListFragment.mainHandler.removeCallbacks(mainThreadTask);
                }
                Editable text2 = ((FragmentMatchListBinding) matchListFragment.getBinding()).searchInput.getText();
                if (text2 != null) {
                    str = text2.toString();
                }
                if (str == null) {
                    str = "";
                }
                // Sets the query on the fragment rather than dispatching it, after the same cancel
                // step as kind 0.
                matchListFragment.setSearchQuery(str);
                return true;
        }
    }
}
