package unnamed;

import android.content.Context;

/**
 * The live screen's guest HD state: the screen that hosts the layout and whether guest HD is on.
 */
public final class LiveStateMachine {
    public final Context host;
    public final boolean guestHdEnabled;

    public LiveStateMachine(Context host, boolean guestHdEnabled) {
        this.host = host;
        this.guestHdEnabled = guestHdEnabled;
    }
}
