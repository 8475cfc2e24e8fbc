/*
 * Declares one abstract operation that acts on an ApplyTarget; subclasses supply the behavior.
 */
package unnamed;

public abstract class Applier {
    public abstract void apply(ApplyTarget target);
}
