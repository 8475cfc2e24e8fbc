package unnamed

import android.app.Activity
import android.app.Dialog
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The live room's comment input dialog: keeps the unsent draft and hands sent text to [onSend]. */
class LiveCommentDialogHelper(private val activity: Activity, private val onSend: (String) -> Unit) {
    var draftText = ""

    /** A bottom sheet with the draft and a send button; the button sends through ClickActionLambda 6 and the keyboard's send through ClearAndDismissAction 1; closing keeps the draft. */
    fun showCommentDialog() {
        val dialog = BottomSheetDialog(activity)
        val input = EditText(activity).apply {
            hint = activity.getString(R.string.live_comment_hint)
            setText(draftText)
            imeOptions = EditorInfo.IME_ACTION_SEND
            maxLines = 3
        }
        val send = TextView(activity).apply {
            text = activity.getString(R.string.live_comment_send)
            setPadding(16.dp, 8.dp, 16.dp, 8.dp)
        }
        send.click { ClickActionLambda(input, this, dialog, 6).invoke(it) }
        input.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEND).also { if (it) ClearAndDismissAction(input, this, dialog, 1).invoke() }
        }
        dialog.setOnDismissListener { if (input.text.isNotBlank()) draftText = input.text.toString() }
        dialog.setContentView(LinearLayout(activity).apply {
            setPadding(12.dp, 8.dp, 12.dp, 8.dp)
            addView(input, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            addView(send)
        })
        dialog.show()
    }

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
