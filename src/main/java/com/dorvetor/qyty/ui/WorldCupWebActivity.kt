/*
 * Hosts the World Cup section in an AgentWeb WebView and keeps navigation within a set of football
 * pages served through the primary host's API paths. The companion functions classify URLs.
 * rewriteToApiUrl maps pages on the primary, managed or sportdata.500.com hosts onto API or tab
 * URLs. resolveTab and extractTabSegment reduce a path to one of five tab names, and
 * shouldOverrideUrl and shouldBlockUrl use these rules to redirect, keep or refuse loads. The
 * activity's URL fields are seeded in initView and updated by rememberUrl. navigateBack and
 * reloadWithFallback read them through pickFallbackUrl to move off team, player or failing pages
 * onto an earlier page.
 */
package com.dorvetor.qyty.ui

import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.databinding.ActivityLocalWebBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import unnamed.BackPressCallback
import unnamed.MatchViewModel
import unnamed.ResultUtils
import unnamed.WorldCupActionHandler
import unnamed.WorldCupJsBridge
import unnamed.WorldCupUrls
import unnamed.WorldCupWebClient

class WorldCupWebActivity : ShyBaseActivity<MatchViewModel, ActivityLocalWebBinding>() {

    companion object {
        const val NO_FLAGS = 0

        /**
         * Returns true when it has taken over the navigation itself or when shouldOpenExternally
         * rejects the URL; false lets the WebView load it as is. World Cup pages are recorded
         * through rememberUrl either way.
         */
        fun shouldOverrideUrl(
            view: WebView?,
            activity: WorldCupWebActivity,
            url: String
        ): Boolean {
            val rewritten = rewriteToApiUrl(url)
            if (!rewritten.isNullOrBlank() && rewritten != url) {
                if (isWorldCupPage(rewritten)) {
                    activity.rememberUrl(rewritten)
                }
                view?.loadUrl(rewritten)
                return true
            }
            if (isWorldCupPage(url)) {
                activity.rememberUrl(url)
            }
            return activity.shouldOpenExternally(url)
        }

        // Sub-resources on ad/tracking hosts or paths, and 500.com pages outside the trusted hosts, are blocked.
        fun shouldBlockUrl(
            activity: WorldCupWebActivity,
            url: String,
            isMainFrame: Boolean
        ): Boolean {
            // Inline and local content is never blocked, even in subframes.
            if (url.isBlank() || url.startsWith("about:") || url.startsWith("data:") || url.startsWith("blob:")) return false
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return true
            val scheme = uri.scheme.orEmpty()
            // Any non-web scheme, such as intent: or tel:, is refused.
            if (scheme != "http" && scheme != "https") return true
            if (isMainFrame) {
                // A main-frame page is blocked only when no API rewrite exists and it lies off the
                // primary host or outside apiPathPrefixes.
                val rewritten = rewriteToApiUrl(url)
                return rewritten == null && activity.shouldOpenExternally(url)
            }
            val host = uri.host.orEmpty().lowercase()
            val path = uri.path.orEmpty().lowercase()
            // The leading dot makes ad.doubleclick.net match while notdoubleclick.net does not.
            if (activity.blockedHosts.any { host == it || host.endsWith(".$it") }) return true
            // Path fragments are checked before the host trust rules, so a .apk path is refused
            // even on the primary host.
            if (activity.blockedPathFragments.any { path.contains(it) }) return true
            if (host.isPrimaryHost() || host in activity.trustedHosts) return false
            return (host == "500.com" || host.endsWith(".500.com"))
        }

        /**
         * Compares against the host part of HostManager's primary URL, ignoring case, then falls
         * back to HostManager's managed-host check.
         */
        fun String.isPrimaryHost(): Boolean {
            val primaryHost = Uri.parse(HostManager.getPrimaryHost()).host.orEmpty()
            return equals(primaryHost, ignoreCase = true) || HostManager.isManagedHost(this)
        }

        @JvmStatic
        fun isTabUrl(url: String): Boolean {
            // An unparseable URL yields an empty path, which never resolves to a tab.
            val path = runCatching { Uri.parse(url).path.orEmpty() }.getOrDefault("")
            return resolveTab(path) != null
        }

        /**
         * "/api/football/proxy/page/football/team/9" becomes "/football/team/9";
         * "/api/football/competition/110/rank" becomes "/football/competition/110/rank".
         */
        fun normalizeApiPath(path: String): String {
            return when {
                path.startsWith("/api/football/proxy/page/") ->
                    path.removePrefix("/api/football/proxy/page")

                path.startsWith("/api/") -> path.removePrefix("/api")
                else -> path
            }
        }

        fun isWorldCupPage(url: String): Boolean {
            if (url.isBlank() || url.startsWith("about:") || url.startsWith("javascript:")) return false
            // Checking the rewritten form lets raw 500.com team and player links count as World
            // Cup pages.
            val normalizedUrl = rewriteToApiUrl(url) ?: url
            val path = runCatching { Uri.parse(normalizedUrl).path.orEmpty() }.getOrDefault("")
            // Competition 110 pages, and every team or player page whatever the competition, count
            // as World Cup pages.
            return path.startsWith("/api/football/worldcup/page") ||
                path.startsWith("/main/football/110") ||
                path.startsWith("/football/competition/110") ||
                path.startsWith("/api/football/competition/110") ||
                path.startsWith("/api/football/worldcup/page") ||
                path.startsWith("/api/football/proxy/page/main/football/110") ||
                path.startsWith("/api/football/proxy/page/football/competition/110") ||
                path.startsWith("/football/team/") ||
                path.startsWith("/api/football/proxy/page/football/team/") ||
                path.startsWith("/football/player/") ||
                path.startsWith("/api/football/proxy/page/football/player/")
        }

        // Maps page URLs on known hosts onto the primary host's API paths; null when no mapping applies.
        fun rewriteToApiUrl(url: String): String? {
            if (url.isBlank() || url.startsWith("about:") || url.startsWith("javascript:")) return null
            val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return null
            val scheme = uri.scheme.orEmpty()
            if (scheme != "http" && scheme != "https") return null
            val path = uri.path.orEmpty()
            val host = uri.host.orEmpty()
            if (host.isBlank()) return null
            val baseHost = Uri.parse(HostManager.getPrimaryHost()).host.orEmpty()
            // Despite its name, this flag is true for hosts that are neither the primary host,
            // sportdata.500.com nor a managed host, and those URLs are left unmapped.
            val isKnownHost = !host.equals(baseHost, ignoreCase = true) &&
                !host.equals("sportdata.500.com", ignoreCase = true) &&
                !HostManager.isManagedHost(host)
            if (isKnownHost) return null
            // Returned unchanged so that resolveTab does not replace it with the integral tab URL.
            if (path == "/api/football/worldcup/page") return url
            // The query survives only the team, player and competition rewrites below; tab URLs
            // are rebuilt by WorldCupUrls without it.
            val query = uri.encodedQuery?.takeIf { it.isNotBlank() }?.let { "?$it" }.orEmpty()
            val baseUrl = HostManager.getPrimaryHost()
            val apiPrefix = baseUrl.trimEnd('/')

            val tab = resolveTab(path)
            // Competition 110 paths on any mapped host, including already-rewritten /api forms,
            // collapse to the canonical tab URL.
            if (tab != null) return WorldCupUrls.pageUrl(tab)

            return when {
                path.startsWith("/football/team/") || path.startsWith("/football/player/") ->
                    "$apiPrefix/api/football/proxy/page$path$query"

                // A different competition, e.g. /football/competition/5, maps to
                // <primary>/api/football/competition/5.
                path.startsWith("/football/competition/") ->
                    "$apiPrefix/api$path$query"

                else -> null
            }
        }

        /**
         * Returns null only for paths outside competition 110. "/main/football/110/schedule" gives
         * "schedule", and "/api/football/proxy/page/football/competition/110/2022/rank" normalizes
         * and skips "2022" to give "rank".
         */
        fun resolveTab(path: String): String? {
            val normalized = normalizeApiPath(path)
            val tab = when {
                path == "/api/football/worldcup/page" -> "integral"
                normalized == "/football/competition/110" ||
                    normalized.startsWith("/football/competition/110/") ->
                    extractTabSegment(normalized, "/football/competition/110")

                normalized == "/main/football/110" ||
                    normalized.startsWith("/main/football/110/") ->
                    extractTabSegment(normalized, "/main/football/110")

                else -> null
            } ?: return null
            // An empty or unrecognised segment, as in a bare "/football/competition/110", falls
            // back to "integral".
            return tab.takeIf { it in setOf("integral", "schedule", "rank", "overview", "player") } ?: "integral"
        }

        // A leading all-digit segment is skipped in favour of the one after it.
        fun extractTabSegment(path: String, prefix: String): String {
            // For "/football/competition/110/2022/rank" the remainder "2022/rank" splits into
            // ["2022", "rank"], and "rank" is chosen; no segments yields "".
            val segments = path.removePrefix(prefix).trim('/').split('/').filter { it.isNotBlank() }
            return segments.firstOrNull()?.takeIf { it.any { char -> !char.isDigit() } }
                ?: segments.getOrNull(1)
                ?: ""
        }
    }

