/*
 * Holds a target only through a weak reference, so this state does not keep it reachable. It also
 * holds a mutable priority and an enabled flag that starts false.
 */
package unnamed;

import java.lang.ref.WeakReference;

public final class WeakOwnerState {
    public final WeakReference<Target> targetRef;
    public int priority;
    public boolean enabled;

    public WeakOwnerState(int priority, Target reference) {
        this.targetRef = new WeakReference<>(reference);
        this.priority = priority;
    }
}
