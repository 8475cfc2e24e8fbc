/*
 * Returns the result of one of three static builder helpers applied to the held LoadControl. Kind
 * 0 uses DefaultPreloadManager.Builder, while kind 1 and any other value use two different
 * ExoPlayer.Builder methods. Each get() call invokes the chosen helper again.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.LoadControl;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;

public final class PlayerBuilderSupplier implements ObjectProvider {
    public final int kind;
    public final LoadControl loadControl;

    public PlayerBuilderSupplier(LoadControl loadControl, int i) {
        this.kind = i;
        this.loadControl = loadControl;
    }

    @Override // unnamed.ObjectProvider
    public final Object get() {
        int i = this.kind;
        LoadControl loadControl = this.loadControl;
        switch (i) {
            case 0:
                return DefaultPreloadManager.Builder.c(loadControl);
            case 1:
                return ExoPlayer.Builder.g(loadControl);
            default:
                return ExoPlayer.Builder.v(loadControl);
        }
    }
}
