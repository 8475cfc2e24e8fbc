/*
 * Runnable that holds one target object and one long value, and on run passes the value to the
 * handler its type selects. This lets several posted callbacks share one class.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.source.preload.PreloadMediaSource;

import com.google.android.material.textfield.TextInputLayout;

public final class DispatchLongRunnable implements Runnable {
    public final int type;
    public final Object target;
    public final long value;

    @Override
    public final void run() {
        // Types 0 and 1 are handled explicitly. Every other type, negatives included, falls to the
        // default, which casts target to PreloadMediaSource, so a mismatched target throws
        // ClassCastException.
        switch (this.type) {
            case 0:
                AudioRendererEventListener.EventDispatcher.f((AudioRendererEventListener.EventDispatcher) this.target, this.value);
                return;
            case 1: {
                // Case 1 treats value as a date and formats it into the watcher's error format.
                // onError is called only after the error text is set.
                DateInputWatcher watcher = (DateInputWatcher) this.target;
                String dateString = DateStrings.formatDate(this.value);
                TextInputLayout textInputLayout = watcher.textInputLayout;
                // non-breaking spaces keep the date from wrapping inside the error text
                textInputLayout.setError(String.format(watcher.errorFormat, dateString.replace(' ', '\u00a0')));
                watcher.onError();
                return;
            }
            default:
                PreloadMediaSource.e((PreloadMediaSource) this.target, this.value);
                return;
        }
    }

    /**
     * The arguments come in the order target, value, type, which differs from the field order.
     */
    public DispatchLongRunnable(Object obj, long j, int i) {
        this.type = i;
        this.target = obj;
        this.value = j;
    }
}
