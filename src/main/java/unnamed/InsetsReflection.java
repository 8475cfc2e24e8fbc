/*
 * Resolves, once when the class loads, the reflective handles for reading a Drawable's optical
 * insets: the getOpticalInsets method and the left, top, right and bottom fields of
 * android.graphics.Insets. hasInsets is true only when all five handles resolved; otherwise every
 * handle is null.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class InsetsReflection {
   public static Method opticalInsetsMethod;
   public static Field insetsLeftField;
   public static Field insetsTopField;
   public static Field insetsRightField;
   public static Field insetsBottomField;
   public static boolean hasInsets;

   // Resolves Drawable.getOpticalInsets() and the Insets fields; all stay null if any lookup fails.
   static {
      Method method = null;
      Field left = null;
      Field top = null;
      Field right = null;
      Field bottom = null;
      boolean found;
      try {
         Class<?> insetsClass = Class.forName("android.graphics.Insets");
         method = Drawable.class.getMethod("getOpticalInsets");
         left = insetsClass.getField("left");
         top = insetsClass.getField("top");
         right = insetsClass.getField("right");
         bottom = insetsClass.getField("bottom");
         // Reached only after all five lookups succeed; a failure on, say, the bottom field jumps
         // to the catch and discards the handles already found.
         found = true;
      } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException e) {
         found = false;
      }
      // The static fields are assigned in one place after the try, so they end up either all set
      // or all null.
      if (found) {
         opticalInsetsMethod = method;
         insetsLeftField = left;
         insetsTopField = top;
         insetsRightField = right;
         insetsBottomField = bottom;
         hasInsets = true;
      } else {
         opticalInsetsMethod = null;
         insetsLeftField = null;
         insetsTopField = null;
         insetsRightField = null;
         insetsBottomField = null;
         hasInsets = false;
      }
   }
}
