/*
 * Zero-argument function bound to a ShyBaseActivity. Kind 0 creates the activity's view model and
 * any other kind creates its binding, both through static ShyBaseActivity methods, so creation
 * waits until the function is invoked.
 */
package unnamed;

import com.dorvetor.tybase.base.ShyBaseActivity;
import kotlin.jvm.functions.Function0;

public final class ShyActivityInvoker implements Function0 {
    public final int kind;
    public final ShyBaseActivity activity;

    public ShyActivityInvoker(ShyBaseActivity shyBaseActivity, int i) {
        this.kind = i;
        this.activity = shyBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.kind;
        ShyBaseActivity shyBaseActivity = this.activity;
        switch (i) {
            case 0:
                return ShyBaseActivity.createViewModel(shyBaseActivity);
            default:
                return ShyBaseActivity.createBinding(shyBaseActivity);
        }
    }
}
