/*
 * Reads, writes and compares one accessibility property of a view, and kind selects it: 0
 * screen-reader focusable, 1 pane title, 2 state description, any other value heading. The
 * constructor passes 0 to ViewTagIterator and fills its inherited tag key, value type, minimum SDK
 * and content change type fields.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewPropertyAccessor extends ViewTagIterator {
    public final int kind;

    public ViewPropertyAccessor(int tagKey, Class valueType, int minimumSdk, int contentChangeType, int kind) {
        super(0);
        this.kind = kind;
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.minimumSdk = minimumSdk;
        this.contentChangeType = contentChangeType;
    }

    @Override
    public final Object getTagValue(View view) {
        switch (this.kind) {
            case 0:
                return AccessibilityPropertyHelper.isScreenReaderFocusable(view);
            case 1:
                return AccessibilityPropertyHelper.getAccessibilityPaneTitle(view);
            case 2:
                return StateDescriptionHelper.getStateDescription(view);
            default:
                return AccessibilityPropertyHelper.isAccessibilityHeading(view);
        }
    }

    @Override
    public final void setTagValue(Object value, View view) {
        switch (this.kind) {
            case 0:
                // The value is cast to the type the kind implies, Boolean for kinds 0 and 3 and
                // CharSequence for 1 and 2, so a mismatched value throws ClassCastException.
                AccessibilityPropertyHelper.setScreenReaderFocusable(view, (Boolean) value);
                return;
            case 1:
                AccessibilityPropertyHelper.setAccessibilityPaneTitle(view, (CharSequence) value);
                return;
            case 2:
                StateDescriptionHelper.setStateDescription(view, (CharSequence) value);
                return;
            default:
                AccessibilityPropertyHelper.setAccessibilityHeading(view, (Boolean) value);
                return;
        }
    }

    // Returns true when the two values differ.
    @Override
    public final boolean valuesEqual(Object value1, Object value2) {
        switch (this.kind) {
            case 0: {
                Boolean first = (Boolean) value1;
                Boolean second = (Boolean) value2;
                // A null Boolean counts as false, so null against FALSE gives false, and null
                // against TRUE gives true.
                return (first != null && first) != (second != null && second);
            }
            case 1:
                // TextUtils.equals compares contents and accepts nulls, so two nulls give false
                // here, while null against an empty string gives true.
                return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
            case 2:
                return !TextUtils.equals((CharSequence) value1, (CharSequence) value2);
            default: {
                Boolean first = (Boolean) value1;
                Boolean second = (Boolean) value2;
                return (first != null && first) != (second != null && second);
            }
        }
    }
}
