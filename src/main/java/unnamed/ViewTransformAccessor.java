/*
 * Implements ViewUtilsApi with one-line calls to View's frame, transition-alpha and matrix
 * methods, and sends visibility through PlatformCompat, so every result is exactly what the
 * platform call gives.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewTransformAccessor extends ViewUtilsApi {
    @Override // unnamed.ViewUtilsApi
    public final void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override // unnamed.ViewUtilsApi
    public final void setViewFlags(View view, int i) {
        // PlatformCompat takes the flag value first and the view second, the reverse of this
        // method's parameters.
        PlatformCompat.setTransitionVisibility(i, view);
    }

    @Override // unnamed.ViewUtilsApi
    public final float getAlpha(View view) {
        // Reads the transition alpha, not View's regular alpha, which is the same value that
        // setAlpha below writes.
        return view.getTransitionAlpha();
    }

    @Override // unnamed.ViewUtilsApi
    public final void setAlpha(View view, float f) {
        view.setTransitionAlpha(f);
    }

    @Override // unnamed.ViewUtilsApi
    public final void transformMatrixToGlobal(View view, Matrix matrix) {
        // Changes the matrix in place so it maps view-local coordinates to on-screen ones, and
        // transformMatrixToLocal below does the reverse for a ViewGroup.
        view.transformMatrixToGlobal(matrix);
    }

    @Override // unnamed.ViewUtilsApi
    public final void transformMatrixToLocal(ViewGroup viewGroup, Matrix matrix) {
        viewGroup.transformMatrixToLocal(matrix);
    }
}
