package unnamed;

import com.dorvetor.tybase.base.ShyBaseActivity;

public final class ShyActivityInvoker implements Continuation {
    public final int kind;
    public final ShyBaseActivity activity;

    public ShyActivityInvoker(ShyBaseActivity shyBaseActivity, int i) {
        this.kind = i;
        this.activity = shyBaseActivity;
    }

    @Override // unnamed.Continuation
    public final Object invoke() {
        // Kind 0 creates the view model, and any other kind creates the binding.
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
