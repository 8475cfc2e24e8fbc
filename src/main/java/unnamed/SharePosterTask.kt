/*
 * Builds a poster image file for a live banner item and opens the system share sheet for it. The
 * channel lookup, the fetchUpdateUrl call and the file build run inside runCatching. The file is
 * written on the IO dispatcher and shared through a FileProvider content URI. Each failure shows a
 * toast, but only while the fragment is still attached.
 */
package unnamed

import android.content.ClipData
import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun SharePosterTask(
    fragment: AnchorLiveCategoryFragment,
    context: Context,
    item: LiveBannerItem,
) {
    runCatching {
        val viewModel = fragment.viewModel
        // Takes the first non-blank value of packageChannel, then channel, then "official".
        val channel = GlobalHeaderInterceptor.packageChannel.ifBlank {
            GlobalHeaderInterceptor.channel.ifBlank { "official" }
        }
        val poster = viewModel.fetchUpdateUrl(channel, "3.8.0", 380, "com.dorvetor.qytyxm").orEmpty()
        withContext(Dispatchers.IO) {
            buildShareableLiveBannerFile(context, poster, item)
        }
    }.onSuccess { shareFile ->
        if (fragment.isAdded) {
            val shareContext = fragment.requireContext()
            // The authority is the package name plus ".fileprovider" and has to match the provider
            // declared for the app.
            val uri = FileProvider.getUriForFile(
                shareContext,
                "${shareContext.packageName}.fileprovider",
                shareFile,
            )
            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "image/png"
                putExtra(Intent.EXTRA_STREAM, uri)
                // The clip data and the read-grant flag let the receiving app open the content
                // URI.
                clipData = ClipData.newUri(shareContext.contentResolver, shareFile.name, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            // A failed chooser launch shows the same failure toast.
            runCatching {
                fragment.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        fragment.getString(R.string.live_banner_share_poster_chooser_title),
                    )
                )
            }.onFailure {
                showToast(fragment.getString(R.string.live_banner_share_failed))
            }
        }
    }.onFailure {
        if (fragment.isAdded) {
            showToast(fragment.getString(R.string.live_banner_share_failed))
        }
    }
}
