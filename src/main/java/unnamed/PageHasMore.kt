package unnamed

import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.PageData

/** Whether a loaded page says more follow. */
class PageHasMore(private val page: PageData<*>, private val kind: Int) : (BindingAdapter) -> Boolean {
    override fun invoke(adapter: BindingAdapter) = page.hasMore
}
