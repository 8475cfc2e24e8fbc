package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;

/**
 * Always returns item_my_follow. The arguments are checked but never used.
 */
public final class MyFollowLayout extends LambdaBase implements Function2 {
    final int layout;

    public MyFollowLayout() {
        super(2);
        layout = R.layout.item_my_follow;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        ((Number) second).intValue();
        first.getClass();
        return layout;
    }
}
