/*
 * A two-argument function that always returns the hot-date header layout id, whatever item and
 * position it is given.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

/**
 * Lambda: (item, position) -> R.layout.item_hot_date_header
 */
public final class HotDateHeaderLayout extends Lambda implements Function2 {
    final int layout = R.layout.item_hot_date_header;

    public HotDateHeaderLayout() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object arg) {
        ((Number) arg).intValue();
        obj.getClass();
        return Integer.valueOf(layout);
    }
}
