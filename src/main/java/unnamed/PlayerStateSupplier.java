/*
 * ObjectProvider that defers a SimpleBasePlayer static call until get, passing the state and
 * playWhenReady captured at construction; kind picks the call, so each get repeats the same one.
 */
package unnamed;

import androidx.media3.common.SimpleBasePlayer;

public final class PlayerStateSupplier implements ObjectProvider {
    public final boolean playWhenReady;
    public final int kind;
    public final SimpleBasePlayer.State state;

    public PlayerStateSupplier(SimpleBasePlayer.State state, boolean playWhenReady, int kind) {
        this.kind = kind;
        this.state = state;
        this.playWhenReady = playWhenReady;
    }

    @Override
    public final Object get() {
        SimpleBasePlayer.State state;
        boolean playWhenReady;
        Object result;
        state = this.state;
        playWhenReady = this.playWhenReady;
        int kind = this.kind;
        // A kind of 0, 1 or 2 selects c0, b0 or m0; every other value falls through to l0.
        switch (kind) {
            case 0:
                result = SimpleBasePlayer.c0(state, playWhenReady);
                break;
            case 1:
                result = SimpleBasePlayer.b0(state, playWhenReady);
                break;
            case 2:
                result = SimpleBasePlayer.m0(state, playWhenReady);
                break;
            default:
                result = SimpleBasePlayer.l0(state, playWhenReady);
                break;
        }
        return result;
    }
}
