package unnamed;

import kotlin.jvm.functions.Function1;
import com.dorvetor.tybase.base.ShyBaseFragment;

/**
 * Routes a one-argument callback to a ShyBaseFragment helper. Branch 0 expects a Boolean and any
 * other branch a BackCallback; a wrong type throws ClassCastException.
 */
public final class FragmentCallbacks implements Function1 {
    public final ShyBaseFragment fragment;
    public final int branch;

    public FragmentCallbacks(ShyBaseFragment fragment, int branch) {
        this.branch = branch;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.branch) {
            case 0:
                return ShyBaseFragment.toggleLoading(this.fragment, (Boolean) arg);
            default:
                return ShyBaseFragment.onBackCallback(this.fragment, (BackCallback) arg);
        }
    }
}
