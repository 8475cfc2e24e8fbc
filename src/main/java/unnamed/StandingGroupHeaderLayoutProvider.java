/*
 * Ignores the item and position it receives and returns the item_standing_group_header layout id,
 * boxed as an Integer, for every call.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.annotation.NonNull;

import com.dorvetor.qytyxm.R;

public final class StandingGroupHeaderLayoutProvider extends Lambda implements Function2 {
    public StandingGroupHeaderLayoutProvider() {
        super(2);
    }

    @Override
    @NonNull
    public final Object invoke(Object item, Object position) {
        return R.layout.item_standing_group_header;
    }
}
