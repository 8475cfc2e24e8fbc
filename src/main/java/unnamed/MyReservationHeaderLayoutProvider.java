/*
 * Layout chooser that always returns the reservation header layout id, ignoring the item and
 * position passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class MyReservationHeaderLayoutProvider extends Lambda implements Function2 {
    final int layout;

    public MyReservationHeaderLayoutProvider() {
        super(2);
        this.layout = R.layout.item_my_reservation_header;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        obj.getClass();
        return Integer.valueOf(this.layout);
    }
}
