/*
 * Lazily created, process-wide instance that holds one SharedState. getInstance reads the volatile
 * field without locking once it is set, and re-checks it inside the lock so that concurrent first
 * calls build a single instance.
 */
package unnamed;

public final class SharedInstance extends MiscUtils2 {

    public static volatile SharedInstance instance;
    public final SharedState state = new SharedState();

    /**
     * Returns singleton instance with double-checked locking.
     */
    public static SharedInstance getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (SharedInstance.class) {
            if (instance == null) {
                instance = new SharedInstance();
            }
        }
        return instance;
    }
}
