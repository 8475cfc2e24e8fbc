package unnamed

import com.dorvetor.qyty.data.LivePageData

/** A live page kept by [LiveViewModel.pageCache] with the time it was loaded. */
data class CachedPage(val data: LivePageData, val savedAt: Long)
