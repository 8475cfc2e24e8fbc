package unnamed

import android.webkit.WebResourceRequest
import android.webkit.WebView
import com.dorvetor.qyty.ui.LocalWebActivity
import com.just.agentweb.WebViewClient

/** Restricted web mode: follows only the links that [LocalWebActivity.shouldBlockUrl] lets through. */
class RestrictedWebViewClient(private val activity: LocalWebActivity, private val allowedHosts: Set<String>) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest) =
        activity.shouldBlockUrl(request.url.toString(), allowedHosts)
}
