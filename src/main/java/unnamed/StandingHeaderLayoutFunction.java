package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;

public final class StandingHeaderLayoutFunction extends LambdaBase implements Function2 {
    final int layoutRes = R.layout.item_standing_header;

    public StandingHeaderLayoutFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        return this.layoutRes;
    }
}
