package unnamed

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvetor.qyty.ui.WorldCupWebActivity
import java.io.ByteArrayInputStream

/** Routes the World Cup WebView's loads through the activity's rewrite, block and fallback rules. */
class WorldCupWebClient(private val activity: WorldCupWebActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        WorldCupWebActivity.shouldOverrideUrl(view, activity, request.url.toString())

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
        if (WorldCupWebActivity.shouldBlockUrl(activity, request.url.toString(), request.isForMainFrame))
            WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(ByteArray(0)))
        else null

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (url != null) activity.rememberUrl(url)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
        if (request.isForMainFrame) activity.reloadWithFallback(view, request.url.toString())
    }
}
