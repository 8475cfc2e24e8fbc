/*
 * Base type for callbacks that receive a value together with a Completion object.
 */
package unnamed;

public abstract class ValueCallback2 {
    public abstract void accept(Object value, Completion completion);
}
