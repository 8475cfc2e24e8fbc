/*
 * Abstract node base holding a parent container and a paint style; subclasses supply getName.
 */
package unnamed;

public abstract class ShapeBase {
    public ShapeContainer parent;
    public PaintStyle style;

    public abstract String getName();
}
