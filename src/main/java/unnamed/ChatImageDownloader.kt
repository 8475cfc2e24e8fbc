/*
 * Starts system downloads of chat images and opens image previews. Both first normalize the URL
 * and reject a blank one with a toast. Downloads are throttled per URL through the shared
 * lastDownloadTimes map, and the saved file name comes from the URL's last path segment.
 */
package unnamed

import android.content.Context
import android.net.Uri
import com.dorvetor.qytyxm.R
import com.dorvetor.qyty.ui.social.ImagePreviewDialog
import com.dorvetor.tybase.utils.SystemDownloadUtil
import com.dorvetor.tybase.utils.showToast
import java.util.Locale

object ChatImageDownloader {
    // Time of the last download started per image URL, to ignore repeated taps within 3 seconds
    @JvmField
    val lastDownloadTimes = LinkedHashMap<String, Long>()

    @JvmStatic
    fun downloadImage(context: Context, url: String) {
        val imageUrl = UrlText.normalize(url, url)
        if (imageUrl.isBlank()) {
            showToast(context.getString(R.string.chat_image_url_empty))
            return
        }
        val now = System.currentTimeMillis()
        val lastTime = lastDownloadTimes[imageUrl]
        // A URL never seen counts as time 0, so it passes. A second tap 1200 ms after the first
        // gives 1200 < 3000, so it only shows the downloading toast.
        if (now - (lastTime ?: 0L) < 3000L) {
            showToast(context.getString(R.string.chat_image_downloading))
            return
        }
        lastDownloadTimes[imageUrl] = now
        val uri = runCatching { Uri.parse(imageUrl) }.getOrNull()
        // Last path segment without query, with characters not allowed in file names replaced
        val fileName = uri?.lastPathSegment
            ?.takeIf { !it.isBlank() }
            ?.let { Regex("[\\\\/:*?\"<>|]").replace(it.substringBefore("?"), "_") }
        var extension = "jpg"
        if (fileName != null) {
            val suffix = fileName.substringAfterLast('.', "").lowercase(Locale.ROOT)
            if (setOf("jpg", "jpeg", "png", "webp", "gif").contains(suffix)) {
                extension = suffix
            }
        }
        // A segment such as photo.png is kept as is. A missing segment, or one with no dot such as
        // abc, becomes chat_image_ plus the current millis plus .jpg.
        val targetName = if (fileName != null && fileName.contains('.')) {
            fileName
        } else {
            "chat_image_" + System.currentTimeMillis() + "." + extension
        }
        SystemDownloadUtil.download(context, imageUrl, targetName)
    }

    fun showImageDialog(context: Context, url: String) {
        val imageUrl = UrlText.normalize(url, url)
        if (imageUrl.isBlank()) {
            showToast(context.getString(R.string.chat_image_url_empty))
            return
        }
        ImagePreviewDialog(context, imageUrl).show()
    }

}
