package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Returns the reservation page layout (a column of reservation rows) for every item and position.
 */
public final class LiveReservationPageLayout extends Lambda implements Function2 {
    final int layout;

    public LiveReservationPageLayout() {
        super(2);
        layout = R.layout.item_live_reservation_page;
    }

    @Override
    public final Object invoke(final Object item, final Object position) {
        return layout;
    }
}
