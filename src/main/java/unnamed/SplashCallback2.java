/*
 * Acts as a no-argument Kotlin callback bound to a SplashActivity, with its action chosen by mode.
 * Mode 0 finishes the activity, and every other mode posts a SplashTask built with 1 to the
 * activity's handler. Both paths return Unit.
 */
package unnamed;

import com.dorvetor.qyty.SplashActivity;
import kotlin.jvm.functions.Function0;

public final class SplashCallback2 implements Function0 {
    public final int mode;
    public final SplashActivity activity;

    public SplashCallback2(SplashActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        Object unit = UnitValue.INSTANCE;
        SplashActivity activity = this.activity;
        switch (mode) {
            case 0:
                int initialValue = SplashActivity.INITIAL_VALUE;
                activity.finish();
                return unit;

            default:
                activity.handler.post(new SplashTask(1));
                return unit;
        }

    }
}
