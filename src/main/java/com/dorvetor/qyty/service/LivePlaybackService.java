/*
 * Runs live playback inside a Media3 session service. onCreate builds an ExoPlayer with short
 * buffers and wraps it in a MediaSession held in mediaSession, the field that onGetSession serves
 * and onDestroy clears and releases. onCreate and onStartCommand both stop the service when
 * RegionFlags.isXiaomiYouthAllowed is false. onStartCommand also points the session activity at
 * LiveDetailActivity for the live ID in the start intent. onTaskRemoved keeps the service alive
 * only while media is queued and set to play.
 */
package com.dorvetor.qyty.service;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.media3.common.AudioAttributes;
import androidx.media3.common.Player;
import androidx.media3.exoplayer.DefaultLoadControl;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;

import com.dorvetor.qyty.ui.live.LiveDetailActivity;

import unnamed.FailureResult;
import unnamed.ForegroundStartListener;
import unnamed.RegionFlags;
import unnamed.ResultUtils;
import unnamed.UnitValue;

public final class LivePlaybackService extends MediaSessionService {

    private static final String TAG = "LivePlaybackService";
    private static final int REQUEST_CODE_SESSION = 0;

    public static final String EXTRA_LIVE_ID = "extra_live_id";
    public static final String EXTRA_TITLE = "extra_title";

    public MediaSession mediaSession;

    /**
     * From API 31, Android can refuse to start a foreground service from the background, so
     * ForegroundStartListener is registered only on those versions.
     */
    private final void registerForegroundServiceFallback() {
        if (!(Build.VERSION.SDK_INT >= 31)) {
            return;
        }
        setListener(new ForegroundStartListener(this));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!RegionFlags.isXiaomiYouthAllowed()) {
            stopSelf();
            return;
        }
        // player is declared outside the try so the failure path can release a player that was
        // built before the session builder threw.
        ExoPlayer player = null;
        Object result;
        try {
            registerForegroundServiceFallback();
            DefaultLoadControl.Builder lcBuilder = new DefaultLoadControl.Builder();
            // The arguments are, in milliseconds, the minimum buffer, the maximum buffer, the
            // buffer needed to start playback and the buffer needed after a rebuffer: 1 s, 6 s,
            // 0.5 s and 1 s.
            lcBuilder.setBufferDurationsMs(1000, 6000, 500, 1000);
            DefaultLoadControl lc = lcBuilder.build();
            ExoPlayer.Builder playerBuilder = new ExoPlayer.Builder(this);
            playerBuilder.setLoadControl(lc);
            AudioAttributes.Builder audioBuilder2 = new AudioAttributes.Builder();
            audioBuilder2.setContentType(3);
            audioBuilder2.setUsage(1);
            // true lets the player manage audio focus itself, and noisy handling pauses playback
            // when audio output switches away, such as on a headphone unplug.
            playerBuilder.setAudioAttributes(audioBuilder2.build(), true);
            playerBuilder.setHandleAudioBecomingNoisy(true);
            player = playerBuilder.build();
            if (player == null) throw new IllegalArgumentException("Required value was null.");
            this.mediaSession = new MediaSession.Builder(this, (Player) player).build();
            kotlin.Unit unitValue = UnitValue.INSTANCE;
            result = unitValue;
        } catch (Throwable th) {
            result = new FailureResult(th);
        }

