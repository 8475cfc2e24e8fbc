/*
 * Wraps a PreloadException and a kind so a ListenerSet can deliver it to each listener. invoke
 * casts every listener to PreloadManagerListener and passes the error and listener to
 * BasePreloadManager.b for kind 0 or to BasePreloadManager.g for any other kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.media3.exoplayer.source.preload.PreloadManagerListener;

public final class PreloadErrorEvent implements ListenerSet.Event {
    public final int kind;
    public final PreloadException error;

    public PreloadErrorEvent(PreloadException preloadException, int i) {
        this.kind = i;
        this.error = preloadException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        int i = this.kind;
        PreloadException error = this.error;
        // The cast throws ClassCastException if the set holds any other listener type.
        PreloadManagerListener listener = (PreloadManagerListener) obj;
        switch (i) {
            case 0:
                BasePreloadManager.b(error, listener);
                return;
            default:
                BasePreloadManager.g(error, listener);
                return;
        }
    }
}
