/*
 * Fetches a logo image through Coil's shared image loader, sized to 64, and returns it as a bitmap
 * or null.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.toBitmap
import com.dorvetor.tybase.utils.UrlUtils

/**
 * A thrown exception or a result without an image gives null instead of an error.
 */
suspend fun loadLogoBitmap(context: Context, logo: String): Bitmap? = runCatching {
    val request = ImageRequest.Builder(context)
        .data(UrlUtils.fullUrl(logo))
        .size(64)
        .build()
    SingletonImageLoader.get(context).execute(request).image?.toBitmap()
}.getOrNull()
