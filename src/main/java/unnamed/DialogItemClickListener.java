/*
 * Forwards a tapped list item's position to the dialog params' click listener, then dismisses the
 * held dialog unless params.noDismiss is set.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

public final class DialogItemClickListener implements AdapterView.OnItemClickListener {
    public final DialogParams params;
    public final DialogHolder dialogHolder;

    public DialogItemClickListener(final DialogParams params, final DialogHolder dialogHolder) {
        this.params = params;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        final DialogInterface.OnClickListener itemClickListener = this.params.itemClickListener;
        // The dialog is read from the holder at tap time, so it can be assigned after this
        // listener is built; the callback runs before the dismiss.
        itemClickListener.onClick(this.dialogHolder.dialog, position);
        if (!this.params.noDismiss) {
            this.dialogHolder.dialog.dismiss();
        }
    }
}
