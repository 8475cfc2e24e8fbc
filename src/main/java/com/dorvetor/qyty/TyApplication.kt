/*
 * Sets up the process in onCreate: key-value storage, pop-up tips, the app identity in the global
 * request headers, the network layer with host failover and logging, the IM listeners, the
 * lifecycle tracker and a crash handler, then host refresh and alarm rescheduling in appScope.
 * Work that needs the user's consent is in onPrivacyAgreed. That method runs from onCreate when
 * the stored agreed version matches, or later from the splash screen, and an AtomicBoolean lets
 * its body run once. appScope runs on the main thread, and its SupervisorJob keeps one failed
 * child from cancelling the rest.
 */
package com.dorvetor.qyty

import android.app.Application
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import com.dorvetor.qyty.data.InstallAttributionStore
import com.dorvetor.qyty.data.InstallReferrerCollector
import com.dorvetor.tybase.utils.CrossDeviceIdProvider
import unnamed.CrashReporter
import unnamed.EventTracker
import unnamed.TrackingEvents
import unnamed.NetworkStateCallback
import unnamed.RefreshHostsFromRemote
import unnamed.SessionPresence
import unnamed.TrackEventUploader
import com.dorvetor.qyty.api.HostFailoverInterceptor
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.push.OppoPushManager
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.converter.SerializationConverter
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.SiteNoticeEvent
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.interceptor.GlobalHeaderInterceptor
import com.dorvetor.tybase.interceptor.LogRecordInterceptor
import com.dorvetor.tybase.utils.MMKVUtil
import com.drake.net.NetConfig
import com.kongzue.dialogx.DialogX
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import unnamed.AppLifecycleTracker
import unnamed.CrashReportTask
import unnamed.RescheduleAlarmsCoroutine
import unnamed.UmengPrivacyInit
import unnamed.VivoPushHelper
import unnamed.XiaomiPushManager
import unnamed.onPrivateMessageReceived
import unnamed.onSiteNoticeReceived
import unnamed.preloadNbaTeamProfiles
import java.util.concurrent.atomic.AtomicBoolean

/** The app: storage, HTTP, IM and the background helpers; what needs the user's consent starts in [onPrivacyAgreed]. */
class TyApplication : Application() {
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val privacyInitialized = AtomicBoolean()

    override fun onCreate() {
        super.onCreate()
        // MMKV must be initialised before anything reads it; the consent check at the end of
        // onCreate does.
        MMKVUtil.init(this)
        // The app's tips (showToast) are DialogX pop tips: DialogX follows the screens from here.
        DialogX.init(this)
        val info = packageManager.getPackageInfo(packageName, 0)
        val headers: GlobalHeaderInterceptor.Companion = GlobalHeaderInterceptor.Companion
        // The app identity is stored on GlobalHeaderInterceptor's companion before NetConfig
        // installs the interceptor; longVersionCode is cut to Int, so a code above Int.MAX_VALUE
        // would wrap.
        headers.run {
            appPackageName = packageName
            appName = applicationInfo.loadLabel(packageManager).toString()
            appVersionName = info.versionName.orEmpty()
            appVersionCode = info.longVersionCode.toInt()
        }
        InstallAttributionStore.applyToGlobalHeaders()
        // Reading HostManager here runs its init, which gives UrlUtils the primary host, so
        // NetConfig starts on the host that is current at this point.
        NetConfig.host = HostManager.currentHost
        NetConfig.converter = SerializationConverter()
        NetConfig.requestInterceptor = GlobalHeaderInterceptor()
        // OkHttp runs interceptors in the order they are added, so failover wraps the logger;
        // logging is on only when FLAG_DEBUGGABLE is set on the app.
        NetConfig.okHttpClient = OkHttpClient.Builder()
            .addInterceptor(HostFailoverInterceptor())
            .addInterceptor(LogRecordInterceptor(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0))
            .build()
        RongChatRoomManager.init(this, RONG_APP_KEY)
        // Private messages, site notices and the unread badge arrive before any chat screen opens.
        RongChatRoomManager.registerGlobalMessageListener()
        RongGroupManager.registerGlobalMessageListener()
        RongGroupManager.registerPrivateMessageListener("app_notification") { onPrivateMessageReceived(it) }
        FlowEvent.observeForever(appScope, SiteNoticeEvent::class.java) { onSiteNoticeReceived(it) }
        registerActivityLifecycleCallbacks(AppLifecycleTracker(this))
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is kept inside CrashReporter and is not lost; the type
        // check leaves an existing CrashReporter in place instead of wrapping it a second time.
        if (previous !is CrashReporter) Thread.setDefaultUncaughtExceptionHandler(CrashReporter(previous))
        appScope.launch { RefreshHostsFromRemote(false, "app_start").refresh() }
        preloadNbaTeamProfiles()
        appScope.launch { RescheduleAlarmsCoroutine(this@TyApplication) }
        // Same versionName rule as the splash screen: a user who has already agreed for this
        // version gets the consent-gated start at process start, without waiting for a screen.
        if (MMKVUtil.getString("privacy_agreed_version", null) == info.versionName.orEmpty()) onPrivacyAgreed()
    }

