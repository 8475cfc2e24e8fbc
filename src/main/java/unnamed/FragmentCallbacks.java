package unnamed;

import kotlin.jvm.functions.Function1;
import com.dorvetor.tybase.base.ShyBaseFragment;

/**
 * Routes a one-argument callback to a ShyBaseFragment helper. Branch 0 expects a Boolean and any
 * other branch a back-press callback; a wrong type throws ClassCastException.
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
                if ((Boolean) arg) this.fragment.showLoading(); else this.fragment.hideLoading();
                return kotlin.Unit.INSTANCE;
            default:
                this.fragment.onBack();
                return kotlin.Unit.INSTANCE;
        }
    }
}
