/*
 * Layout parameters that add an anchor id and an anchor type to LayoutParamsBase. Each constructor
 * leaves sizing, copying or inflating to the base class.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class AnchoredLayoutParams extends LayoutParamsBase {
    public int anchorId;
    public int anchorType;

    public AnchoredLayoutParams(int i, int i2) {
        super(i, i2);
        // Only this constructor presets anchorId to -1 and anchorType to 0. The other three
        // constructors leave both anchor fields at Java's default of 0.
        this.anchorId = -1;
        this.anchorType = 0;
    }

    public AnchoredLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public AnchoredLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }

    public AnchoredLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
