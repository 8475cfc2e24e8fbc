package unnamed

import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.dorvetor.qyty.ui.WorldCupWebActivity
import java.io.ByteArrayInputStream

/** Routes the World Cup WebView's loads through the activity's rewrite, block, error-page and fallback rules. */
class WorldCupWebClient(private val activity: WorldCupWebActivity) : WebViewClient() {
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest): Boolean =
        WorldCupWebActivity.shouldOverrideUrl(view, activity, request.url.toString())

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest): WebResourceResponse? =
        if (WorldCupWebActivity.shouldBlockUrl(activity, request.url.toString(), request.isForMainFrame))
            WebResourceResponse("text/plain", "UTF-8", ByteArrayInputStream(ByteArray(0)))
        else null

    /** A page whose body is the backend's JSON error falls back to a tab page; any other is remembered. */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (view != null && url != null) view.evaluateJavascript("document.body ? document.body.innerText : ''", WorldCupUrlCallback(view, activity, url) as ValueCallback<String>)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest, error: WebResourceError?) {
        if (request.isForMainFrame) activity.reloadWithFallback(view, request.url.toString())
    }
}
