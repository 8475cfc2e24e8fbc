/*
 * Changes system bar look and visibility by editing bits in the decor view's system UI visibility
 * and in the window's own flags. Each decor change goes through addSystemUiFlags or
 * clearSystemUiFlags as a read-modify-write, so bits that are not named keep their value. hide and
 * show walk a mask of single-bit types and turn each known bit into flag changes, and bit 8 goes
 * to the host's ime controller.
 */
package unnamed;

import android.view.View;
import android.view.Window;

public class LegacySystemBarsController extends TypeUtils {
   public final Window window;
   public final WindowInsetsHelper host;

    public LegacySystemBarsController(Window window, WindowInsetsHelper host) {
        this.window = window;
        this.host = host;
    }

    /**
     * ORs the bits into the current value, so bits already set stay set; for example, current 4
     * with flags 2 gives 6.
     */
    public final void addSystemUiFlags(int flags) {
       View decor= this.window.getDecorView();
        decor.setSystemUiVisibility(flags | decor.getSystemUiVisibility());
    }

    /**
     * Clears only the given bits: with current 6 and flags 2, ~2 & 6 gives 4.
     */
    public final void clearSystemUiFlags(int flags) {
       View decor = this.window.getDecorView();
        decor.setSystemUiVisibility(~flags & decor.getSystemUiVisibility());
    }

    @Override
    public final boolean isAppearanceLightStatusBars() {
       View decor = this.window.getDecorView();
        // True when decor bit 8192 is set, which is the same bit that setAppearanceLightStatusBars
        // sets and clears.
        return (decor.getSystemUiVisibility() & 8192) != 0;
    }

    @Override
    public final void setAppearanceLightStatusBars(boolean light) {
        if (light) {
            // Before it sets bit 8192, the window drops flag 67108864 and adds Integer.MIN_VALUE,
            // while the else branch only clears the decor bit and leaves both window flags as they
            // are.
            Window window = this.window;
            window.clearFlags(67108864);
            window.addFlags(Integer.MIN_VALUE);
            this.addSystemUiFlags(8192);
        } else {
            this.clearSystemUiFlags(8192);
        }
    }

    @Override
    public final void setSystemBarsBehavior() {
        // Stores 2 in the decor view's tag under key 356039078, then clears bit 2048 before adding
        // 4096, so only 4096 of the two is left set.
        this.window.getDecorView().setTag(356039078, 2);
        this.clearSystemUiFlags(2048);
        this.addSystemUiFlags(4096);
    }

    @Override
    public final void hide(int types) {
        // Tests each single bit from 1 up to 512, doubling each pass, but only bits 1, 2 and 8
        // have an action, so other set bits are ignored and types of 0 does nothing.
        int type = 1;
        final int lastType= 512;

        while (type <=  lastType) {
            if ((types & type) != 0) {
                switch (type) {
                    case 1:
                        this.addSystemUiFlags(4);
                        break;
                    case 2:
                        this.addSystemUiFlags(2);
                        break;
                    // Bit 8 changes no decor flags and is handed to the host's ime controller
                    // instead.
                    case 8:
                        ((ImeController)this.host.imeController).hide();
                        break;
                }
            }

            type <<= 1;
        }
    }

    @Override
    public final void show(int types) {
        int type = 1;
        final int lastType= 512;
        while (type <= lastType) {
            if ((types & type) != 0) {
                switch (type) {
                    case 1:
                        this.clearSystemUiFlags(4);
                        // Besides clearing decor bit 4, showing bit 1 also clears window flag
                        // 1024, which hide never sets.
                        this.window.clearFlags(1024);
                        break;
                    case 2:
                        this.clearSystemUiFlags(2);
                        break;
                    case 8:
                        ((ImeController)this.host.imeController).show();
                        break;
                }
            }

            type <<= 1;
        }
    }
}
