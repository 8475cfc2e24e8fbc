/*
 * Calls the delegate on the first get and returns that stored result on later calls, using
 * double-checked locking on a private lock with a volatile flag. Only the delegate is serialized,
 * so a deserialized copy starts uninitialized. readObject gives the copy a new lock, since the
 * field initializer does not run then.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

public final class MemoizingSupplier implements Supplier, Serializable {
    final Supplier delegate;
    public transient volatile boolean initialized;
    public transient Object value;
    private static final long serialVersionUID = 0L;

    public MemoizingSupplier(Supplier delegate) {
        this.delegate = delegate;
    }

    public transient Object lock = new Object();

    private void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException {
        stream.defaultReadObject();
        this.lock = new Object();
    }

    @Override
    public final Object get() {
        if (!this.initialized) {
            synchronized (this.lock) {
                if (!this.initialized) {
                    this.value = this.delegate.get();
                    // value is written before the volatile flag, so a thread that sees initialized
                    // true outside the lock also sees value. If delegate.get throws, the flag
                    // stays false and the next get tries again.
                    this.initialized = true;
                    return this.value;
                }
            }
        }

        return this.value;
    }

    @Override
    public final String toString() {
        Object shown;
        if (this.initialized) {
            shown = "<supplier that returned " + this.value + ">";
        } else {
            shown = this.delegate;
        }

        return "Suppliers.memoize(" + shown + ")";
    }
}
