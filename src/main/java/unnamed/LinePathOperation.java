/*
 * Appends a straight line to a path, with the end point given in the frame that the caller's
 * matrix maps into path space.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public final class LinePathOperation extends PathTransform {
    public float pointX;
    public float pointY;

    @Override
    public final void transform(Matrix matrix, Path path) {
        Matrix inverse = this.matrix;
        // The inverse is written into the inherited matrix field, which is reused on every call.
        matrix.invert(inverse);
        path.transform(inverse);
        path.lineTo(pointX, pointY);
        path.transform(matrix);
    }
}
