/*
 * Two-argument function that ignores its first argument, casts the second to a number and always
 * returns the discover-group item layout resource id.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class DiscoverGroupLayout extends Lambda implements Function2 {
    final int layout;

    public DiscoverGroupLayout() {
        super(2);
        this.layout = R.layout.item_discover_group;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        return Integer.valueOf(this.layout);
    }
}
