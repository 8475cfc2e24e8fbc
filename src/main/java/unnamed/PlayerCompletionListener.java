/*
 * Completion listener that clears DeepLinkRouter.player under DeepLinkRouter.lock when it refers
 * to the finished player, then releases that player.
 */
package unnamed;

import android.media.MediaPlayer;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {
    public PlayerCompletionListener() {
    }

    @Override // android.media.MediaPlayer.OnCompletionListener
    public final void onCompletion(MediaPlayer mediaPlayer) {
        synchronized (DeepLinkRouter.lock) {
            // The field is cleared only while it still refers to this player, so a newer player
            // stored there is kept.
            if (DeepLinkRouter.player == mediaPlayer) {
                DeepLinkRouter.player = null;
            }
        }
        // Release runs outside the lock and for every finished player, whether or not it was the
        // shared one.
        mediaPlayer.release();
    }
}
