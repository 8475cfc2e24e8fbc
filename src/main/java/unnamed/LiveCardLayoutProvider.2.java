package unnamed;

import com.dorvetor.qytyxm.R;

/**
 * Always returns the live card layout id and ignores the model and position values.
 */
public final class LiveCardLayoutProvider extends LambdaBase implements BinaryFunction {
    final int layout = R.layout.item_live_card;

    public LiveCardLayoutProvider() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object number) {
        ((Number) number).intValue();
        o.getClass();
        return layout;
    }
}
