/*
 * Decodes a bracket logo on the IO dispatcher, passing sz to the decoder, then caches it under its
 * URL and redraws the view.
 */
package unnamed

import android.graphics.Bitmap
import com.dorvetor.qyty.ui.database.view.BracketView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BracketView.bracketBitmapLoader(u: String, sz: Int) {
    val bitmap: Bitmap? = withContext(Dispatchers.IO) { decodeBracketBitmap(this@bracketBitmapLoader, u, sz) }
    // Nothing is cached when decoding fails or the view was detached meanwhile.
    if (bitmap == null || !isAttachedToWindow) return
    logoCache.put(u, bitmap)
    invalidate()
}