    /** Runs once the user has accepted the privacy terms: analytics, push registration and IM. */
    fun onPrivacyAgreed() {
        // Both onCreate and SplashActivity call this; compareAndSet lets only the first call run
        // the body.
        if (!privacyInitialized.compareAndSet(false, true)) return
        val headers: GlobalHeaderInterceptor.Companion = GlobalHeaderInterceptor.Companion
        appScope.launch { UmengPrivacyInit(this@TyApplication, UMENG_APP_KEY, headers.channel) }
        // Tracking: attached to the app, its queue drained to the backend, then the first-open and crash reports.
        TrackingEvents.attachContext(this, "privacy_agreed")
        // The uploader flag is static, so the loop starts at most once; it runs in a separate IO
        // scope, not on appScope's main dispatcher.
        if (uploaderStarted.compareAndSet(false, true)) CoroutineScope(SupervisorJob() + Dispatchers.IO).launch { TrackEventUploader.run() }
        CrossDeviceIdProvider.warmUp(this)
        EventTracker.trackAppFirstOpen()
        CrashReportTask(this)
        // Two default-network callbacks, told apart by 0 and 1; nothing is registered when the
        // service is unavailable.
        getSystemService(ConnectivityManager::class.java)?.run {
            registerDefaultNetworkCallback(NetworkStateCallback(0))
            registerDefaultNetworkCallback(NetworkStateCallback(1))
        }
        // The channel stored at install takes precedence; a blank stored channel falls back to the
        // header channel.
        InstallReferrerCollector.collectIfNeeded(this, InstallAttributionStore.getInstallChannel().ifBlank { headers.channel })
        // Consent given on a started screen: the foreground start (AppLifecycleTracker) ran before it, so presence starts here.
        if (pushEnabled.get()) SessionPresence.start(appScope)
        // Each push helper is initialised first; its registration id is then synced with false as
        // the flag.
        XiaomiPushManager.initPush(this)
        VivoPushHelper.init(this)
        OppoPushManager.init(this)
        XiaomiPushManager.refreshRegId(this, false)
        VivoPushHelper.syncRegId(this, false)
        OppoPushManager.syncRegIdIfNeeded(this, false)
        connectImIfNeeded("privacy_agreed")
    }

    fun connectImIfNeeded(reason: String) {
        val token = UserCache.getInstance().imToken
        // Connects only with a non-blank token that the IM manager is not already connected with,
        // so repeated calls do not reconnect.
        if (token.isNotBlank() && !RongChatRoomManager.isConnectedWithToken(token)) RongChatRoomManager.connect(token)
    }

    companion object {
        private const val RONG_APP_KEY = "YOUR_RONG_APP_KEY"
        private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
        /** True while an activity of the app is started: local notifications then stay quiet. */
        @JvmField val pushEnabled = AtomicBoolean()
        @JvmField val secondaryInitDone = AtomicBoolean()
        private val uploaderStarted = AtomicBoolean()
    }
}
