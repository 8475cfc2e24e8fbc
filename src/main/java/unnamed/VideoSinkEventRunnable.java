/*
 * Delivers one VideoSink.Listener notification per run, chosen by kind. 0 reports a dropped frame,
 * 1 the first rendered frame, and any other value a frame available for rendering.
 */
package unnamed;

import androidx.media3.exoplayer.video.VideoSink;

public final class VideoSinkEventRunnable implements Runnable {

    /**
     * Fixed at construction, so each instance always sends the same notification.
     */
    public final int kind;

    public final VideoSink.Listener listener;

    public VideoSinkEventRunnable(VideoSink.Listener listener, int kind) {
        this.kind = kind;
        this.listener = listener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        VideoSink.Listener listener = this.listener;
        switch (kind) {
            case 0:
                listener.onFrameDropped();
                return;
            case 1:
                listener.onFirstFrameRendered();
                return;
            default:
                listener.onFrameAvailableForRendering();
                return;
        }
    }
}
