/*
 * Runs the launch screen. While the stored consent version differs from the installed versionName,
 * it shows the privacy panel with two tappable link spans. Once they match, it goes straight to
 * onPrivacyAgreed, which starts the app's consent-gated work, wires the skip button and fetches
 * the config in lifecycleScope for a SplashCallback to use. scheduleJump and openTarget both end
 * in navigateToMain, which cancels the handler's pending posts, releases the player and passes the
 * launch Intent's data on to MainActivity. onDestroy clears the same handler and player, so
 * nothing queued runs after the screen is gone.
 */
package com.dorvetor.qyty

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.media3.exoplayer.ExoPlayer
import com.dorvetor.qyty.data.InstallAttributionStore
import com.dorvetor.qyty.databinding.ActivitySplashBinding
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.model.SplashMediaConfig
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.launch
import unnamed.AppConfigRepository
import unnamed.ClickableLinkSpan
import unnamed.SplashCallback
import unnamed.TaskDispatcher
import unnamed.ViewActionHandler

/** The launcher: privacy terms on first start, then the splash media from /api/config, then the main screen. */
class SplashActivity : ShyBaseActivity<BaseViewModel, ActivitySplashBinding>() {
    /**
     * Main-looper handler that carries scheduleJump's delayed jump; navigateToMain and onDestroy
     * remove all of its posts by passing a null token.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())
    var navigated = false
    var splashShown = false
    var player: ExoPlayer? = null

    override fun initView(mBinding: ActivitySplashBinding) {
        val privacy = findViewById<View>(R.id.layoutPrivacy)
        val version = packageManager.getPackageInfo(packageName, 0).versionName.orEmpty()
        // Consent is stored per versionName, so after an update from 2.0 to 2.1 the stored 2.0 no
        // longer matches and the panel shows again; a missing key reads as null and never matches.
        if (MMKVUtil.getString("privacy_agreed_version", null) == version) {
            privacy.gone()
            onPrivacyAgreed()
            return
        }
        privacy.visible()
        findViewById<TextView>(R.id.tvPrivacyAgree).click { ViewActionHandler(this, privacy, 7).invoke(it) }
        findViewById<TextView>(R.id.tvPrivacyDisagree).click(block = SplashCallback(this, 2))
        val content = findViewById<TextView>(R.id.tvPrivacyContent)
        val text = SpannableString(content.text)
        // forEachIndexed passes 0 for the first link text and 1 for the second as the span's kind;
        // only the first occurrence of each is linked, and a text absent from the content gets no
        // span.
        listOf("《用户协议》", "《隐私政策》").forEachIndexed { kind, link ->
            val at = text.indexOf(link)
            if (at >= 0) text.setSpan(ClickableLinkSpan(this, content.linkTextColors.defaultColor, kind), at, at + link.length, 0)
        }
        content.text = text
        // Without LinkMovementMethod the spans would be drawn but taps on them would do nothing.
        content.movementMethod = LinkMovementMethod.getInstance()
    }

    /** After consent: the app's consent-gated start, then the splash media from the config. */
    fun onPrivacyAgreed() {
        // The launch Intent and channel are stored before the app-level start, because that start
        // reads the install channel back from InstallAttributionStore.
        InstallAttributionStore.captureFromLaunch(intent, GlobalHeaderInterceptor.getChannel())
        (application as TyApplication).onPrivacyAgreed()
        binding.tvSplashSkip.click(block = SplashCallback(this, 1))
        // lifecycleScope cancels the fetch if the screen is destroyed first; the SplashCallback
        // built with 0 receives the fetched config.
        lifecycleScope.launch { SplashCallback(this@SplashActivity, 0).invoke(AppConfigRepository.fetch()) }
    }

    /** Opens the main screen after [seconds] (or [defaultSeconds] when not positive). */
    fun scheduleJump(seconds: Int, defaultSeconds: Int) {
        // Delay in milliseconds: scheduleJump(0, 3) waits 3000 ms and scheduleJump(5, 3) waits
        // 5000 ms.
        handler.postDelayed(TaskDispatcher(7, this), (if (seconds > 0) seconds else defaultSeconds) * 1000L)
    }

    fun navigateToMain() {
        // After finish() has run, isFinishing is true, so a second trigger (timer, skip or link)
        // does not start MainActivity again.
        if (isFinishing) return
        navigated = true
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        // The launch Intent's data is carried over, so a link that opened the app reaches the main
        // screen.
        startActivity(Intent(this, MainActivity::class.java).setData(intent.data))
        finish()
    }

    /** The splash image's link: the main screen, with the link opened over it. */
    fun openTarget(url: String) {
        navigateToMain()
        // Runs after navigateToMain so the link opens over MainActivity; a blank url opens
        // nothing, and runCatching swallows the exception thrown when no app can handle the url.
        if (url.isNotBlank()) runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }

    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        releasePlayer()
        super.onDestroy()
    }

    companion object {
        const val INITIAL_VALUE = 0

        @JvmStatic
        fun resolveMediaUrl(media: SplashMediaConfig): String =
            (if (media.type.trim().equals("video", true)) media.videoUrl else media.imageUrl).ifBlank { media.url }.trim()
    }
}
