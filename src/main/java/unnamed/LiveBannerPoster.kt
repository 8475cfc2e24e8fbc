package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.dorvetor.qyty.data.LiveBannerItem
import java.io.File

/**
 * Draws the share poster of a custom banner (its title, subtitle and the app's download link) and
 * writes it as a PNG into the cache directory, replacing the previous poster.
 */
fun buildShareableLiveBannerFile(context: Context, downloadUrl: String, item: LiveBannerItem): File {
    val bitmap = Bitmap.createBitmap(1080, 1440, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    canvas.drawColor(Color.WHITE)
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    paint.color = Color.BLACK
    paint.textSize = 64f
    paint.isFakeBoldText = true
    canvas.drawText(item.displayTitle(), 80f, 240f, paint)
    paint.isFakeBoldText = false
    paint.textSize = 44f
    canvas.drawText(item.displaySubtitle(), 80f, 330f, paint)
    paint.color = Color.DKGRAY
    paint.textSize = 36f
    canvas.drawText(downloadUrl, 80f, 1320f, paint)
    val file = File(context.cacheDir, "live_banner_share.png")
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    bitmap.recycle()
    return file
}
