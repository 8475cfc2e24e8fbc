/*
 * Sets the light status bar appearance of the host window from a captured flag. Branch 0 applies
 * the inverse of darkStatusBar, and any other branch applies it as given.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StatusBarStyleApplier implements Function0 {
    public final int branch;
    public final boolean darkStatusBar;
    public final androidx.fragment.app.FragmentActivity host;

    public StatusBarStyleApplier(androidx.fragment.app.FragmentActivity host, boolean z, int i) {
        this.branch = i;
        this.host = host;
        this.darkStatusBar = z;
    }

    @Override
    public final Object invoke() {
        androidx.fragment.app.FragmentActivity host = this.host;
        kotlin.Unit unitValue = kotlin.Unit.INSTANCE;
        boolean z = this.darkStatusBar;
        new androidx.core.view.WindowInsetsControllerCompat(host.getWindow(), host.getWindow().getDecorView())
                .setAppearanceLightStatusBars(this.branch == 0 ? !z : z);
        return unitValue;
    }
}
