// Stand-in for AgentWeb: the builder chain the web screens call, putting a plain WebView into the given parent.
package com.just.agentweb

import android.app.Activity
import android.view.ViewGroup
import android.webkit.WebView

class AgentWeb private constructor(val webView: WebView) {
    val webCreator get() = this
    val webLifeCycle get() = this

    fun setAgentWebParent(parent: ViewGroup, index: Int, params: ViewGroup.LayoutParams) = apply { parent.addView(webView, index, params) }
    fun useDefaultIndicator(color: Int) = this
    fun setWebViewClient(client: android.webkit.WebViewClient) = apply { webView.webViewClient = client }
    fun addJavascriptInterface(name: String, obj: Any) = apply { webView.addJavascriptInterface(obj, name) }
    fun createAgentWeb() = this
    fun ready() = this
    fun get() = this
    fun go(url: String) = apply { webView.loadUrl(url) }
    fun clearWebCache() = webView.clearCache(true)
    fun onPause() = webView.onPause()
    fun onResume() = webView.onResume()
    fun onDestroy() {
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.destroy()
    }

    companion object {
        @JvmStatic fun with(activity: Activity) = AgentWeb(WebView(activity))
    }
}

open class WebViewClient : android.webkit.WebViewClient()
