/*
 * Builds in a Matrix the transform that maps a view's local coordinates into a CoordinatorLayout's
 * coordinates by walking up the parent chain. Two static ThreadLocal slots are also declared.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class CoordinatorMatrixUtils {
    public static final ThreadLocal threadMatrix = new ThreadLocal();
    public static final ThreadLocal threadRect = new ThreadLocal();

    // Applies the offsets and transforms of every view between the layout and the given view.
    public static void offsetMatrixToAncestor(CoordinatorLayout coordinatorLayout, View view, Matrix matrix) {
        ViewParent parent = view.getParent();
        if ((parent instanceof View) && parent != coordinatorLayout) {
            View viewParent = (View) parent;
            // Recursing before the pre-operations means a point is mapped by the view's own matrix
            // first, then its left/top, then the parent's scroll, then each outer ancestor in
            // turn.
            offsetMatrixToAncestor(coordinatorLayout, viewParent, matrix);
            matrix.preTranslate(-viewParent.getScrollX(), -viewParent.getScrollY());
        }
        matrix.preTranslate(view.getLeft(), view.getTop());
        if (!view.getMatrix().isIdentity()) {
            matrix.preConcat(view.getMatrix());
        }
    }
}
