/*
 * Two-argument Kotlin function that ignores both arguments and always returns the
 * item_standing_header layout id, boxed as an Integer.
 */
package unnamed;

import com.dorvetor.qytyxm.R;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class StandingHeaderLayoutFunction extends Lambda implements Function2 {
    final int layoutRes = R.layout.item_standing_header;

    public StandingHeaderLayoutFunction() {
        super(2);
    }

    @Override
    public final Object invoke(Object holder, Object position) {
        return this.layoutRes;
    }
}
