/*
 * Drawable constant state that adds a bounds rectangle to ShapeDrawableState and produces
 * RectClipDrawable instances bound to itself.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class MaterialShapeDrawableState extends ShapeDrawableState {

    public final RectF bounds;

    /**
     * The copy shares the same RectF object, so changing it through one state changes it for the
     * other.
     */
    public MaterialShapeDrawableState(MaterialShapeDrawableState other) {
        super(other);
        this.bounds = other.bounds;
    }

    public MaterialShapeDrawableState(ShapeAppearanceBuilder shapeAppearanceModel, RectF rectF) {
        super(shapeAppearanceModel);
        this.bounds = rectF;
    }

    @Override
    public final Drawable newDrawable() {
        // After construction, the drawable's state field is set to this state and a redraw is
        // requested before the drawable is returned.
        RectClipDrawable materialShapeDrawable = new RectClipDrawable(this);
        materialShapeDrawable.state = this;
        materialShapeDrawable.invalidateSelf();
        return materialShapeDrawable;
    }
}
