package unnamed

import android.os.SystemClock
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Reports how long a page stays in the foreground: each resume starts a visit and the next pause
 * sends it with the page's own params from [paramsProvider] (a Map).
 */
class PageTracker(
    owner: LifecycleOwner,
    private val pageName: String,
    private val pageId: String,
    private val paramsProvider: () -> Any?,
) : DefaultLifecycleObserver {
    private var resumedAt = 0L

    init {
        owner.lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        resumedAt = SystemClock.elapsedRealtime()
    }

    override fun onPause(owner: LifecycleOwner) {
        if (resumedAt <= 0L) return
        val durationMs = (SystemClock.elapsedRealtime() - resumedAt).coerceAtLeast(0L)
        resumedAt = 0L
        val params = LinkedHashMap<String, String>()
        (paramsProvider() as? Map<*, *>)?.forEach { (key, value) -> if (key != null) params[key.toString()] = value?.toString().orEmpty() }
        params["page_name"] = pageName
        params["page_id"] = pageId
        params["duration_ms"] = durationMs.toString()
        EventTracker.enqueueWithDefaults("page_stay", params)
    }
}
