package unnamed

import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.ui.event.MatchListFragment

/** Scene pager of the football list: selecting a page selects its tab (kind 10). */
class PageChangeCallback(private val kind: Int, private val fragment: MatchListFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.selectedScene = position
        fragment.highlightScene(position)
        fragment.tabViews.value.getOrNull(position)?.let { fragment.getBindingOrNull()?.sceneTabsScroll?.post(MainThreadTask(fragment, it, 2)) }
        fragment.syncParentPageState()
        if (position == fragment.scenes.indexOf(MatchScene.FOLLOW)) fragment.refreshFollowScene()
    }
}
