package unnamed;

import com.dorvetor.qytyxm.R;

/**
 * Always returns item_stat_bar. The arguments are checked but never used.
 */
public final class StatBarLayout extends LambdaBase implements TwoArgFunction {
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
