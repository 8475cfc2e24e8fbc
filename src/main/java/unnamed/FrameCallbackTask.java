/*
 * Serves as a Choreographer frame callback whose action is chosen by kind. Kind 0 runs a Runnable,
 * and kind 1 passes a CancellableContinuation and the frame time to HandlerDispatcherKt.a. Any
 * other kind posts a ProfileInstallRunnable for a Context to the main looper after a delay. The
 * payload type must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Choreographer;

import androidx.profileinstaller.ProfileInstallerInitializer;

import java.util.Random;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.android.HandlerDispatcherKt;

// Handles 3 separate Choreographer.FrameCallback implementations
public final class FrameCallbackTask implements Choreographer.FrameCallback {
    public final int kind;
    public final Object payload;

    public FrameCallbackTask(int kind, Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    public FrameCallbackTask(ProfileInstallerInitializer initializer, Context context) {
        this.kind = 2;
        this.payload = context;
    }

    @Override
    public final void doFrame(long frameTimeNanos) {
        switch (kind) {
            case 0:
                ((Runnable) payload).run();
                return;
            case 1:
                HandlerDispatcherKt.a((CancellableContinuation) payload, frameTimeNanos);
                return;
            default: {
                Context context = (Context) payload;
                Handler handler;
                if (Build.VERSION.SDK_INT >= 28) {
                    // From API 28 an async handler is used, so its messages are not held behind
                    // synchronization barriers.
                    handler = Handler.createAsync(Looper.getMainLooper());
                } else {
                    handler = new Handler(Looper.getMainLooper());
                }
                // Math.max(1000, 1) is 1000, so the random part is 0 to 999 ms. Added to the fixed
                // 5000, the delay falls between 5000 and 5999 ms.
                long inj = (new Random()).nextInt(Math.max(1000, 1));
                long prof = 5000;
                handler.postDelayed(new ProfileInstallRunnable(context, 1), inj + prof);
                return;
            }
        }
    }
}
