/*
 * Implemented by objects that accept a ShapeAppearanceBuilder as their shape appearance model.
 */
package unnamed;

public interface ShapeAppearanceTarget {

    void setShapeAppearanceModel(ShapeAppearanceBuilder shapeAppearanceModel);
}
