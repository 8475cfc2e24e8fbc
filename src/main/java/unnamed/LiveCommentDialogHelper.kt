package unnamed

import android.app.Dialog
import android.widget.EditText

/** The live room's comment input dialog: keeps the unsent draft and hands sent text to [onSend]. */
class LiveCommentDialogHelper(private val onSend: (String) -> Unit) {
    var draftText = ""

    companion object {
        @JvmStatic
        fun sendFromSheet(dialog: Dialog, helper: LiveCommentDialogHelper, input: EditText) = send(input, helper, dialog)

        @JvmStatic
        fun sendFromBottomSheet(dialog: Dialog, helper: LiveCommentDialogHelper, input: EditText) = send(input, helper, dialog)

        @JvmStatic
        fun sendFromDialog(input: EditText, helper: LiveCommentDialogHelper, dialog: Dialog) = send(input, helper, dialog)

        /** Blank text does nothing; otherwise the input and draft are cleared and the dialog closes before the send. */
        @JvmStatic
        fun send(input: EditText, helper: LiveCommentDialogHelper, dialog: Dialog) {
            val text = input.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return
            input.setText("")
            helper.draftText = ""
            dialog.dismiss()
            helper.onSend(text)
        }
    }
}
