/*
 * A two-argument function that ignores its inputs and returns the avatar option layout resource
 * id, boxed as an Integer.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class AvatarOptionLayout extends Lambda implements Function2 {
    final int layout = R.layout.item_avatar_option;

    public AvatarOptionLayout() {
        super(2);
    }

    @Override
    public final Object invoke(Object adapter, Object pos) {
        ((Number) pos).intValue();
        adapter.getClass();
        return Integer.valueOf(layout);
    }
}
