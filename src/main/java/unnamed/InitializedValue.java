/*
 * Wraps a value that is fixed at construction and returns the same reference from every getValue()
 * call. The wrapper is serializable if the value is.
 */
package unnamed;

import java.io.Serializable;

public final class InitializedValue implements ValueProvider, Serializable {
    private final Object value;

    public InitializedValue(Object value) {
        this.value = value;
    }

    @Override // unnamed.ValueProvider
    public final Object getValue() {
        return this.value;
    }

    @Override // java.lang.Object
    public final String toString() {
        // String.valueOf turns a null value into "null" instead of throwing.
        return String.valueOf(this.value);
    }
}
