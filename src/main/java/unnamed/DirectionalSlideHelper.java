/*
 * Supplies the direction-specific parts of a ConnectionHelper slide, with the direction fixed at
 * construction. Direction 0 slides along Y by height plus bottom margin, 1 slides left by width
 * plus left margin, and any other value slides right by width plus right margin. All three
 * overrides switch on the same field.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class DirectionalSlideHelper extends ConnectionHelper {
    public final int direction;

    public DirectionalSlideHelper(int direction) {
        this.direction = direction;
    }

    @Override // unnamed.ConnectionHelper
    public final int getSlideDirection() {
        // Maps direction 0 to 1, 1 to 2 and every other value to 0.
        switch (this.direction) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    @Override // unnamed.ConnectionHelper
    public final ViewPropertyAnimator animateSlide(int slideDistance, View target) {
        switch (this.direction) {
            case 0:
                return target.animate().translationY(slideDistance);
            case 1:
                // Negated so that a positive distance moves the view left.
                return target.animate().translationX(-slideDistance);
            default:
                return target.animate().translationX(slideDistance);
        }
    }

    @Override // unnamed.ConnectionHelper
    public final int getSlideSize(View target, ViewGroup.MarginLayoutParams margins) {
        // Uses measured size, so the view must already be measured; for example, width 200 with
        // left margin 16 gives 216 for direction 1.
        switch (this.direction) {
            case 0:
                return target.getMeasuredHeight() + margins.bottomMargin;
            case 1:
                return target.getMeasuredWidth() + margins.leftMargin;
            default:
                return target.getMeasuredWidth() + margins.rightMargin;
        }
    }
}