    private var agentWeb: AgentWeb? = null
    /**
     * basePage, lastTabUrl, initialUrl and currentUrl all start as the page URL built in initView;
     * only currentUrl and lastTabUrl change afterwards.
     */
    private var basePage = ""
    private var lastTabUrl = ""
    @JvmField var initialUrl = ""
    private var currentUrl = ""
    /**
     * isThrottling, lastThrottledUrl and lastCallTime are read and written only by
     * reloadWithFallback in this class.
     */
    @JvmField var isThrottling = false
    private var lastThrottledUrl = ""
    private var lastCallTime = 0L

    /**
     * Paths on the primary host that may stay inside the WebView; any other path there goes to
     * shouldOpenExternally's true branch.
     */
    private val apiPathPrefixes = listOf(
        "/api/football/worldcup/",
        "/api/football/competition/",
        "/api/football/proxy/",
        "/api/football/ews/",
        "/api/football/image/",
        "/main/football/",
    )
    /**
     * Subframe hosts allowed past the 500.com rule in shouldBlockUrl.
     */
    private val trustedHosts = setOf(
        "sportdata.500.com",
        "ews.500.com",
        "www.500cache.com",
        "500cache.com",
    )
    /**
     * Matched by shouldBlockUrl as exact hosts or as any subdomain of them.
     */
    private val blockedHosts = listOf(
        "hm.baidu.com",
        "pos.baidu.com",
        "cpro.baidu.com",
        "doubleclick.net",
        "googlesyndication.com",
        "google-analytics.com",
        "cnzz.com",
        "admaster.com",
        "tanx.com",
        "alimama.com",
        "gdt.qq.com",
        "soft.500.com",
        "app-m.500.com",
        "app-user-m.500.com",
        "app-wx.500.com",
        "app-live-m.500.com",
        "app-trade-m.500.com",
        "app-sportdata.500.com",
    )
    /**
     * Matched as substrings of the lowercased subframe path.
     */
    private val blockedPathFragments = listOf(
        "/baidutongji",
        "/hm.js",
        "/ads/",
        "/advert",
        "/adserver",
        "google-analytics",
        "download500app",
        ".apk",
    )
    /**
     * Built with this activity so its URL rules can reach the activity's host lists and state.
     */
    private val webViewClient = WorldCupWebClient(this)

