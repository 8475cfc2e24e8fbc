package unnamed

import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.util.Log

import androidx.appcompat.widget.AppCompatEditText
import androidx.media3.common.MediaItem
import androidx.media3.common.TrackGroup
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.container.ReorderingBufferQueue
import androidx.media3.datasource.ByteArrayDataSource
import androidx.media3.datasource.cache.CacheWriter
import androidx.media3.exoplayer.analytics.PlayerId
import androidx.media3.exoplayer.audio.AudioCapabilities
import androidx.media3.exoplayer.audio.AudioCapabilitiesReceiver
import androidx.media3.exoplayer.audio.AudioTrackAudioOutputProvider
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManagerProvider
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.ProgressiveDownloader
import androidx.media3.exoplayer.scheduler.RequirementsWatcher
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.source.preload.BasePreloadManager
import androidx.media3.exoplayer.source.preload.RankingDataComparator
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.session.MediaController

import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ImageRequest

import com.airbnb.lottie.L
import com.airbnb.lottie.network.LottieNetworkCacheProvider
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.data.HotLeagueItem
import com.dorvetor.qyty.data.MessageFeatureStore
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.live.LiveDetailPrivateChatFragment
import com.dorvetor.qyty.ui.live.LiveDetailScheduleFragment
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MineMessageCenterActivity
import com.dorvetor.qyty.ui.mine.NotificationSettingActivity
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qyty.ui.social.MessagePageFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.event.FlowBean
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.event.FlowType
import com.dorvetor.tybase.utils.showToast

import io.rong.imlib.ConnectionService
import io.rong.imlib.NativeClient
import io.rong.imlib.NativeObject

import java.io.File

import kotlinx.coroutines.launch

// Shared callback object; caseId selects the target and the behaviour in onResult.
class CallbackRouter(val caseId: Int, val target: Any?) : ListCombiner, NativeObject.PostQueryCallback, Consumer<Any>, BinarySearchSeeker.SeekTimestampConverter, ProgressiveMediaExtractor.Factory, AudioCapabilitiesReceiver.Listener, DrmSessionManagerProvider, DefaultTrackSelector.TrackInfo.Factory<Nothing>, RequirementsWatcher.Listener, CacheWriter.ProgressListener, RankingDataComparator.InvalidationListener, ByteArrayDataSource.UriResolver, EventListener.Factory, ReorderingBufferQueue.OutputConsumer, ViewProvider, ContentMarker, TabConfigurator, ResultCallback, LottieNetworkCacheProvider {
    /**
     * The target must be a ListHolder and list must be a List; each value is mapped through its
     * transform chained with item.
     */
    override fun combine(item: Any, list: Any?): Any {
        val wrapper = target as ListHolder
        val values = list as List<*>
        val receiver = wrapper.transform
        return DeletedMarker.mapAll(values, ChainedFunction(receiver, item))
    }

    override fun OnQueryComplete(status: Int) {
        ConnectionService.b(target as NativeClient.OperationCallback, status)
    }

    override fun accept(value: Any) {
        MediaController.a(target as MediaController, value as MediaController.Listener)
    }

    /**
     * Converts a time in microseconds to a FLAC sample number, using the stream metadata held in
     * target.
     */
    override fun timeUsToTargetTime(timeUs: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(timeUs)
    }

