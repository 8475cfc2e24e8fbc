/*
 * Two-argument function that returns the item_stat_bar layout resource id whatever its arguments;
 * invoke only casts the second to Number and fails on a null first.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StatBarLayout extends Lambda implements Function2 {
    final int layout;

    public StatBarLayout() {
        super(2);
        layout = R.layout.item_stat_bar;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) second).intValue();
        first.getClass();
        return layout;
    }
}
