/*
 * One object serves three callback interfaces, each reading the same target and index fields but
 * expecting a different type of target. As a listener event it passes a MediaItem or
 * SimpleBasePlayer.State to a Player.Listener, as a view command it calls v on a
 * SideSheetBehavior, and as a track-dialog callback it forwards to a Player. The creator must
 * supply a target matching the interface that will be used, or the cast fails.
 */
package unnamed;

import android.view.View;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.ui.TrackSelectionDialogBuilder;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.util.Map;

public final class PlayerActionWrapper implements ViewCommand, ListenerSet.Event, TrackSelectionDialogBuilder.DialogCallback {
    public final int kind;
    public final Object target;
    public final int index;

    public PlayerActionWrapper(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public void invoke(Object listener) {
        int i = this.kind;
        int i2 = this.index;
        Object target = this.target;
        switch (i) {
            // Kind 1 treats target as a MediaItem; every other kind treats it as a player state.
            case 1 -> SimpleBasePlayer.m((MediaItem) target, i2, (Player.Listener) listener);
            default -> SimpleBasePlayer.O((SimpleBasePlayer.State) target, i2, (Player.Listener) listener);
        }
    }

    @Override
    public boolean perform(View view) {
        ((SideSheetBehavior) this.target).v(this.index);
        // Always reports the command as handled.
        return true;
    }

    @Override
    public void onTracksSelected(boolean z, Map map) {
        TrackSelectionDialogBuilder.a((Player) this.target, this.index, z, map);
    }
}
