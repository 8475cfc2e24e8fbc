/*
 * Two-argument item-type callback that returns the standing header layout id for every item and
 * position. The item must be non-null and the position a Number, or a NullPointerException or
 * ClassCastException is thrown.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class StandingHeaderLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public StandingHeaderLayoutProvider() {
        super(2);
        this.layout = R.layout.item_standing_header;
    }

    @Override
    public final Object invoke(Object obj, Object position) {
        ((Number) position).intValue();
        obj.getClass();
        return layout;
    }
}
