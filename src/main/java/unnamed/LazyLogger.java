/*
 * Creates a java.util.logging Logger for the given class name on first use and reuses it
 * afterwards, using double-checked locking.
 */
package unnamed;

import java.util.logging.Logger;

public final class LazyLogger {
    public final String loggerName;
    public final Object lock = new Object();
    /**
     * Volatile, so a Logger published inside the lock is seen fully by callers taking the unlocked
     * fast path.
     */
    public volatile Logger logger;

    public LazyLogger(Class clazz) {
        this.loggerName = clazz.getName();
    }

    public final Logger getLogger() {
        Logger logger = this.logger;
        if (logger != null) {
            return logger;
        }
        Logger current;
        synchronized (this.lock) {
            current = this.logger;
            if (current == null) {
                current = Logger.getLogger(this.loggerName);
                this.logger = current;
            }
        }
        return current;
    }
}
