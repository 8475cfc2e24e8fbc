package unnamed

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/**
 * The drawable an HTML image span holds: it draws [drawable], first the placeholder and then the
 * loaded image, and [fallbackWidth] is the width used when the image has no size of its own.
 */
class AspectRatioDrawable(var drawable: Drawable?, val fallbackWidth: Int) : Drawable() {
    init {
        drawable?.let { bounds = it.bounds }
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        drawable?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        drawable?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