    override fun initObserve() {
        // A match or team the page's bridge resolved opens its detail screen.
        viewModel.stateLiveData.observe(this) { WorldCupActionHandler(this, 0).invoke(it) }

        // Events go to the same handler type, constructed with 1 instead of 0.
        viewModel.eventLiveData.observe(this) { WorldCupActionHandler(this, 1).invoke(it) }

        viewModel.errorMsg.observe(this) { }
    }

    override fun initView(v: ActivityLocalWebBinding) {
        // A missing extra becomes an empty string, which is still passed to WorldCupUrls.pageUrl
        // below.
        val page = intent.getStringExtra("extra_page").orEmpty()
        binding.tvTitle.text = ResultUtils.getString(R.string.world_cup_web_title)
        window.navigationBarColor = Color.WHITE
        // The light navigation bar flag exists from API 26, giving dark icons on the white bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }
        v.root.setBackgroundColor(Color.WHITE)
        v.layoutWebContainer.setBackgroundColor(Color.WHITE)

        binding.ivBack.click {
            navigateBack()
        }

        // System back and the toolbar back button both end in navigateBack.
        onBackPressedDispatcher.addCallback(this, BackPressCallback(1, this))

        val agentWebCreator =
            AgentWeb.with(this)
                .setAgentWebParent(
                    binding.layoutWebContainer,
                    -1,
                    FrameLayout.LayoutParams(-1, -1),
                )
                .useDefaultIndicator(NO_FLAGS)
                .setWebViewClient(webViewClient)
                .addJavascriptInterface("tyzbWorldCup", WorldCupJsBridge(this))
                .createAgentWeb()
                .ready()

        agentWeb = agentWebCreator.get()
        agentWeb?.webCreator?.webView?.let { webView ->
            webView.settings?.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // With popups and multiple windows off, window.open cannot spawn a second WebView.
                javaScriptCanOpenWindowsAutomatically = false
                setSupportMultipleWindows(false)
                // No cache mode plus clearWebCache below means each visit fetches fresh pages.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
        }
        agentWeb?.webCreator?.webView?.apply {
            setBackgroundColor(Color.WHITE)
            setPadding(0, 0, 0, 0)
            setClipToPadding(false)
            overScrollMode = View.OVER_SCROLL_NEVER
        }
        agentWeb?.clearWebCache()

        basePage = WorldCupUrls.pageUrl(page)
        lastTabUrl = basePage
        initialUrl = basePage
        currentUrl = basePage
        // Fields are seeded before the first load so rememberUrl and the fallbacks have a value
        // from the start.
        agentWebCreator.go(basePage)
    }

