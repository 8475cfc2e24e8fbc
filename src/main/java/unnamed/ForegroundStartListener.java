/*
 * Handles the case where the media session service is refused a foreground start. It logs a
 * warning and tries to pause the session's player. Any error from that attempt is caught and
 * logged, and the service is then stopped in every case.
 */
package unnamed;

import android.util.Log;

import androidx.media3.common.Player;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.dorvetor.qyty.service.LivePlaybackService;

public final class ForegroundStartListener
        implements MediaSessionService.Listener {

    public final LivePlaybackService service;

    public ForegroundStartListener(LivePlaybackService service) {
        super();
        this.service = service;
    }

    @Override // androidx.media3.session.MediaSessionService.Listener
    public final void onForegroundServiceStartNotAllowedException() {
        Log.w("LivePlaybackService", "Foreground playback service start is not allowed, stop background playback");
        LivePlaybackService service = this.service;
        // Ends up as UnitValue after a pause, as null when there is no session or player, or as a
        // FailureResult wrapping the thrown error. Only the FailureResult gives a non-null
        // exception below.
        Object result;
        try {
            MediaSession mediaSession = service.mediaSession;
            Player player = mediaSession != null ? mediaSession.getPlayer() : null;
            if (player != null) {
                player.setPlayWhenReady(false);
                player.pause();
                result = UnitValue.INSTANCE;
            } else {
                result = null;
            }
        } catch (Throwable th) {
            result = new FailureResult(th);
        }
        Throwable invoke = ResultUtils.exceptionOrNull(result);
        if (invoke != null) {
            Log.w("LivePlaybackService", "Unable to pause rejected foreground playback", invoke);
        }
        // Runs even when pausing failed, so the service does not stay alive after the rejection.
        service.stopSelf();
    }
}
