/*
 * Runnable that performs one of six posted actions, chosen by type: set a typeface, call a bottom
 * sheet behavior's K, deliver a result or an intent-sender failure to a result registry, report a
 * finished swipe once animations settle, or pass a bundle to a result receiver. Each instance
 * holds an owner, an argument and an int code, and the meaning of each depends on type. The
 * general constructors differ only in parameter order, and only the TextView constructor fixes
 * type to 0.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.io.Serializable;
import java.util.ArrayList;

public final class DispatchRunnable2 implements Runnable {
    public final int type;
    public final Object argument;
    public final Object owner;
    public final int code;

    /**
     * Stores the TextView as argument and the Typeface as owner. code becomes the style passed to
     * setTypeface.
     */
    public DispatchRunnable2(TextView textView, Typeface typeface, int i) {
        this.type = 0;
        this.argument = textView;
        this.owner = typeface;
        this.code = i;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ((TextView) this.argument).setTypeface((Typeface) this.owner, this.code);
                return;
            case 1:
                ((BottomSheetBehavior) this.owner).K(this.code, (View) this.argument, false);
                return;
            case 2: {
                // Case 2 looks up the key registered for code. A code with no key drops the result
                // without storing or delivering it.
                ResultRegistry registry = (ComponentResultRegistry) this.owner;
                Serializable result = (Serializable) ((SyncResult) this.argument).value;
                String key = (String) registry.requestCodeToKey.get(this.code);
                if (key != null) {
                    CallbackEntry entry = (CallbackEntry) registry.keyToCallback.get(key);
                    if (entry != null) {
                        ResultCallback resultCallback = entry.callback;
                        if (resultCallback != null) {
                            // The callback fires only if the key is still in launchedKeys.
                            // Removing the key there turns a second delivery for the same key into
                            // a no-op. When a callback exists, the result is never kept for later,
                            // even if it was not delivered.
                            if (registry.launchedKeys.remove(key)) {
                                resultCallback.onResult(result);
                            }
                            return;
                        }
                    }
                    // no live callback: keep the result until one is registered
                    registry.pendingResults.remove(key);
                    // A later result for the same key overwrites the earlier one in
                    // parsedPendingResults.
                    registry.parsedPendingResults.put(key, result);
                }
                return;
            }
            case 3: {
                ComponentResultRegistry woVar = (ComponentResultRegistry) this.owner;
                IntentSender.SendIntentException sendIntentException = (IntentSender.SendIntentException) this.argument;
                // The exception is reported through the normal dispatchResult path as result code
                // 0, with an Intent whose action and extra carry the SendIntentException.
                woVar.dispatchResult(this.code, 0, new Intent().setAction("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST").putExtra("androidx.activity.result.contract.extra.SEND_INTENT_EXCEPTION", sendIntentException));
                return;
            }
            case 4: {
                RecoverAnimation animation = (RecoverAnimation) this.argument;
                RecyclerView.ViewHolder viewHolder = animation.viewHolder;
                SwipeTouchHelper helper = (SwipeTouchHelper) this.owner;
                int i3 = 0;
                RecyclerView recyclerView = helper.recyclerView;
                // The swipe is reported only while all of these hold: the helper still has a
                // RecyclerView, its s flag is set, the animation was not overridden, and the
                // holder still has an adapter position. If any fails, the runnable ends without
                // retrying.
                if (recyclerView != null && recyclerView.s && !animation.overridden && viewHolder.getAbsoluteAdapterPosition() != -1) {
                    RecyclerView.ItemAnimator itemAnimator = helper.recyclerView.getItemAnimator();
                    // A running item animator, or any recover animation that has not ended, leads
                    // to the repost below. For example, with three animations where the second has
                    // not ended, the loop breaks at index 1. onSwiped receives the holder and code
                    // only after every animation has ended.
                    if (itemAnimator == null || !itemAnimator.isRunning()) {
                        ArrayList animations = helper.recoverAnimations;
                        int size = animations.size();
                        while (true) {
                            if (i3 >= size) {
                                helper.callback.onSwiped(viewHolder, this.code);
                                return;
                            }
                            if (!((RecoverAnimation) animations.get(i3)).ended) {
                                break;
                            }
                            i3++;
                        }
                    }
                    // other animations are still running; try again on the next frame
                    helper.recyclerView.post(this);
                }
                return;
            }
            default:
                ((BundleResultReceiver) this.owner).onReceiveResult(this.code, (Bundle) this.argument);
                return;
        }
    }

    /**
     * Parameters come in the order owner, argument, code, type.
     */
    public DispatchRunnable2(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.owner = obj;
        this.argument = obj2;
        this.code = i;
    }

    /**
     * Fills the same fields as the constructor above but takes code before argument.
     */
    public DispatchRunnable2(Object obj, int i, Object obj2, int i2) {
        this.type = i2;
        this.owner = obj;
        this.code = i;
        this.argument = obj2;
    }
}
