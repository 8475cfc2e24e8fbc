/*
 * Computes a value on first request and caches it for all threads. Threads racing on the first
 * call may each run the initializer, but a compare-and-set on _value publishes only the first
 * result, which every caller then returns.
 */
package unnamed;

import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;
import kotlin.jvm.functions.Function0;

public final class SafeLazy implements ValueProvider, Serializable {

    private volatile Function0 initializer;

    /**
     * Holds SharedUtils.setFactory as the not-yet-computed marker until a value is published.
     */
    private volatile Object _value;

    private final Object final_;

    public SafeLazy(Function0 initializer2) {
        super();
        this.initializer = initializer2;
        this._value = SharedUtils.setFactory;
        this.final_ = SharedUtils.setFactory;
    }

    private final void readObject(ObjectInputStream ois) throws InvalidObjectException {
        throw new InvalidObjectException("Deserialization is supported via proxy only");
    }

    /**
     * Serializing forces the value and writes an InitializedValue in place of this object.
     */
    private final Object writeReplace() {
        return new InitializedValue(this.getValue());
    }

    @Override
    public final Object getValue() {
        Object value = this._value;
        SharedUtils uninitialized = SharedUtils.setFactory;
        if (value == uninitialized) {
            Function0 init = this.initializer;
            if (init != null) {
                value = init.invoke();
                AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
                // Retry while no other thread has published a value yet
                do {
                    if (updater.compareAndSet(this, uninitialized, value)) {
                        // The winning thread drops the initializer so it, and anything it
                        // captured, can be garbage collected.
                        this.initializer = null;
                        return value;
                    }
                } while (updater.get(this) == uninitialized);
            }
        }
        return this._value;
    }

    public final String toString() {
        // Checks the marker directly so that printing never triggers initialization.
        return this._value != SharedUtils.setFactory ? String.valueOf(this.getValue()) : "Lazy value not initialized yet.";
    }

    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(SafeLazy.class, Object.class, "_value");
}
