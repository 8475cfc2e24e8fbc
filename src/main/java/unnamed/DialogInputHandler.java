/*
 * Runs the submit action for one of two text-input dialogs. When invoked with a TextView, it
 * forwards the stored EditText, callback and CustomDialog, along with that view, to the nickname
 * dialog's onSubmitClick for index 0 or to the input dialog's onSubmitClick otherwise, and returns
 * whatever that call returns.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import android.widget.EditText;
import android.widget.TextView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.dorvetor.tybase.view.CommonDialogShowUtils$showEditNicknameDialog$1$1;
import com.dorvetor.tybase.view.CommonDialogShowUtils$showInputDialog$1$1;

public final class DialogInputHandler implements Function1 {
    public final int index;
    public final EditText editText;
    public final Function1 callback;
    public final CustomDialog dialog;

    public DialogInputHandler(EditText editText, Function1 callback, CustomDialog dialog, int index) {
        this.index = index;
        this.editText = editText;
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object p1) {
        int i = index;
        CustomDialog dialog = this.dialog;
        Function1 callback = this.callback;
        EditText editText = this.editText;
        // The argument must be a TextView; anything else fails with ClassCastException before
        // either handler runs.
        TextView tv = (TextView) p1;
        switch (i) {
            case 0:
                return CommonDialogShowUtils$showEditNicknameDialog$1$1.onSubmitClick(editText, callback, dialog, tv);
            default:
                return CommonDialogShowUtils$showInputDialog$1$1.onSubmitClick(editText, callback, dialog, tv);
        }
    }
}
