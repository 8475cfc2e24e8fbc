package unnamed

import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvetor.tybase.utils.loadImgSimple

/** Fills a match card's anchor strip: up to three round avatars, then the first name and the count. */
fun populateMatchAnchors(stack: LinearLayout, avatars: List<String>, names: List<String>, total: Int, visible: Boolean) {
    stack.removeAllViews()
    if (!visible) return
    val size = (20 * stack.resources.displayMetrics.density).toInt()
    avatars.take(3).forEach { url ->
        stack.addView(ImageView(stack.context).apply { loadImgSimple(url, true) }, LinearLayout.LayoutParams(size, size))
    }
    val count = maxOf(total, names.size, avatars.size)
    stack.addView(TextView(stack.context).apply {
        textSize = 11f
        text = names.firstOrNull().orEmpty() + if (count > 1) " 等${count}位主播" else ""
    })
}
