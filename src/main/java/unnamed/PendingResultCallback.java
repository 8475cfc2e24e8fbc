/*
 * Launcher that forwards each launch to whichever launcher the shared reference holds at call
 * time. A launcher set after construction is still used.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class PendingResultCallback extends ResultCallback3 {
    public final AtomicReference launcherRef;

    public PendingResultCallback(AtomicReference atomicReference) {
        this.launcherRef = atomicReference;
    }

    @Override
    public final void launch(Object obj) {
        ResultCallback3 launcher = (ResultCallback3) this.launcherRef.get();
        if (launcher != null) {
            launcher.launch(obj);
            return;
        }
        // This is reached only when the reference is still empty at launch.
        StateErrors.raise("Operation cannot be started before fragment is in created state");
    }
}
