package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment

/** Top banner pager of the anchor live page (kind 0): a selected page moves the dots, restarts the auto scroll and reports the banner's exposure. */
class AnchorLivePageCallback(private val kind: Int, private val fragment: AnchorLiveCategoryFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.renderBannerDots(fragment.resolveIndex(position))
        fragment.scheduleAutoScroll()
        fragment.applyBannerTrack(position)
    }
}
