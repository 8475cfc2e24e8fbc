/*
 * Mutable, serializable box for one float; toString prints just the value.
 */
package unnamed;

import java.io.Serializable;

public final class FloatHolder implements Serializable {
    public float element;

    @Override
    public String toString() {
        return String.valueOf(this.element);
    }

}
