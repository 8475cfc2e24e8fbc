/*
 * Loads a remote image off the main thread for a drawable shown inside a text view. Once decoded,
 * the image is placed into the AspectRatioDrawable, sized to fit fallbackWidth, and the text is
 * set again so the view redraws with the new size. Every failure is swallowed, leaving the
 * drawable unchanged.
 */
package unnamed

import android.graphics.drawable.BitmapDrawable
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.ImageResult
import coil3.request.allowHardware
import coil3.toBitmap
import com.dorvetor.tybase.utils.UrlUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadBannerImage(source: String, ub: HtmlImageGetter, vb: AspectRatioDrawable) {
    try {
        // Relative sources are expanded with UrlUtils.fullUrl; anything starting with "http",
        // https included, is used as given.
        val imageUrl = if (!source.startsWith("http")) UrlUtils.fullUrl(source) else source
        val loader = SingletonImageLoader.get(ub.appContext)
        // Hardware bitmaps are disabled so the result can be turned into a plain Bitmap for
        // BitmapDrawable.
        val request = ImageRequest.Builder(ub.appContext)
            .data(imageUrl)
            .allowHardware(false)
            .build()
        @Suppress("UNCHECKED_CAST")
        val result = withContext(Dispatchers.IO, ImageLoadCoroutine(loader, request, null) as suspend CoroutineScope.() -> Any?)
        if (result is ImageResult) {
            val bitmap = result.image?.toBitmap() ?: return
            // If the view was detached while the image loaded, nothing is applied.
            if (!ub.textView.isAttachedToWindow) return
            val drawable = BitmapDrawable(ub.context.resources, bitmap)
            val fallbackWidth = vb.fallbackWidth
            vb.drawable = drawable
            val intrinsicWidth = (drawable.intrinsicWidth.takeIf { it > 0 } ?: fallbackWidth)
            // A missing height falls back to 16:9 of fallbackWidth, so 360 gives 360*9/16 = 202
            // after integer division.
            val intrinsicHeight = (drawable.intrinsicHeight.takeIf { it > 0 } ?: (fallbackWidth * 9 / 16))
            // Images are only scaled down, never up. An intrinsic width of 720 with fallbackWidth
            // 360 gives a scale of 0.5, while a 200-wide image keeps its size.
            val scale = if (intrinsicWidth > fallbackWidth) {
                fallbackWidth.toFloat() / intrinsicWidth.toFloat()
            } else {
                1f
            }
            val width = (intrinsicWidth * scale).toInt()
            val height = (intrinsicHeight * scale).toInt()
            // The wrapper and the inner drawable get the same bounds so the drawn image matches
            // the reserved space.
            vb.setBounds(0, 0, width, height)
            drawable.setBounds(0, 0, width, height)
            vb.invalidateSelf()
            // Re-assigning the same text makes the view lay out the drawable again at its new
            // bounds.
            ub.textView.text = ub.textView.text
            ub.textView.invalidate()
        } else {
            return
        }
    } catch (_: Throwable) {
    }
}
