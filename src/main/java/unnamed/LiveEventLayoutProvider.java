/*
 * Two-argument function that ignores both arguments and always returns the basketball live event
 * item layout resource id, boxed as an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class LiveEventLayoutProvider extends Lambda implements Function2 {

    final int layoutRes;

    public LiveEventLayoutProvider() {
        super(2);
        this.layoutRes = R.layout.item_basket_live_event;
    }

    @Override
    public final Object invoke(Object obj, Object position) {
        return this.layoutRes;
    }
}
