package unnamed;

import com.dorvetor.qytyxm.R;

public final class StandingHeaderLayoutFunction extends LambdaBase implements BinaryFunction {
    final int layoutRes = R.layout.item_standing_header;

    public StandingHeaderLayoutFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        return this.layoutRes;
    }
}
