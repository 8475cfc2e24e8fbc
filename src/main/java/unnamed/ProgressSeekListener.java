/*
 * Connects the replay seek bar to the media controller. While the user drags, the time label
 * previews the position, and on release the player seeks. Progress is read as thousandths of the
 * current duration. A drag sets owner.dragging and stops the progress ticker; release clears the
 * flag, refreshes progress from the player and restarts the ticker.
 */
package unnamed;

import android.widget.SeekBar;

import androidx.media3.common.Player;
import androidx.media3.session.MediaController;

import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding;

public final class ProgressSeekListener implements SeekBar.OnSeekBarChangeListener {
    public final ActivityLiveDetailBinding binding;
    public final LivePlayerControls owner;

    public ProgressSeekListener(LivePlayerControls livePlayerControls, ActivityLiveDetailBinding activityLiveDetailBinding) {
        this.owner = livePlayerControls;
        this.binding = activityLiveDetailBinding;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        MediaController mediaController;
        // Only user drags update the label, and only while a media controller exists.
        if (fromUser && (mediaController = this.owner.playerVisibleCheck.activity.mediaController) != null) {
            long validDuration = LivePlayerControls.getValidDuration(mediaController);
            if (validDuration <= 0) {
                return;
            }
            // Example: with a duration of 120000 ms, progress 250 previews 120000*250/1000 = 30000
            // ms.
            this.binding.tvReplayCurrentTime.setText(LivePlayerControls.formatTime((validDuration * progress) / 1000));
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        LivePlayerControls livePlayerControls = this.owner;
        livePlayerControls.dragging = true;
        livePlayerControls.stopProgressTicker();
        livePlayerControls.replayCheck.invoke();
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        LivePlayerControls livePlayerControls = this.owner;
        Player player = livePlayerControls.playerVisibleCheck.activity.mediaController;
        // Seeks only for non-live media with a known positive duration that the player reports as
        // seekable.
        if (player != null && LivePlayerControls.getValidDuration(player) > 0 && !player.isCurrentMediaItemLive() && player.isCurrentMediaItemSeekable()) {
            long validDuration = LivePlayerControls.getValidDuration(player);
            // coerceIn keeps the target within 0..duration, even if progress exceeds 1000.
            player.seekTo(kotlin.ranges.RangesKt.coerceIn(((seekBar != null ? seekBar.getProgress() : 0) * validDuration) / 1000, 0L, validDuration));
        }
        // Runs whether or not a seek happened, so the drag state always ends on release.
        livePlayerControls.dragging = false;
        if (player != null) {
            livePlayerControls.updateProgress(player);
        }
        livePlayerControls.startProgressTicker();
        livePlayerControls.playerViewModel.invoke();
    }
}
