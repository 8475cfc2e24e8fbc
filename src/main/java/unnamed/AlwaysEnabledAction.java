/*
 * An action that reports itself enabled at all times, passing its data source and callback to the
 * base.
 */
package unnamed;

public final class AlwaysEnabledAction extends ActionBase {

    public AlwaysEnabledAction(LiveDataSource liveDataSource, ActionCallback actionCallback) {
        super(liveDataSource, actionCallback);
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }
}
