package unnamed

import android.widget.FrameLayout
import android.widget.TextView

/**
 * Floats new chat lines across the video as danmaku. [stateProvider] is read on every send; a
 * false state (danmaku off) drops the line.
 */
class ChatSender(private val container: FrameLayout, private val stateProvider: () -> Any?) {
    private var nextRow = 0

    fun send(text: String) {
        if (text.isBlank() || stateProvider() == false || !container.isShown) return
        val view = TextView(container.context).apply {
            this.text = text
            setTextColor(0xFFFFFFFF.toInt())
            setShadowLayer(2f, 1f, 1f, 0x99000000.toInt())
            maxLines = 1
        }
        val rowHeight = (view.textSize * 1.6f).toInt().coerceAtLeast(1)
        val rows = (container.height / rowHeight).coerceAtLeast(1)
        // Lines take the rows in turn, so consecutive messages do not overlap.
        view.translationY = (nextRow++ % rows) * rowHeight.toFloat()
        view.translationX = container.width.toFloat()
        container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT))
        view.animate().translationX(-container.width.toFloat()).setDuration(6000L)
            .withEndAction { container.removeView(view) }.start()
    }
}