    /**
     * Candidates in priority order, trimmed, blanks dropped, duplicates removed. With initialUrl
     * X, lastTabUrl Y and url X, returns Y; if every candidate equals url, url itself comes back.
     */
    fun pickFallbackUrl(url: String): String {
        val candidates = listOf(initialUrl, lastTabUrl, basePage, WorldCupUrls.pageUrl("integral"))
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .distinct()
        return candidates.firstOrNull { it != url } ?: candidates.firstOrNull().orEmpty()
    }

    fun navigateBack() {
        val webView = agentWeb?.webCreator?.webView
        // Falls back to the last remembered URL when the WebView has no URL yet.
        var current = webView?.url.orEmpty()
        if (current.isBlank()) {
            current = currentUrl
        }
        val rewritten = rewriteToApiUrl(current)
        if (rewritten != null) current = rewritten

        // Team and player pages go back to a tab page instead of closing the screen.
        if (
            webView != null &&
            current.isNotBlank() &&
            isTabUrl(current).not() &&
            current.startsWith("about:").not() &&
            current.startsWith("javascript:").not()
            ) {
            var apiUrl = rewriteToApiUrl(current)
            if (apiUrl == null) apiUrl = current
            val path = runCatching { Uri.parse(apiUrl).path.orEmpty() }.getOrDefault("")
            val normalized = normalizeApiPath(path)

            // Only team and player pages are redirected; tab pages and anything else close the
            // screen without using WebView history.
            if (normalized.startsWith("/football/team/") || normalized.startsWith("/football/player/")) {
                val fallbackUrl = pickFallbackUrl(current)
                // If the only fallback is the page already shown, the screen closes instead.
                if (fallbackUrl.isNotBlank() && fallbackUrl != current) {
                    currentUrl = fallbackUrl
                    webView.stopLoading()
                    webView.loadUrl(fallbackUrl)
                    return
                }
            }
        }

        finish()
    }

    override fun onBack() {
        navigateBack()
    }

    override fun onDestroy() {
        // AgentWeb's lifecycle is forwarded before super in each callback so the WebView is
        // paused, resumed and released with the activity.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    fun reloadWithFallback(
        view: WebView?,
        url: String
    ) {
        // Only World Cup pages are replaced; failures on other URLs are ignored.
        if (view == null || !isWorldCupPage(url)) return
        val now = System.currentTimeMillis()
        // Repeats of the same URL within two seconds are ignored.
        if (
            isThrottling &&
            url == lastThrottledUrl &&
            now - lastCallTime < 2_000L
        ) {
            return
        }
        // Timestamps update only on calls that get through, so a URL repeated at 1000 ms and 2500
        // ms is ignored once and runs again at 3100 ms.
        isThrottling = true
        lastThrottledUrl = url
        lastCallTime = now

        val fallbackUrl = pickFallbackUrl(url)
        // currentUrl follows the fallback so a later navigateBack starts from it.
        currentUrl = fallbackUrl
        view.stopLoading()
        // No other candidate exists, so an empty page is shown instead of reloading the failing
        // URL again.
        if (fallbackUrl == url) {
            val finalBaseUrl: String = if (basePage.isBlank()) fallbackUrl else basePage
            // The base URL keeps relative references and the page origin tied to the World Cup
            // page rather than about:blank.
            view.loadDataWithBaseURL(
                finalBaseUrl,
                "<!doctype html><html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\"></head><body></body></html>",
                "text/html",
                "UTF-8",
                null
            )
            return
        }
        view.loadUrl(fallbackUrl)
    }

    /**
     * Stores the rewritten form; URLs that are not World Cup pages leave all state alone, and only
     * tab pages move lastTabUrl.
     */
    fun rememberUrl(url: String) {
        if (url.isBlank()) return
        val normalized = rewriteToApiUrl(url) ?: url
        if (isWorldCupPage(normalized)) {
            currentUrl = normalized
            if (isTabUrl(normalized)) {
                lastTabUrl = normalized
            }
        }
    }

    /**
     * Returns false for blank, about: and javascript: URLs, and true for unparseable or non-web
     * URLs. On http or https it is true when the host is not primary or managed, or the path lies
     * outside apiPathPrefixes: <primary>/api/football/image/1.png gives false and <primary>/login
     * gives true.
     */
    fun shouldOpenExternally(url: String): Boolean {
        if (url.isBlank() || url.startsWith("about:") || url.startsWith("javascript:")) return false
        val uri = runCatching { Uri.parse(url) }.getOrNull() ?: return true
        val scheme = uri.scheme.orEmpty()
        if (scheme != "http" && scheme != "https") return true
        val path = uri.path.orEmpty()
        return !uri.host.orEmpty().isPrimaryHost() ||
                apiPathPrefixes.any { path.startsWith(it) }.not()
    }

}
