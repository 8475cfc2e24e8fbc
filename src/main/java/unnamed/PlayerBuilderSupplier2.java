/*
 * ObjectProvider that passes its MediaSource.Factory to one of four static ExoPlayer.Builder
 * methods on each get. The method is chosen by id: 0, 1 and 2 each select their own method, and
 * any other id selects the fourth.
 */
package unnamed;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.MediaSource;

public final class PlayerBuilderSupplier2 implements ObjectProvider {
        public final int id;
        public final MediaSource.Factory provider;

        @Override
        public final Object get() {
            switch (this.id) {
                case 0:
                    return ExoPlayer.Builder.j(this.provider);
                case 1:
                    return ExoPlayer.Builder.p(this.provider);
                case 2:
                    return ExoPlayer.Builder.c(this.provider);
                default:
                    return ExoPlayer.Builder.h(this.provider);
            }
        }

        public PlayerBuilderSupplier2(MediaSource.Factory provider, int i) {
            this.id = i;
            this.provider = provider;
        }
    }
