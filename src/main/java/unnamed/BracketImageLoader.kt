/*
 * Loads an image URL through Coil into a square bitmap. The result is rescaled to exactly size by
 * size pixels, and a failed request or any thrown error yields null.
 */
package unnamed

import android.graphics.Bitmap
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.dorvetor.qyty.ui.database.view.BracketView

private suspend fun BracketView.loadBracketBitmap(url: String, size: Int): Bitmap? {
  return runCatching {
    val request = ImageRequest.Builder(appContext)
      .data(url)
      .size(size, size)
      .build()
    val result = imageLoader.execute(request)
    if (result is SuccessResult) {
      val drawable = result.image
      Bitmap.createScaledBitmap(drawable.toBitmap(), size, size, true)
    } else {
      null
    }
  }.getOrNull()
}
