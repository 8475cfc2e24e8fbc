/*
 * Function0 action for a comment bottom sheet. The mode given at construction decides whether
 * invoke clears the draft and closes the sheet, or sends the comment through the owner helper.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.widget.EditText;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class ClearAndDismissAction implements Function0 {
  public final int mode;
  public final EditText editText;
  public final LiveCommentDialogHelper owner;
  public final BottomSheetDialog dialog;

  public ClearAndDismissAction(EditText editText, LiveCommentDialogHelper owner, BottomSheetDialog dialog, int mode) {
    this.mode = mode;

    this.editText = editText;
    this.owner = owner;
    this.dialog = dialog;
  }

  @Override
  public final Object invoke() {
    // Both branches return the Unit singleton, since a Function0 must hand back an Object.
    kotlin.Unit unit = UnitValue.INSTANCE;
    BottomSheetDialog dialog = this.dialog;
    LiveCommentDialogHelper owner = this.owner;
    EditText editText = this.editText;

    // mode 0 clears the draft and closes the dialog; any other mode sends the comment
    switch (this.mode) {

      case 0:
        // The visible field and the owner's stored draft are both emptied before dismissing, so
        // neither keeps the old text.
        editText.setText("");
        owner.setDraftText("");
        dialog.dismiss();
        return unit;
      default:
        LiveCommentDialogHelper.sendFromBottomSheet(dialog, owner, editText);
        return unit;
    }
  }
}
