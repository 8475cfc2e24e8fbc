package unnamed;

import kotlin.jvm.functions.Function0;
import android.os.Build;
import android.view.View;
import android.view.Window;

/**
 * Sets the status bar icon appearance on the host window. Branch 0 passes the inverse of
 * darkStatusBar, while any other branch passes it as is.
 */
public final class StatusBarStyleApplier implements Function0 {
    public final int branch;
    public final boolean darkStatusBar;
    public final androidx.fragment.app.s host;

    public StatusBarStyleApplier(androidx.fragment.app.s host, boolean z, int i) {
        this.branch = i;
        this.host = host;
        this.darkStatusBar = z;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.s host;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        boolean z = this.darkStatusBar;
        switch (this.branch) {
            case 0:
                host = this.host;
                Window window = host.getWindow();
                View decorView = host.getWindow().getDecorView();
                tg2 decorHelper = new tg2(decorView);
                // The controller is picked by SDK level: 35 and up, 30 and up, 26 and up, then a
                // fallback for older releases. Each level gets the implementation matching that
                // API range.
                int i = Build.VERSION.SDK_INT;
                (i >= 35 ? new Api35InsetsController(window, decorHelper)
                        : i >= 30 ? new Api30InsetsController(window, decorHelper)
                        : i >= 26 ? new Api26InsetsController(window, decorHelper)
                        : new LegacySystemBarsController(window, decorHelper)).setAppearanceLightStatusBars(!z);
                return unitValue;
            default:
                host = this.host;
                Window window2 = host.getWindow();
                View decorView2 = host.getWindow().getDecorView();
                tg2 decorHelper2 = new tg2(decorView2);
                int i2 = Build.VERSION.SDK_INT;
                (i2 >= 35 ? new Api35InsetsController(window2, decorHelper2)
                        : i2 >= 30 ? new Api30InsetsController(window2, decorHelper2)
                        : i2 >= 26 ? new Api26InsetsController(window2, decorHelper2)
                        : new LegacySystemBarsController(window2, decorHelper2)).setAppearanceLightStatusBars(z);
                return unitValue;
        }
    }
}
