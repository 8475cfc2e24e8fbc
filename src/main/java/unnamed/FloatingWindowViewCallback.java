/*
 * Function1 callback bound to the floating live window service, with kind choosing the action:
 * kind 0 stops the service, and any other kind opens the live detail screen. It always returns
 * Unit.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.media3.ui.PlayerView;

import com.dorvetor.qyty.service.LiveFloatingWindowService;
import kotlin.jvm.functions.Function1;

public final class FloatingWindowViewCallback implements Function1 {
    public final int kind;
    public final LiveFloatingWindowService service;

    public FloatingWindowViewCallback(LiveFloatingWindowService service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object invoke(Object param) {
        LiveFloatingWindowService service;
        Object unitValue;
        service = this.service;
        unitValue = UnitValue.INSTANCE;
        // Each case first checks that param is the view type that kind expects, throwing
        // ClassCastException on a mismatch or NullPointerException on null.
        int kind = this.kind;
        switch (kind) {
            case 0:
                ((ImageView) param).getClass();
                // Set before stopSelf, so the flag is already true when the service is destroyed.
                service.stopPlaybackOnDestroy = true;
                service.stopSelf();
                break;
            case 1:
                ((FrameLayout) param).getClass();
                service.openLiveDetail();
                break;
            default:
                ((PlayerView) param).getClass();
                service.openLiveDetail();
                break;
        }
        return unitValue;
    }
}