    override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor {
        return ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)
    }

    override fun onAudioCapabilitiesChanged(capabilities: AudioCapabilities) {
        (target as AudioTrackAudioOutputProvider).onAudioCapabilitiesChanged(capabilities)
    }

    override fun get(mediaItem: MediaItem): DrmSessionManager {
        return DownloadHelper.c(target as DrmSessionManager, mediaItem)
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(rendererIndex: Int, trackGroup: TrackGroup, formatSupports: IntArray): List<Nothing> {
        return DefaultTrackSelector.b(target as DefaultTrackSelector.Parameters, rendererIndex, trackGroup, formatSupports) as List<Nothing>
    }

    override fun consume(timeUs: Long, payload: ParsableByteArray) {
        FragmentedMp4Extractor.c(target as FragmentedMp4Extractor, timeUs, payload)
    }

    override fun onRequirementsStateChanged(watcher: RequirementsWatcher, state: Int) {
        DownloadManager.a(target as DownloadManager, watcher, state)
    }

    override fun onProgress(contentLength: Long, bytesCached: Long, newBytesCached: Long) {
        ProgressiveDownloader.a(target as ProgressiveDownloader, contentLength, bytesCached, newBytesCached)
    }

    override fun onRankingDataComparatorInvalidated() {
        (target as BasePreloadManager).invalidate()
    }

    override fun resolve(uri: Uri): ByteArray {
        return ByteArrayDataSource.b(target as ByteArray, uri)
    }

    override fun create(request: ImageRequest): EventListener {
        return ImageLoader.Builder.a(target as EventListener, request)
    }

    /**
     * The tab at position takes the label of the HotLeagueItem at the same index, so position must
     * be within the list's bounds.
     */
    override fun configureTab(tab: com.google.android.material.tabs.c, position: Int) {
        tab.c((target as ArrayList<*>)[position].let { it as HotLeagueItem }.label)
    }

    /**
     * Each caseId expects a specific target type and result type, and a mismatch throws
     * ClassCastException. Any caseId not listed here falls to the else branch, which expects a
     * NotificationSettingActivity.
     */
    override fun onResult(result: Any?) {
        when (caseId) {
            0 -> {
                val fragment = target as AnchorLiveCategoryFragment
                val isLoggedIn = result as Boolean
                // The event is tracked only when result is false and notifications are enabled.
                if (!isLoggedIn) {
                    val context = fragment.requireContext()
                    if (NotificationChecker(context).notificationManager.areNotificationsEnabled()) {
                        EventTracker2.track(
                            context,
                            "reservation",
                        )
                    }
                }
            }

            5 -> {
                val activity = target as CancelAccountActivity
                val launchResult = result as ResultData
                if (launchResult.resultCode == android.app.Activity.RESULT_OK) {
                    // Missing extras become empty strings, so isValid decides whether the data is
                    // usable. A result without a data intent falls through to the clear below.
                    val geetestData = launchResult.data?.let { data ->
                        GeetestValidateData(
                            data.getStringExtra("extra_geetest_captcha_id") ?: "",
                            data.getStringExtra("extra_geetest_lot_number") ?: "",
                            data.getStringExtra("extra_geetest_pass_token") ?: "",
                            data.getStringExtra("extra_geetest_gen_time") ?: "",
                            data.getStringExtra("extra_geetest_captcha_output") ?: ""
                        )
                    }
                    if (geetestData != null) {
                        activity.geetestValidateData = geetestData
                        // The callback is cleared before it runs, so it is invoked at most once
                        // even if another result arrives.
                        val callback = activity.captchaHelper
                        activity.captchaHelper = null
                        if (geetestData.isValid()) {
                            callback?.invoke()
                        } else {
                            showToast(ResultUtils.getString(R.string.loginactivity_code_text_1))
                        }
                        // Returning here keeps a handled result out of the fallback path below.
                        return
                    }
                }
                // If the result was not OK or carried no data, the pending callback is dropped
                // without being invoked.
                activity.captchaHelper = null
            }

            6 -> {
                val activity = target as ChatActivity
                val uri = result as Uri?
                uri?.let { selectedUri ->
                    if (activity.isSending || activity.pendingText != null || activity.pendingImageUri != null) {
                        showToast(activity.getString(R.string.social_chat_image_sending))
                        return
                    }
                    if (activity.canSendPrivateMessage()) {
                        // The flag is set before the launch, so a second pick made during the
                        // upload hits the check above.
                        activity.isSending = true
                        activity.updateSendButtons()
                        LifecycleScopes.scopeOf(activity).launch {
                            unnamed.SendImageMessage(selectedUri)
                        }
                    }
                }
            }

            17 -> {
                val activity = target as LiveDetailActivity
                // The flag marks a return from the overlay permission screen. It is cleared first,
                // so later returns go to handleActivityReturn.
                if (activity.awaitingOverlayPermission) {
                    activity.awaitingOverlayPermission = false
                    if (Settings.canDrawOverlays(activity)) {
                        activity.startOverlay()
                    } else {
                        showToast(ResultUtils.getString(R.string.livedetailactivity_code_text_1))
                    }
                } else {
                    activity.handleActivityReturn()
                }
            }

            18 -> {
                val fragment = target as LiveDetailPrivateChatFragment
                val uri = result as android.net.Uri?
                fragment.pickerPending = false
                uri?.let { selectedUri ->
                    if (fragment.isSending || fragment.pendingText != null || fragment.pendingImageUri != null) {
                        showToast(fragment.getString(R.string.social_chat_image_sending))
                        return
                    }
                    if (fragment.canSendPrivateMessage()) {
                        fragment.isSending = true
                        fragment.updateSendButtons()
                        LifecycleScopes.scopeOf(fragment).launch {
                            unnamed.SendImageMessageCoroutine(selectedUri)
                        }
                    }
                }
            }

            19 -> {
                val fragment = target as LiveDetailScheduleFragment
                val isLoggedIn = result as Boolean
                // This behaves the same as case 0: tracking happens only when result is false and
                // notifications are enabled.
                if (!isLoggedIn) {
                    val context = fragment.requireContext()
                    if (NotificationChecker(context).notificationManager.areNotificationsEnabled()) {
                        EventTracker2.track(
                            context,
                            "reservation",
                        )
                    }
                }
            }

            20 -> {
                val activity = target as LoginActivity
                val launchResult = result as ResultData
                if (launchResult.resultCode == android.app.Activity.RESULT_OK) {
                    val geetestData = launchResult.data?.let { data ->
                        GeetestValidateData(
                            data.getStringExtra("extra_geetest_captcha_id") ?: "",
                            data.getStringExtra("extra_geetest_lot_number") ?: "",
                            data.getStringExtra("extra_geetest_pass_token") ?: "",
                            data.getStringExtra("extra_geetest_gen_time") ?: "",
                            data.getStringExtra("extra_geetest_captcha_output") ?: ""
                        )
                    }
                    if (geetestData != null) {
                        activity.geetestValidateData = geetestData
                        // Records which captcha scene this validation result belongs to.
                        activity.lastCaptchaScene = activity.captchaScene
                        val callback = activity.pendingCaptchaCallback
                        activity.pendingCaptchaCallback = null
                        if (geetestData.isValid()) {
                            callback?.invoke()
                        } else {
                            showToast(ResultUtils.getString(R.string.geetestcaptchaactivity_code_text_5))
                        }
                        return
                    }
                }
                // A cancelled captcha, or one that returned no data, drops the callback and shows
                // the failure toast.
                activity.pendingCaptchaCallback = null
                showToast(ResultUtils.getString(R.string.loginactivity_code_text_1))
            }

            24 -> {
                val fragment = target as MessagePageFragment
                // Nothing happens when safeBinding returns null.
                fragment.safeBinding() ?: return
                val tokenBlank = StringUtils.isBlank(UserCache.Companion.getInstance().token)
                fragment.updateLoginViews()
                // Polling stops and the login check runs only when a non-blank token exists. The
                // login views are refreshed in either case.
                if (!tokenBlank) {
                    fragment.pollingActive = false
                    (fragment.viewModel as MessagePageViewModel).ensureLoggedIn()
                }
            }

            25 -> {
                val activity = target as MineMessageCenterActivity
                val launchResult = result as ResultData
                // The page reacts only when the result is OK and the user is logged in.
                if (launchResult.resultCode == android.app.Activity.RESULT_OK && MineMessageCenterActivity.isLoggedIn()) {
                    // When the message tab is enabled, the main screen switches to that tab and
                    // this activity closes instead of reloading.
                    if (MessageFeatureStore.tabEnabled) {
                        FlowEvent.postNow(FlowBean(FlowType.MainTab, R.id.i_message))
                        activity.finish()
                        return
                    }
                    activity.loadData()
                }
            }

            else -> {
                val activity = target as NotificationSettingActivity
                val result = result as Boolean
                // A false result opens the system notification settings. The permission status is
                // refreshed either way.
                if (!result) {
                    activity.openNotificationSettings()
                }
                activity.refreshPermissionStatus()
            }
        }
    }

    override fun getCacheDir(): File {
        return L.a(target as Context)
    }

    /**
     * Returns true only when the content was fully consumed.
     */
    fun onCommitContent(contentInfo: ConfigHolder, flags: Int, opts: Bundle?): Boolean {
        val view = target as AppCompatEditText
        var bundle = opts
        // On API 25 and later, when flag bit 1 (grant read URI permission) is set, permission is
        // requested first. If the request fails, the content is rejected.
        if (Build.VERSION.SDK_INT >= 25 && (flags and 1) != 0) {
            try {
                (contentInfo.impl as InputContentSource).requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            val inputContentInfoCompat = (contentInfo.impl as InputContentSource).unwrap() as Parcelable
            // The caller's bundle is copied rather than modified, then extended with the content
            // info under the key that receivers look up.
            if (opts == null) {
                bundle = Bundle()
            } else {
                bundle = Bundle(opts)
            }
            bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoCompat)
        }
        val inputCompatContentInfoApi25 = contentInfo.impl as InputContentSource
        val clip = ClipData(inputCompatContentInfoApi25.description(), ClipData.Item(inputCompatContentInfoApi25.contentUri()))
        val contentInfoBuilderCompatApi31: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= 31) {
            // Source 2 marks the content as coming from an input method. Both branches give the
            // same source.
            ContentInfoBuilderApi31(clip, 2)
        } else {
            ContentInfoBuilderCompat().also {
                it.clip = clip
                it.source = 2
            }
        }
        contentInfoBuilderCompatApi31.setLinkUri(inputCompatContentInfoApi25.linkUri())
        contentInfoBuilderCompatApi31.setExtras(bundle)
        // A non-null result means some content was left unhandled, which is reported as false.
        return ReceiveContentHelper.performReceiveContent(view, contentInfoBuilderCompatApi31.build()) == null
    }
}
