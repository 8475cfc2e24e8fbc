/*
 * Concrete subclass that only passes the EndCompoundLayout to its base class constructor.
 */
package unnamed;

import com.google.android.material.textfield.EndCompoundLayout;

public final class TextInputEndDelegate extends com.google.android.material.textfield.i {
    public TextInputEndDelegate(EndCompoundLayout endCompoundLayout) {
        super(endCompoundLayout);
    }
}
