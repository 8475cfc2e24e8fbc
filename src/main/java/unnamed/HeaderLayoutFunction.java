/*
 * Two-argument function that returns the reservation header layout resource ID for any adapter and
 * index.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class HeaderLayoutFunction extends Lambda implements Function2 {

    final int layout;

    @Override
    public final Object invoke(Object adapter, Object index) {
        ((Number) index).intValue(); // parameter unused
        // Throws NullPointerException when adapter is null; index must be a Number or the cast
        // above throws.
        adapter.getClass(); // parameter unused
        return layout;
    }

    public HeaderLayoutFunction() {
        super(2);
        this.layout = R.layout.item_my_reservation_header;
    }
}
