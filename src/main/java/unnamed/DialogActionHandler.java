/*
 * Serves as a single click callback for several dialogs, with the action code chosen at
 * construction picking the behaviour. Code 0 only dismisses the dialog; codes 1 to 5, and any
 * other value, pass the dialog and the clicked view to a close or cancel handler of the nickname,
 * input or gender dialog.
 */
package unnamed;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.dorvetor.tybase.view.CommonDialogShowUtils$showEditNicknameDialog$1$1;
import com.dorvetor.tybase.view.CommonDialogShowUtils$showInputDialog$1$1;
import com.dorvetor.tybase.view.CommonDialogShowUtils$showSelectGenderDialog$1$1;
import kotlin.jvm.functions.Function1;

public final class DialogActionHandler implements Function1 {
    /**
     * Odd codes expect an AppCompatImageView argument and even codes other than 0 a TextView; a
     * view of the wrong type throws ClassCastException.
     */
    public final int action;
    public final CustomDialog dialog;

    public DialogActionHandler(CustomDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final Object invoke(Object obj) {
        DialogActionHandler dialogActionHandler = this;
        int action = dialogActionHandler.action;
        CustomDialog customDialog = dialogActionHandler.dialog;
        switch (action) {
            case 0:
                // dialog may be null here, and then nothing is dismissed but the unit result is
                // still returned.
                if (customDialog != null) {
                    customDialog.dismiss();
                }
                return VoidResult.INSTANCE;
            case 1:
                return CommonDialogShowUtils$showEditNicknameDialog$1$1.onCloseClick(customDialog, (AppCompatImageView) obj);
            case 2:
                return CommonDialogShowUtils$showEditNicknameDialog$1$1.onCancelClick(customDialog, (TextView) obj);
            case 3:
                return CommonDialogShowUtils$showInputDialog$1$1.onCloseClick(customDialog, (AppCompatImageView) obj);
            case 4:
                return CommonDialogShowUtils$showInputDialog$1$1.onCancelClick(customDialog, (TextView) obj);
            case 5:
                return CommonDialogShowUtils$showSelectGenderDialog$1$1.onCloseClick(customDialog, (AppCompatImageView) obj);
            // Every code not listed above, including negative ones, ends here as the gender
            // dialog's cancel click.
            default:
                return CommonDialogShowUtils$showSelectGenderDialog$1$1.onCancelClick(customDialog, (TextView) obj);
        }
    }
}
