/*
 * Callback that takes a View, dismisses the captured Dialog and returns kotlin Unit; both variant
 * values end in the same dismiss.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.app.Dialog;
import android.view.View;

public final class DialogDismissAction implements Function1 {
    public final Dialog $dialog;
    public final int variant;

    public DialogDismissAction(Dialog dialog, int i) {
        this.variant = i;
        this.$dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Dialog dialog = this.$dialog;
        // The variant fixed at construction picks the branch; any value other than 0 takes the
        // default branch, which behaves exactly like case 0.
        switch (i) {
            case 0:
                View view = (View) obj;
                dialog.dismiss();
                return unit;
            default:
                View clickedView = (View) obj;
                dialog.dismiss();
                return unit;
        }
    }
}
