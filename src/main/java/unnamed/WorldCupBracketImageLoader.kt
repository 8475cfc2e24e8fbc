package unnamed

import android.graphics.Bitmap
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.toBitmap
import com.dorvetor.qyty.ui.database.view.WorldCupBracketView

private suspend fun WorldCupBracketView.loadWorldCupBitmap(url: String): Bitmap? {
  // Any load failure or non-success result yields null; the image is requested at emblemDiameter
  // square.
  return runCatching {
    val request = ImageRequest.Builder(appContext)
        .data(url)
        .size(emblemDiameter, emblemDiameter)
        .build()
    val result = imageLoader.execute(request)
    if (result is SuccessResult) result.image.toBitmap() else null
  }.getOrNull()
}

/** A World Cup bracket emblem as a bitmap of the view's emblem size; null when it can't be loaded. */
suspend fun decodeWorldCupBitmap(view: WorldCupBracketView, url: String): Bitmap? = view.loadWorldCupBitmap(url)
