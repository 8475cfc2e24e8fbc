/*
 * An insets listener that moves a view's content clear of the insets selected by type mask 519. It
 * adds their left, top and right sizes to fixed start, top and end paddings and keeps the view's
 * current bottom padding. It can also set the height to a fixed value plus the top inset. The
 * insets are returned as received, so they still reach other listeners.
 */
package unnamed;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

public final class WindowInsetsPaddingListener implements OnApplyWindowInsetsListener {

   public final View target;
   public final int paddingStart;
   public final int paddingTop;
   public final int paddingEnd;
   public final int fixedHeight;

   public WindowInsetsPaddingListener(final View view, final int n, final int n2, final int n3,
         final int n4) {
      this.fixedHeight = n;
      this.target = view;
      this.paddingStart = n2;
      this.paddingTop = n3;
      this.paddingEnd = n4;
   }

   public final WindowInsetsCompat onApplyWindowInsets(final View v, final WindowInsetsCompat insets) {
      final Insets systemBars = insets.getInsets(519);
      final View target = this.target;
      // A negative fixedHeight leaves the height unchanged. Otherwise, for example, fixedHeight 56
      // with a top inset of 24 sets the height to 80.
      if (this.fixedHeight >= 0) {
         target.getLayoutParams().height = this.fixedHeight + systemBars.top;
         // Setting the same params object again requests a layout, so the new height takes effect.
         target.setLayoutParams(target.getLayoutParams());
      }
      target.setPadding(systemBars.left + this.paddingStart, systemBars.top + this.paddingTop,
            systemBars.right
                  + this.paddingEnd, target.getPaddingBottom());
      return insets;
   }

}
