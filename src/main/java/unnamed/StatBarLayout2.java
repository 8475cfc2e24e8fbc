/*
 * Two-argument function that returns the stat bar item layout id on every call, after
 * null-checking the first argument and casting the second to Number.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class StatBarLayout2 extends Lambda implements Function2 {
    final int layout = R.layout.item_stat_bar;

    public StatBarLayout2() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        obj.getClass();
        return layout;
    }
}
