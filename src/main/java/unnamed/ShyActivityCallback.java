/*
 * Routes its argument to a ShyBaseActivity static handler: selector 0 casts it to Boolean for
 * onLoadingChanged, any other selector casts it to View for onBackClicked, and the handler's
 * result is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.view.View;

import androidx.annotation.NonNull;

import com.dorvetor.tybase.base.ShyBaseActivity;

public final class ShyActivityCallback implements Function1 {
    public final int selector;
    public final ShyBaseActivity activity;

    public ShyActivityCallback(ShyBaseActivity activity, int selector) {
        this.selector = selector;
        this.activity = activity;
    }

    @Override
    @NonNull
    public final Object invoke(@NonNull Object p) {
        switch(this.selector) {
            case 0:
                return ShyBaseActivity.onLoadingChanged(this.activity, (Boolean)p);
            default:
                return ShyBaseActivity.onBackClicked(this.activity, (View)p);
        }
    }
}
