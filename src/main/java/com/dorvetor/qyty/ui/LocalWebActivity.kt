/*
 * Shows a web page in an AgentWeb view inside the layout's web container, loading either a URL or
 * a bundled asset path taken from the launching intent. initView reads the extras and resolves one
 * target. In restricted mode it checks the access policy from WebViewTunnelStore before any web
 * view is built. It then sets up the web view and loads the page. The lifecycle overrides forward
 * pause, resume and destroy to that AgentWeb instance, which stays null when nothing was loaded.
 */
package com.dorvetor.qyty.ui

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebSettings
import android.widget.FrameLayout
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebViewClient
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import unnamed.RestrictedWebViewClient
import unnamed.WebViewTunnelStore
import unnamed.HostValidatorKt.isAllowedHost
import com.dorvetor.qyty.databinding.ActivityLocalWebBinding

class LocalWebActivity : ShyBaseActivity<BaseViewModel, ActivityLocalWebBinding>() {

    /**
     * Set only when initView resolves a non-blank target and passes the restricted check; the
     * lifecycle overrides use safe calls, so a null here makes them plain passthroughs.
     */
    private var agentWeb: AgentWeb? = null

    // Blocks blank URLs, https URLs outside the allowed hosts and every other scheme except about:, data: and blob:
    fun shouldBlockUrl(url: String?, allowedHosts: Set<String>): Boolean {
        val target = url ?: ""
        return target.isBlank() || if (target.startsWith("https://", true)) {
            !isAllowedHost(target, allowedHosts)
        } else {
            !target.startsWith("about:", true) && !target.startsWith("data:", true) && !target.startsWith("blob:", true)
        }
    }

    override fun initView(viewBinding: ActivityLocalWebBinding) {
        // A missing or blank extra_title falls back to a "name" extra, and the URL below falls
        // back to a "url" extra the same way.
        val title = intent.getStringExtra(EXTRA_TITLE).orEmpty().ifBlank {
            intent.getStringExtra("name").orEmpty()
        }
        val assetPath = intent.getStringExtra(EXTRA_ASSET_PATH).orEmpty()
        val url = intent.getStringExtra(EXTRA_URL).orEmpty().ifBlank {
            intent.getStringExtra("url").orEmpty()
        }
        val hideTitle = intent.getBooleanExtra(EXTRA_HIDE_TITLE_BAR, false)
        val isRestrictedMode = intent.getBooleanExtra(EXTRA_RESTRICTED, false)
        if (hideTitle) {
            binding.ivBack.visibility = View.GONE
            binding.tvTitle.visibility = View.GONE
            // Only top and bottom padding are zeroed; left and right are kept.
            binding.rootView.setPadding(binding.rootView.paddingLeft, 0, binding.rootView.paddingRight, 0)
        } else {

            binding.tvTitle.text = title
        }
        binding.ivBack.click {
            finish()
        }

        val finalUrl = when {
            !url.isBlank() -> url
            !assetPath.isBlank() -> "file:///android_asset/$assetPath"
            else -> ""
        }

        if (!finalUrl.isBlank()) {
            val policy = WebViewTunnelStore.getAccessPolicy()
            val allowedHosts = policy.allowedHosts

            // A disabled policy or a host outside allowedHosts shows a toast and finishes before
            // any web view exists; the return is needed because finish() does not stop the rest of
            // initView.
            if (isRestrictedMode && (!policy.isEnabled() || !isAllowedHost(finalUrl, allowedHosts))) {
                showToast(getString(R.string.web_access_blocked))
                finish()
                return
            }
            val builder = AgentWeb.with(this).setAgentWebParent(
                binding.layoutWebContainer,
                -1,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            ).useDefaultIndicator(getColor(com.dorvetor.tybase.R.color.color_4CC0FF))
                .setWebViewClient(
                    if (isRestrictedMode) RestrictedWebViewClient(this, allowedHosts) else WebViewClient()
                )
                .createAgentWeb().ready()
            agentWeb = builder.get()

            // Settings are applied after creation but before go(), so they hold for the first
            // load. JavaScript and DOM storage are on in both modes; restricted mode also turns
            // off mixed content, content and file access, and script-opened windows.
            agentWeb?.webCreator?.webView?.let { webView ->
                webView.settings?.apply {
                    javaScriptEnabled = true
                    domStorageEnabled = true
                    cacheMode = WebSettings.LOAD_DEFAULT
                    if (isRestrictedMode) {
                        mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                        allowContentAccess = false
                        allowFileAccess = false
                        javaScriptCanOpenWindowsAutomatically = false
                        setSupportMultipleWindows(false)
                    }
                }
            }

            builder.go(finalUrl)
        }
    }

    override fun onPause() {
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }

    companion object {
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_ASSET_PATH = "extra_asset_path"
        const val EXTRA_URL = "extra_url"
        const val EXTRA_HIDE_TITLE_BAR = "extra_hide_title_bar"

        /**
         * Read only in initView; neither starter below sets it, so a restricted launch needs an
         * intent built by the caller.
         */
        const val EXTRA_RESTRICTED = "extra_restricted"

        fun startAsset(context: Context, title: String, assetPath: String) = context.startActivity(
            Intent(context, LocalWebActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_ASSET_PATH, assetPath)
        )

        fun startUrl(context: Context, title: String, url: String, hideTitleBar: Boolean) = context.startActivity(
            Intent(context, LocalWebActivity::class.java).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url)
                .putExtra(EXTRA_HIDE_TITLE_BAR, hideTitleBar)
        )
    }
}