        Throwable error = ResultUtils.exceptionOrNull(result);
        if (error != null) {
            Log.e("LivePlaybackService", "Unable to initialize playback service", error);
            // Session and player are released in separate try blocks, so a failure on one still
            // releases the other. mediaSession is then nulled so onGetSession hands out nothing.
            try {
                MediaSession mediaSession = this.mediaSession;
                if (mediaSession != null) {
                    mediaSession.release();
                }
            } catch (Throwable th2) {
            }
            this.mediaSession = null;
            try {
                ExoPlayer exoPlayer = player;
                if (exoPlayer != null) {
                    exoPlayer.release();
                }
            } catch (Throwable th3) {
            }
            stopSelf();
        }
    }

    @Override
    public void onDestroy() {
        // The field is cleared first, so onGetSession returns null during teardown. The player is
        // released before its session, and each failure is logged separately without skipping the
        // other step.
        MediaSession session = this.mediaSession;
        this.mediaSession = null;
        Object playerResult;
        if (session != null) {
            try {
                Player player = session.getPlayer();
                if (player != null) {
                    player.release();
                    playerResult = UnitValue.INSTANCE;
                } else {
                    playerResult = null;
                }
            } catch (Throwable e) {
                playerResult = new FailureResult(e);
            }
        } else {
            playerResult = null;
        }
        Throwable playerError = ResultUtils.exceptionOrNull(playerResult);
        if (playerError != null) {
            Log.w("LivePlaybackService", "Unable to release playback player", playerError);
        }
        Object sessionResult = null;
        if (session != null) {
            try {
                session.release();
                sessionResult = UnitValue.INSTANCE;
            } catch (Throwable e2) {
                sessionResult = new FailureResult(e2);
            }
        }
        Throwable sessionError = ResultUtils.exceptionOrNull(sessionResult);
        if (sessionError != null) {
            Log.w("LivePlaybackService", "Unable to release media session", sessionError);
        }
        super.onDestroy();
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo info) {
        // This is null after a failed setup or after onDestroy, and Media3 treats a null session
        // as rejecting the controller.
        return this.mediaSession;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!RegionFlags.isXiaomiYouthAllowed()) {
            stopSelf(startId);
            return Service.START_NOT_STICKY;
        }
        Object result;
        try {
            result = super.onStartCommand(intent, flags, startId);
        } catch (Throwable e) {
            result = new FailureResult(e);
        }
        Throwable throwable = ResultUtils.exceptionOrNull(result);
        if (throwable != null) {
            Log.w(TAG, "MediaSessionService onStartCommand failed: " + throwable.getMessage(), throwable);
            // 降级：返回非粘性模式，避免系统重投递导致再次触发
            result = Service.START_NOT_STICKY;
        }
        int startMode = ((Number) result).intValue();
        if (intent != null) {
            // A missing live ID reads as 0 and a missing title as "", so only positive IDs update
            // the session activity. For example, ID 1024 with no title gives an intent whose title
            // is "".
            int liveId = intent.getIntExtra(EXTRA_LIVE_ID, 0);
            String title = intent.getStringExtra(EXTRA_TITLE);
            if (title == null) {
                title = "";
            }
            if (liveId > 0) {
                updateSessionActivity(liveId, title);
            }
        }
        return startMode;
    }

    @Override
    public void onTaskRemoved(Intent intent) {
        MediaSession session = this.mediaSession;
        Player player = session != null ? session.getPlayer() : null;
        // The service stops itself when there is no session, the player is not set to play, or
        // nothing is queued; otherwise playback outlives the removed task.
        if (player == null || !player.getPlayWhenReady() || player.getMediaItemCount() == 0) {
            stopSelf();
        }
    }

    private void updateSessionActivity(int liveId, String title) {
        Intent intent = new Intent(this, LiveDetailActivity.class);
        intent.putExtra(EXTRA_LIVE_ID, liveId);
        intent.putExtra(EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A fixed request code with FLAG_UPDATE_CURRENT reuses one PendingIntent and overwrites
        // its extras, so the session opens the most recently started live. CLEAR_TOP with
        // SINGLE_TOP delivers the intent to an existing LiveDetailActivity instead of creating
        // another.
        PendingIntent pendingIntent = PendingIntent.getActivity(
        this,
        REQUEST_CODE_SESSION,
        intent,
        PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT
        );
        MediaSession session = this.mediaSession;
        if (session != null) {
            session.setSessionActivity(pendingIntent);
        }
    }

}
