package unnamed

import androidx.core.widget.NestedScrollView
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment

/** Scroll of a detail page: collapses the host's header by the offset and defers pending renders. */
class FragmentScrollListener(val fragment: FootballDetailBaseFragment<*, *>) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        fragment.scrollDelta += (scrollY - oldScrollY).toFloat()
        fragment.scrollState = scrollY
        fragment.contentShown = true
        (fragment.activity as? FootballDetailActivity)?.applyScrollOffset(scrollY)
        fragment.scheduleDelayedRefresh()
    }
}
