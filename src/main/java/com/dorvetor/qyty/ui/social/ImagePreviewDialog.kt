/*
 * Shows one image full screen on black, with a close label at the top left and a download label at
 * the bottom centre. The whole view tree is built inside show() before super.show(), because the
 * window feature must be requested before content is set. The window's background and size are set
 * only after super.show(), once the dialog window is in place. Close dismisses the dialog, and
 * download passes the dialog and the clicked view to DismissDialogAction with code 1.
 */
package com.dorvetor.qyty.ui.social

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.tybase.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.loadImg
import unnamed.DismissDialogAction

class ImagePreviewDialog(context: Context, val imageUrl: String) : Dialog(context) {
    override fun show() {
        requestWindowFeature(Window.FEATURE_NO_TITLE)

        val root = FrameLayout(context)
        root.setBackgroundColor(ContextCompat.getColor(root.context, R.color.black))
        root.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        val photo = ZoomableImageView(context).apply {
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            adjustViewBounds = true
            // Passes the app logo mipmap to loadImg along with the url.
            loadImg(imageUrl, com.dorvetor.qytyxm.R.mipmap.ic_logo)
        }

        val closeText = TextView(context).apply {
            text = context.getString(com.dorvetor.qytyxm.R.string.chat_image_preview_close)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(14.dp, 8.dp, 14.dp, 8.dp)
            // A long label is cut to one line with an ellipsis, so it cannot grow over the image.
            maxLines = 1
            ellipsize = TextUtils.TruncateAt.END
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP or Gravity.START
            ).apply {
                leftMargin = 12.dp
                topMargin = 28.dp
            }
        }

        // Download button
        val downloadText = TextView(context).apply {
            text = context.getString(com.dorvetor.qytyxm.R.string.chat_image_preview_download)
            setTextColor(ContextCompat.getColor(context, R.color.white))
            textSize = 15f
            gravity = Gravity.CENTER
            setPadding(18.dp, 10.dp, 18.dp, 10.dp)
            layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
            ).apply {
                bottomMargin = 36.dp
            }
        }

        closeText.click { dismiss() }
        // Unlike close, the download click passes 1500 ms to click.
        downloadText.click(1500L) { DismissDialogAction(this, 1).invoke(it) }

        // FrameLayout draws children in the order they are added, so the photo goes first and both
        // labels sit on top of it.
        root.addView(photo)
        root.addView(closeText)
        root.addView(downloadText)
        setContentView(root)

        super.show()
        // Replaces the default dialog frame with black and stretches the window to the full screen
        // in both directions.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(it.context, R.color.black)))
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }
}
