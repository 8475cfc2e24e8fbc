package unnamed;

import kotlin.jvm.functions.Function2;
import androidx.annotation.NonNull;

import com.dorvetor.qytyxm.R;

public final class StandingGroupHeaderLayoutProvider extends Function2Base implements Function2 {
    /**
     * Returns the same group header layout for every item and position.
     */
    public StandingGroupHeaderLayoutProvider() {
        super(2);
    }

    @Override
    @NonNull
    public final Object invoke(Object item, Object position) {
        return R.layout.item_standing_group_header;
    }
}
