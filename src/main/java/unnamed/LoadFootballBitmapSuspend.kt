/*
 * Loads an image through Coil at a 26dp square and scales it to exactly that size, returning null
 * for a failed result or any thrown error.
 */
package unnamed

import android.graphics.Bitmap
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.dorvetor.qyty.ui.event.view.FootballLineupBoardView

suspend fun FootballLineupBoardView.loadFootballBitmapSuspend(url: String?): Bitmap? {
    return runCatching {
        // The size is kept at least 1 because createScaledBitmap needs positive dimensions.
        val size = dpToPx(26f).toInt().coerceAtLeast(1)
        val request = ImageRequest.Builder(appContext!!).data(url).size(size, size).build()
        val result = imageLoader.execute(request)
        if (result is SuccessResult) Bitmap.createScaledBitmap(result.image.toBitmap(), size, size, true) else null
    }.getOrNull()
}
