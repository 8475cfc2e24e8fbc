/*
 * Copies the content behind a source Uri into a new file in the app cache and returns a file Uri
 * for that copy. The image extension comes from the fragment's companion helper. A missing
 * context, a missing stream or any exception gives null.
 */
package unnamed

import android.net.Uri
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import java.io.File

class CopyUriToCacheFile(
    private val fragment: LiveDetailPrivateChatFragment,
    private val sourceUri: Uri
) {
    fun copyToCache(): Uri? {
        // runCatching turns any exception into a null result, including one from resolving the
        // extension, creating the file or copying the bytes.
        return runCatching {
            val fullContext = fragment.context ?: return@runCatching null
            val context = fullContext.applicationContext ?: return@runCatching null
            val ext = with(LiveDetailPrivateChatFragment) { context.resolveImageExtension(sourceUri) }
            // mkdirs is called on every copy, so the subfolder is created on first use and left as
            // it is afterwards.
            val dir = File(context.cacheDir, "live_private_chat_images").apply { mkdirs() }
            val file = File(dir, "private_chat_${System.currentTimeMillis()}.$ext")
            context.contentResolver.openInputStream(sourceUri)?.use { input ->
                file.outputStream().use { output -> input.copyTo(output) }
            } ?: return@runCatching null
            // This is reached only after the input stream opened and the copy finished.
            Uri.fromFile(file)
        }.getOrNull()
    }
}
