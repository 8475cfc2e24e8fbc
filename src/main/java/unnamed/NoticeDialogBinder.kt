/*
 * Renders a group notice as HTML into the dialog's body text, with links made tappable and images
 * loaded through HtmlImageGetter. The close view is wired to a click action that receives the
 * image getter, the close callback and the dialog.
 */
package unnamed

import android.content.Context
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.OnBindView
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click

/**
 * 公告对话框绑定：以 HTML 渲染公告正文 (图片经 HtmlImageGetter 加载), 并处理关闭按钮点击。
 */
class NoticeDialogBinder(
    val context: Context,
    val noticeHtml: String,
    val closeAction: () -> Unit
) : OnBindView<CustomDialog>(R.layout.dialog_group_notice) {
    override fun onBind(dialog: CustomDialog, v: View?) {
        // When no view is given, nothing is bound.
        val root = v ?: return
        val tvBody = root.findViewById<TextView>(R.id.tvNoticeBody)
        // Without LinkMovementMethod, links in the HTML would show but not respond to taps.
        tvBody.movementMethod = LinkMovementMethod.getInstance()
        val imageGetter = HtmlImageGetter(context, tvBody)
        tvBody.text = Html.fromHtml(noticeHtml, Html.FROM_HTML_MODE_COMPACT, imageGetter, null)

        root.findViewById<View>(R.id.tvNoticeClose).click { ClickActionLambda(imageGetter, closeAction, dialog, 3).invoke(it) }
    }
}
