/*
 * Runnable that passes a stored audio track config and its event dispatcher to one of two static
 * EventDispatcher methods, chosen by id when it runs.
 */
package unnamed;

import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AudioEventRunnable implements Runnable {
    public final int id;
    public final AudioRendererEventListener.EventDispatcher dispatcher;
    public final AudioSink.AudioTrackConfig config;

    public AudioEventRunnable(AudioRendererEventListener.EventDispatcher dispatcher, AudioSink.AudioTrackConfig config, int i) {
        this.id = i;
        this.dispatcher = dispatcher;
        this.config = config;
    }

    @Override
    public final void run() {
        // Only 0 selects j; every other id, not just 1, falls through to g.
        switch (this.id) {
            case 0:
                AudioRendererEventListener.EventDispatcher.j(this.dispatcher, this.config);
                return;
            default:
                AudioRendererEventListener.EventDispatcher.g(this.dispatcher, this.config);
                return;
        }
    }
}
