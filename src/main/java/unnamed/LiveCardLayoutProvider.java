/*
 * Two-argument function returning the item_live_card layout id for every item and position; a null
 * item or non-Number position throws first.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class LiveCardLayoutProvider extends Lambda implements Function2 {
    final int $layout;

    public LiveCardLayoutProvider() {
        super(2);
        this.$layout = R.layout.item_live_card;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        ((Number) position).intValue();
        item.getClass();
        return Integer.valueOf(this.$layout);
    }
}
