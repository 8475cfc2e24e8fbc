/*
 * Content node named "group" that holds a Matrix assigned through setMatrix; the field stays null
 * until set.
 */
package unnamed;

import android.graphics.Matrix;

public class GroupShape extends ContentNode implements MatrixHolder {
    public Matrix matrix;

    @Override
    public String getName() {
        return "group";
    }

    @Override
    public final void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }
}
