/*
 * Supplies image drawables for Html text in a TextView. Each getDrawable call returns a sized
 * placeholder at once and starts an asynchronous load into it on a main-thread scope with a
 * SupervisorJob. The width comes lazily from maxWidth, and a listener on the text view's attach
 * state is registered at construction.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.text.Html
import android.widget.TextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class HtmlImageGetter(
    val context: Context,
    val textView: TextView
) : Html.ImageGetter {
    val appContext: Context
    val scope: CoroutineScope
    val placeholderColor: Int = -2039584
    val maxWidth: Lazy<Any?> = lazy(DeferredRender(10, this))

    /** 先返回带占位色的 Drawable，图片在协程中异步加载 */
    override fun getDrawable(source: String?): Drawable {
        val color = ColorDrawable(placeholderColor)
        val maxW = (maxWidth.value as Number).toInt()
        // The bounds keep a 16:9 shape with integer division, so a width of 320 gives a 320 by 180
        // placeholder.
        color.setBounds(0, 0, maxW, maxW * 9 / 16)
        val aspectDrawable = AspectRatioDrawable(color, maxW)

        if (source != null && !StringUtils.isBlank(source)) {
            scope.launch { loadBannerImage(source, this@HtmlImageGetter, aspectDrawable) }
        }

        return aspectDrawable
    }

    init {
        appContext = context.applicationContext
        scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
        textView.addOnAttachStateChangeListener(ViewAttachStateListener(4, this))
    }
}
