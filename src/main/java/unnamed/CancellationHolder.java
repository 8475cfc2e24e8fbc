/*
 * Runs a one-time cancel. Under the object's lock it sets both flags and snapshots the callback
 * pair and the signal, then fires them outside the lock. Last, it clears cancelInProgress and
 * wakes any threads waiting on this object.
 */
package unnamed;

import android.os.CancellationSignal;

public final class CancellationHolder {
    public boolean canceled;
    /**
     * True only while cancel() is running its callbacks; threads waiting on this object are
     * notified once it is back to false.
     */
    public boolean cancelInProgress;
    public Object callbackPair;
    public Object cancellationSignal;

    public void cancel() {
        ChatCallbackDispatcher chatCallbackDispatcher;
        CancellationSignal signal;
        synchronized (this) {
            // A second call returns at once, so each target is fired at most once.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.cancelInProgress = true;
            chatCallbackDispatcher = (ChatCallbackDispatcher) this.callbackPair;
            signal = (CancellationSignal) this.cancellationSignal;
        }
        try {
            if (chatCallbackDispatcher != null) {
                Runnable runnable = (Runnable) chatCallbackDispatcher.payload3;
                Transition transition = (Transition) chatCallbackDispatcher.payload1;
                Runnable runnable2 = (Runnable) chatCallbackDispatcher.payload2;
                // When payload3 is set it replaces the transition path; otherwise the transition
                // is canceled before payload2 runs.
                if (runnable != null) {
                    runnable.run();
                } else {
                    transition.cancel();
                    runnable2.run();
                }
            }
            if (signal != null) {
                signal.cancel();
            }
        } finally {
            // Runs even when a callback throws, so the flag is reset and waiters are notified in
            // that case too.
            synchronized (this) {
                this.cancelInProgress = false;
                notifyAll();
            }
        }
    }
}
