/*
 * Two-argument function that ignores both inputs and always returns the standing group header
 * layout resource id. The second argument must still be a non-null Number, since it is cast and
 * unboxed before being discarded.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import com.dorvetor.qytyxm.R;

public final class StandingGroupHeaderLayoutFactory extends Lambda implements Function2 {
    final int layoutRes;

    public StandingGroupHeaderLayoutFactory() {
        super(2);
        this.layoutRes = R.layout.item_standing_group_header;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        return Integer.valueOf(this.layoutRes);
    }
}
