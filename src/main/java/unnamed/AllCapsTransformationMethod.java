/*
 * Shows text in upper case: getTransformation turns any non-null text into an upper-case String
 * using the public locale field, and focus changes are ignored.
 */
package unnamed;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import java.util.Locale;

public final class AllCapsTransformationMethod implements TransformationMethod {
    public Locale locale;

    @Override // android.text.method.TransformationMethod
    public final void onFocusChanged(View view, CharSequence charSequence, boolean z, int i, Rect rect) {
    }

    @Override // android.text.method.TransformationMethod
    public final CharSequence getTransformation(CharSequence charSequence, View view) {
        // Null text stays null; otherwise the result is a plain String, so any spans on the input
        // are dropped.
        return charSequence != null ? charSequence.toString().toUpperCase(this.locale) : null;
    }
}
