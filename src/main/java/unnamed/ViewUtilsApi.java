/*
 * View helper that calls newer View methods directly. On the first NoSuchMethodError it clears a
 * static flag, so later calls skip that method silently. The flags are static, so one failure
 * turns the call off for every instance. On API 28, setViewFlags instead writes mViewFlags through
 * reflection, looking the field up once and caching it in LoginNavigator.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsApi extends LoginNavigator {
    public static boolean canSetMatrix = true;
    public static boolean canSetGroupMatrix = true;
    public static boolean canSetLeftTopRightBottom = true;
    public static boolean canSetViewFlags = true;

    public ViewUtilsApi() {
        super(0);
    }

    public void setLeftTopRightBottom(View view, int i, int i2, int i3, int i4) {
        if (canSetLeftTopRightBottom) {
            try {
                // Once the flag is false, this method does nothing and the view's bounds stay as
                // they were.
                ViewSetBoundsApi.setLeftTopRightBottom(view, i, i2, i3, i4);
            } catch (NoSuchMethodError unused) {
                canSetLeftTopRightBottom = false;
            }
        }
    }

    public void setViewFlags(View view, int i) {
        if (Build.VERSION.SDK_INT == 28) {
            // On API 28 the visibility bits of mViewFlags are written through reflection
            if (!LoginNavigator.viewFlagsFieldFetched) {
                try {
                    Field declaredField = View.class.getDeclaredField("mViewFlags");
                    LoginNavigator.viewFlagsField = declaredField;
                    declaredField.setAccessible(true);
                } catch (NoSuchFieldException unused) {
                    Log.i("ViewUtilsApi19", "fetchViewFlagsField: ");
                }
                // The field is marked fetched even when it is missing, so the lookup is not
                // retried and later calls change nothing.
                LoginNavigator.viewFlagsFieldFetched = true;
            }
            Field field = LoginNavigator.viewFlagsField;
            if (field != null) {
                try {
                    // Clears the bits of mask 12 (-13 is its complement) and ORs in the new value.
                    // For example, flags 0b1100 with i set to 0b0100 become 0b0100.
                    field.setInt(view, (field.getInt(view) & -13) | i);
                } catch (IllegalAccessException unused2) {
                }
            }
        } else if (canSetViewFlags) {
            try {
                ViewFlagsApi.setViewFlags(view, i);
            } catch (NoSuchMethodError unused3) {
                canSetViewFlags = false;
            }
        }
    }

    public void transformMatrixToGlobal(View view, Matrix matrix) {
        if (canSetMatrix) {
            try {
                MatrixApi.transformMatrixToGlobal(view, matrix);
            } catch (NoSuchMethodError unused) {
                canSetMatrix = false;
            }
        }
    }

    public void transformMatrixToLocal(ViewGroup viewGroup, Matrix matrix) {
        if (canSetGroupMatrix) {
            try {
                MatrixApi.transformMatrixToLocal(viewGroup, matrix);
            } catch (NoSuchMethodError unused) {
                canSetGroupMatrix = false;
            }
        }
    }
}
