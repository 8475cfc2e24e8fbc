/*
 * Tracks the playback attempts of one live stream and turns starts, errors and fallbacks into
 * analytics events. startPlayback resets the per-attempt state, increments generation and launches
 * a start-timeout check. reportError and reportFallback record a reason with its time and
 * position, then call sendEvent. sendEvent merges the provider map with fixed campaign fields, the
 * host, format and stream key taken from the URL, network and device data, and the caller's
 * extras, then queues the result on EventTracker. The companion helpers fall back to empty or
 * "unknown" values on bad URLs and cut text to fixed lengths.
 */
@file:Suppress("UNCHECKED_CAST")

package unnamed

import android.content.Context
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import androidx.media3.common.PlaybackException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID

/** Collects live playback quality events and sends them to the event tracker. */
class PlaybackStatsReporter(
    context: Context,
    @JvmField val scope: LifecycleScope,
    @JvmField val intProvider: LiveDetailLazyProvider,
    @JvmField val baseMapProvider: LiveDetailCallback,
    @JvmField val extraMapProvider: LiveDetailCallback,
    @JvmField val fallbackMapProvider: LiveDetailCallback,
    @JvmField val tracker: ValueSupplier,
) {
    /**
     * Incremented by each startPlayback, then reported as the attempt number and handed to the
     * timeout check.
     */
    @JvmField var generation: Int = 0
    @JvmField var retryCount: Int = 0
    @JvmField var playing: Boolean = false
    @JvmField var startTimeMs: Long = 0L
    @JvmField var playbackOffset: Long = 0L
    @JvmField var reasonTimeMs: Long = 0L
    @JvmField var reasonPosition: Long = 0L
    @JvmField var timeoutJob: Job? = null
    @JvmField var reportJob: Job? = null
    @JvmField val appContext: Context = context.applicationContext
    @JvmField var url: String = ""
    @JvmField var lastReason: String = ""

    /**
     * Stops both pending jobs and sends live_playback_error with the exception's code, name,
     * message and cause class. A null exception gives code "0" and empty text. A negative retry is
     * stored as 0.
     */
    fun reportError(e: PlaybackException?, reason: String, retry: Int) {
        retryCount = if (retry < 0) 0 else retry
        val elapsedRealtime = SystemClock.elapsedRealtime()
        val offset = playbackOffset
        // The stored reason is always the literal "error"; the reason argument goes only into the
        // event.
        lastReason = "error".take(128)
        reasonTimeMs = elapsedRealtime
        reasonPosition = offset
        timeoutJob?.cancel()
        reportJob?.cancel()
        val errorCode = (e?.errorCode ?: 0).toString()
        val errorCodeName = e?.errorCodeName ?: ""
        val errorMessage = (e?.message ?: "").take(128)
        var cause = ""
        if (e != null) {
            val throwable = e.cause
            if (throwable != null) {
                cause = throwable.javaClass.simpleName
            }
        }
        var startup = elapsedSince(startTimeMs)
        if (startup < 0L) {
            startup = 0L
        }
        // Startup time is limited to 0..120000 ms. For example, 150000 ms since startPlayback is
        // sent as "120000", and a startTimeMs of 0 gives 0 through elapsedSince.
        val startupMs = if (startup > 120000L) 120000L else startup
        sendEvent(
            "live_playback_error",
            mapOf(
                "reason" to reason,
                "error_code" to errorCode,
                "error_code_name" to errorCodeName,
                "error_message" to errorMessage,
                "cause" to cause,
                "retry_count" to retryCount.toString(),
                "startup_ms" to startupMs.toString(),
            ),
        )
    }

    /**
     * Only the first reason is stored. If lastReason is already non-blank, it keeps its time and
     * position, but the event still carries this call's reason and the format and host of both
     * URLs.
     */
    fun reportFallback(fromUrl: String, toUrl: String, reason: String) {
        if (lastReason.isBlank()) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            val offset = playbackOffset
            lastReason = reason.take(128)
            reasonTimeMs = elapsedRealtime
            reasonPosition = offset
        }
        sendEvent(
            "live_playback_fallback",
            mapOf(
                "reason" to reason,
                "from_format" to formatOf(fromUrl),
                "to_format" to formatOf(toUrl),
                "from_host" to hostOf(fromUrl),
                "to_host" to hostOf(toUrl),
                "retry_count" to retryCount.toString(),
            ),
        )
    }

    /**
     * Trims the URL, clears playing and the offset, stamps the start time and increments
     * generation before cancelling the old jobs. With a blank URL no timeout check is launched,
     * though generation has still advanced.
     */
    fun startPlayback(retry: Int, rawUrl: String) {
        url = rawUrl.trim()
        retryCount = if (retry < 0) 0 else retry
        playing = false
        playbackOffset = 0L
        startTimeMs = SystemClock.elapsedRealtime()
        generation++
        timeoutJob?.cancel()
        reportJob?.cancel()
        if (url.isBlank()) {
            return
        }
        val task = StartTimeoutChecker(this, url, generation)
        timeoutJob = scope.launch { task.check() }
    }

    /**
     * Later writes win: provider defaults come first, then the fixed fields, then the extras.
     * page_name keeps the provider's value unless it is missing or blank, in which case it becomes
     * "LivePlayback".
     */
    fun sendEvent(eventName: String, extras: Map<String, String>) {
        val url = this.url
        // intProvider must return a Number and baseMapProvider a string map; any other type makes
        // these casts throw.
        val liveId = (intProvider.invoke() as Number).toInt()
        val params = LinkedHashMap<String, String>()
        params.putAll(baseMapProvider.invoke() as Map<String, String>)
        params["campaign_id"] = "live_playback_quality"
        streamKey(url).isBlank()
        params["message_id"] = makeMessageId().take(128)
        var pageName = params["page_name"]
        if (pageName == null) {
            pageName = ""
        }
        params["page_name"] = if (pageName.isBlank()) "LivePlayback" else pageName
        params["position"] = "live_playback"
        params["ad_type"] = ""
        params["live_id"] = liveId.toString()
        params["play_host"] = hostOf(url)
        params["stream_format"] = formatOf(url)
        params["stream_key"] = streamKey(url)
        val attempt = generation
        // generation is 0 before any startPlayback, so attempt is reported as at least "1".
        params["attempt"] = (if (attempt < 1) 1 else attempt).toString()
        val manager = appContext.getSystemService("connectivity") as? ConnectivityManager
        val networkType = if (manager == null) {
            "unknown"
        } else {
            // These are NetworkCapabilities transport constants: 1 is Wi-Fi, 0 is cellular and 3
            // is Ethernet. When the active network has no capabilities, the result is "offline".
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            when {
                networkCapabilities == null -> "offline"
                networkCapabilities.hasTransport(1) -> "wifi"
                networkCapabilities.hasTransport(0) -> "cellular"
                networkCapabilities.hasTransport(3) -> "ethernet"
                else -> "other"
            }
        }
        params["network_type"] = networkType
        params["device_model"] = (Build.MANUFACTURER + " " + Build.MODEL).take(128)
        params["os_version"] = Build.VERSION.SDK_INT.toString()
        params["version_name"] = "3.8.0"
        params["version_code"] = "380"
        // Extras overwrite any key of the same name set above. Blank keys are skipped, and values
        // are cut to 128 characters.
        for ((key, value) in extras) {
            if (!key.isBlank()) {
                params[key] = value.take(128)
            }
        }
        EventTracker.enqueueWithDefaults(eventName, params)
    }

    companion object {
        @JvmStatic
        fun elapsedSince(start: Long): Long {
            if (start > 0L) {
                val elapsed = SystemClock.elapsedRealtime() - start
                if (elapsed >= 0L) {
                    return elapsed
                }
            }
            return 0L
        }

        @JvmStatic
        fun hostOf(url: String): String {
            val host = runCatching { Uri.parse(url).host ?: "" }.getOrDefault("")
            return host.take(128)
        }

        @JvmStatic
        fun makeMessageId(): String {
            val builder = StringBuilder()
            val sequence = UUID.randomUUID().toString().trim()
            var i = 0
            while (true) {
                val length = sequence.length
                var c = '_'
                if (i >= length) {
                    break
                }
                val charAt = sequence[i]
                if (Character.isLetterOrDigit(charAt) || charAt == '_' || charAt == '-') {
                    c = charAt
                }
                builder.append(c)
                i++
            }
            val id = builder.toString().trim('_')
            return if (id.isBlank()) "unknown" else id
        }

        @JvmStatic
        fun formatOf(url: String): String {
            // Only the path is checked, so a query does not hide the extension:
            // ".../live.m3u8?token=x" gives "hls". If parsing throws, the whole URL is checked
            // instead.
            val path = runCatching { Uri.parse(url).path ?: "" }.getOrDefault(url)
            val lowerCase = path.lowercase(Locale.ROOT)
            return if (lowerCase.endsWith(".m3u8", false)) "hls"
            else if (lowerCase.endsWith(".flv", false)) "flv"
            else if (lowerCase.endsWith(".mp4", false)) "mp4"
            else "unknown"
        }

        @JvmStatic
        fun streamKey(url: String): String {
            val path = runCatching { Uri.parse(url).path ?: "" }.getOrDefault("")
            // Takes the last path segment without its final extension, so "/live/room_1.flv" gives
            // "room_1". A segment with no '.' is kept whole.
            val name = path.substringAfterLast('/', path).substringBeforeLast('.')
            return sanitizeKey(name).take(80)
        }

        /**
         * Replaces each character that is not a letter, digit, '_' or '-' with '_', then strips
         * '_' from both ends. For example, "a b!" becomes "a_b", and an empty result becomes
         * "unknown".
         */
        private fun sanitizeKey(raw: String): String {
            val id = raw.trim()
                .map { if (Character.isLetterOrDigit(it) || it == '_' || it == '-') it else '_' }
                .joinToString("")
                .trim('_')
            return if (id.isBlank()) "unknown" else id
        }
    }
}
