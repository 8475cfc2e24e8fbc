/*
 * Kotlin two-argument function that ignores both its item and position arguments and always
 * returns the item_live_reservation_more layout id, boxed as an Integer.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LiveReservationMoreLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public LiveReservationMoreLayoutProvider() {
        super(2);
        layout = R.layout.item_live_reservation_more;
    }

    @Override
    public final Object invoke(final Object item, final Object position) {
        return layout;
    }
}
