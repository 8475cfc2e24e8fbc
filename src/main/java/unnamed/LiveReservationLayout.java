/*
 * Two-argument function that always returns the live reservation item layout id, whatever item and
 * position it receives.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LiveReservationLayout extends Lambda implements Function2 {
    final int $layout;

    public LiveReservationLayout() {
        super(2);
        this.$layout = R.layout.item_live_reservation;
    }

    @Override
    public final Object invoke(Object info, Object number) {
        ((Number) number).intValue();
        // Throws NullPointerException if info is null.
        info.getClass();
        return this.$layout;
    }
}
