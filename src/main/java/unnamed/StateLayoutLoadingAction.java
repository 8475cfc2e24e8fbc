/*
 * One-argument lambda that ignores its argument. It looks up the LOADING entry in the layout's
 * state map, passes that entry's tag (or null) to StateLayout.g with false and 6, and returns
 * Unit.
 */
package unnamed;

import com.drake.statelayout.StateLayout;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StateLayoutLoadingAction extends Lambda implements Function1 {
    final StateLayout stateLayout;

    public StateLayoutLoadingAction(StateLayout stateLayout) {
        super(1);
        this.stateLayout = stateLayout;
    }

    @Override
    public final Object invoke(Object obj) {
        StateLayout stateLayout = this.stateLayout;
        // The lookup is keyed by LayoutStatus.LOADING, and a missing entry yields null.
        StateEntry stateEntry = (StateEntry) stateLayout.a.get(LayoutStatus.LOADING);
        // When no LOADING entry is registered, a null tag is passed.
        StateLayout.g(stateLayout, stateEntry != null ? stateEntry.tag : null, false, 6);
        return UnitValue.INSTANCE;
    }
}
