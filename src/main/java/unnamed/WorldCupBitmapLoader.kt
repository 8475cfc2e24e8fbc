/*
 * Decodes a bracket image on the IO dispatcher. If decoding succeeded and the view is still
 * attached, it caches the image by URL and redraws.
 */
package unnamed

import android.graphics.Bitmap
import com.dorvetor.qyty.ui.database.view.WorldCupBracketView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun WorldCupBracketView.worldCupBitmapLoader(
    url: String,
) {
    val bitmap: Bitmap? = withContext(Dispatchers.IO) { decodeWorldCupBitmap(this@worldCupBitmapLoader, url) }
    if (bitmap == null || !isAttachedToWindow) {
        return
    }

    bitmapCache.put(url, bitmap)
    invalidate()
}
