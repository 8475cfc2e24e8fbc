/*
 * Sets the owner's attached flag to true on ON_START and false on ON_STOP, and leaves it alone for
 * every other lifecycle event.
 */
package unnamed;

public final class LifecycleStateObserver implements LifecycleCallback {
    public final StateRestorer owner;

    public LifecycleStateObserver(StateRestorer owner) {
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent event) {
        if (event == LifecycleEvent.ON_START) {
            this.owner.attached = true;
        } else if (event == LifecycleEvent.ON_STOP) {
            this.owner.attached = false;
        }
    }
}
