/*
 * Function that returns the fixed item_live_reservation layout id whatever the item and position
 * are. getClass throws on a null item, and the position must be a Number.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class ReservationLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public ReservationLayoutProvider() {
        super(2);
        layout = R.layout.item_live_reservation;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) second).intValue();
        first.getClass();
        return layout;
    }
}
