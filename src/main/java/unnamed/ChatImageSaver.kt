/*
 * Copies the content behind sourceUri into a timestamp-named file under the cache folder
 * "private_chat_images" and returns a file Uri to that copy, or null if any step fails.
 */
package unnamed

import android.net.Uri
import com.dorvetor.qyty.ui.social.ChatActivity
import java.io.File
import java.io.FileOutputStream

suspend fun ChatActivity.saveSourceUri(sourceUri: Uri): Uri? {
    return runCatching {
        val imageExtension = getImageExtension(sourceUri)
        val imagesDir = File(cacheDir, "private_chat_images").apply { mkdirs() }
        val imageFile = File(imagesDir, "private_${System.currentTimeMillis()}.$imageExtension")
        // This return leaves the whole function, not only the runCatching block.
        val inputStream = contentResolver.openInputStream(sourceUri) ?: return null
        inputStream.use { input ->
            FileOutputStream(imageFile).use { outputStream -> input.copyTo(outputStream) }
        }
        Uri.fromFile(imageFile)
    }.getOrNull()
}
