/*
 * Two-argument function returning the item_lineup_player layout id for every item and position; a
 * null item or a non-Number position throws before anything is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class LineupPlayerLayoutProvider extends Lambda implements Function2 {
    final int $layout;

    public LineupPlayerLayoutProvider() {
        super(2);
        this.$layout = R.layout.item_lineup_player;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        ((Number) position).intValue();
        item.getClass();
        return Integer.valueOf(this.$layout);
    }
}
