/*
 * Tints a MaterialCheckBox's animated button drawable: at animation start it pins a single color,
 * and at the end it restores the full ColorStateList.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.google.android.material.checkbox.MaterialCheckBox;

public final class CheckBoxAnimationCallback extends AnimationCallbackHost {
    public final MaterialCheckBox checkBox;

    public CheckBoxAnimationCallback(MaterialCheckBox materialCheckBox) {
        this.checkBox = materialCheckBox;
    }

    @Override
    public final void onAnimationEnd(Drawable drawable) {
        // Reapplying the whole list lets the drawable pick colors from its own state again; a null
        // list in field o leaves the drawable untouched.
        ColorStateList tint = this.checkBox.o;
        if (tint != null) {
            drawable.setTintList(tint);
        }
    }

    @Override
    public final void onAnimationStart(Drawable drawable) {
        MaterialCheckBox materialCheckBox = this.checkBox;
        ColorStateList tint = materialCheckBox.o;
        if (tint != null) {
            // Resolves the color for the state array in field s, falling back to the list's
            // default color when no state matches.
            drawable.setTint(tint.getColorForState(materialCheckBox.s, tint.getDefaultColor()));
        }
    }
}
