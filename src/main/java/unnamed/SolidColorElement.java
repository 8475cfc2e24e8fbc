/*
 * A paint element named "solidColor" that has no children and does nothing when bound to a shape.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorElement extends AbstractPaintElement implements PaintStyle {
    @Override
    public final void bind(ShapeBase shapeBase) {
    }

    @Override
    public final List getChildren() {
        return Collections.emptyList();
    }

    @Override
    public final String getName() {
        return "solidColor";
    }
}
