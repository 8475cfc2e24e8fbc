/*
 * Two-argument function that picks a list row layout; it returns the `item_football_match` layout
 * id whatever item and position it gets.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FootballMatchItemLayout extends Lambda implements Function2 {
    /**
     * Fixed in the constructor, so every position maps to the same layout and the list has one row
     * type.
     */
    final int $layout;

    public FootballMatchItemLayout() {
        super(2);
        $layout = R.layout.item_football_match;
    }

    @Override
    public final Object invoke(Object item, Object position) {
        ((Number) position).intValue();
        return Integer.valueOf(this.$layout);
    }
}
