/*
 * Hosts a horizontal pager of match scenes under a row of tab labels and indicator bars, plus a
 * search bar, inside a parent EventPageFragment. initView wires the pager, the tabs, the debounced
 * search input and the header touch listener. It then applies the selected scene and search text
 * that onViewCreated restored from saved state, and onSaveInstanceState writes the same two keys
 * back. The selected index drives tab highlighting and whether the parent pager may take swipes;
 * onPause hands swipe input back to the parent. Search text goes to each attached
 * FootballSceneFragment, and onDestroyView releases the page callback, the animator and the
 * pending search task.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.FragmentMatchListBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import unnamed.DispatchLambda
import unnamed.EditorActionHandler
import unnamed.MainThreadTask
import unnamed.PageChangeCallback
import unnamed.SwipeTouchListener
import unnamed.TabPagerAdapter2
import unnamed.TextChangeListener

/** 比赛列表子页容器：顶部场景切换，承载各子场景与搜索。 */
class MatchListFragment : ShyBaseFragment<BaseViewModel, FragmentMatchListBinding>() {
    /** 场景 tab 文案视图，与 [scenes] 下标对齐。 */
    @JvmField
    val tabViews: Lazy<List<TextView>> = lazy {
        // Built from binding on first access, so reading it before the view exists fails; the list
        // order gives each tab the index used by the click handlers and highlightScene.
        listOf(binding.hotText, binding.liveText, binding.scheduleText, binding.resultText, binding.followText)
    }

    /** 场景下方指示条视图，与 [tabViews] 顺序对齐。 */
    private val indicatorViews: List<View> by lazy {
        listOf(binding.hotIndicator, binding.liveIndicator, binding.scheduleIndicator, binding.resultIndicator, binding.followIndicator)
    }

    /** 当前选中的场景索引，保存在实例状态中 */
    @JvmField var selectedScene = 0

    /** 当前加载到 ViewPager2 中的比赛场景。 */
    @JvmField val scenes = MatchScene.entries.toMutableList()

    /** 当前搜索关键词，供子页面与切换 Fragment 后恢复 */
    @JvmField var searchQuery: String = ""
    /**
     * Main-looper handler that runs the delayed search task; pendingRunnable holds the one
     * currently posted so it can be replaced or removed.
     */
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingRunnable: MainThreadTask? = null
    @JvmField var headerAnimator: ValueAnimator? = null
    private var pageChangeCallback: PageChangeCallback? = null
    /**
     * Stays -1 until initView picks the top padding of one header view.
     */
    @JvmField var pinnedHeaderOffset: Int = -1
    @JvmField var touchStartX: Float = 0f
    @JvmField var touchStartY: Float = 0f
    @JvmField var isDragging: Boolean = false

    override fun initView(v: FragmentMatchListBinding) {
        val vp = v.scenesPager
        // The resource flag chooses whose top padding counts as the pinned header offset: the
        // outer container when it holds the status-bar space, otherwise the inner header layout.
        pinnedHeaderOffset =
            if (resources.getBoolean(R.bool.event_pinned_header_include_status_bar_in_container)) {
                v.sceneHeaderContainer.paddingTop
            } else {
                v.sceneHeaderLayout.paddingTop
            }
        // The next line gives ViewPager2's inner RecyclerView the paging touch slop, so a swipe
        // must travel farther before the pager claims it; the as? cast skips this if the first
        // child is not a RecyclerView.
        vp.isUserInputEnabled = true
        (vp.getChildAt(0) as? RecyclerView)?.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        // Keeps two pages on each side alive, so neighbouring scenes keep their state while
        // swiping.
        vp.offscreenPageLimit = 2
        // One page per scene, as many as the tabs and indicators.
        vp.adapter = TabPagerAdapter2(this, 6)
        val callback = PageChangeCallback(10, this)
        vp.registerOnPageChangeCallback(callback)
        pageChangeCallback = callback

        // 恢复搜索状态
        binding.searchBarLayout.visibility =
            if (searchQuery.isBlank()) View.GONE else View.VISIBLE
        // A blank query, including one made only of spaces, hides both the search bar and the
        // cancel text.
        binding.searchCancelText.visibility =
            if (searchQuery.isBlank()) View.GONE else View.VISIBLE
        binding.searchInput.setText(searchQuery)
        // Debounce: each edit cancels the task still waiting and posts a new one 300 ms later, so
        // typing three letters quickly leaves only the task for the last text to run.
        binding.searchInput.addTextChangedListener(
            TextChangeListener { text ->
                pendingRunnable?.let { runnable -> mainHandler.removeCallbacks(runnable) }
                pendingRunnable = MainThreadTask(this, text, 3).also { delayed ->
                    mainHandler.postDelayed(delayed, 300L)
                }
            }
        )
        binding.searchInput.setOnEditorActionListener(EditorActionHandler(5, this))
        binding.searchCancelText.click { DispatchLambda(8, this)(it) }

        // 顶部区域的触摸处理
        val touchSlop = ViewConfiguration.get(requireContext()).scaledTouchSlop
        // One listener instance serves both the header container and the tab scroll view, using
        // the system touch slop as its threshold.
        val touchListener = SwipeTouchListener(this, touchSlop, 1)
        binding.sceneHeaderContainer.setOnTouchListener(touchListener)
        binding.sceneTabsScroll.setOnTouchListener(touchListener)
        // 点击 tab 时切换页面
        tabViews.value.forEachIndexed { index, tv ->
            tv.click { v.scenesPager.setCurrentItem(index, false) }
        }

        // 恢复选中态
        vp.setCurrentItem(selectedScene, false)
        // The pager has just jumped without animation to the restored index; tabs, parent swipe
        // state and the badge are now brought in line with it.
        highlightScene(selectedScene)
        syncParentPageState()
        updateFollowBadge()
    }

    /**
     * 设置搜索关键词并分发给当前所有足球子场景
     * @param query 搜索关键词
     */
    fun setSearchQuery(query: String) {
        // Trimmed before storing, so "  abc " is kept and sent as "abc"; only scene fragments
        // already in childFragmentManager receive it, while searchQuery keeps the value for later
        // readers.
        searchQuery = query.trim()
        childFragmentManager.fragments.filterIsInstance<FootballSceneFragment>().forEach { fragment ->
            fragment.setSearchKeyword(searchQuery)
        }
    }

    /**
     * Returns null instead of throwing when reading binding throws.
     */
    fun getBindingOrNull(): FragmentMatchListBinding? = runCatching { binding }.getOrNull()

    /**
     * 刷新“已关注”场景列表
     */
    fun refreshFollowScene() {
        // Does nothing when FOLLOW is not among the scenes.
        val followIndex = scenes.indexOf(MatchScene.FOLLOW) // FOLLOW场景索引
        if (followIndex < 0) {
            return
        }
        // Looks for the follow page by a tag made of "f", the child manager's hash code and the
        // index; if no FootballSceneFragment has that tag, every attached one is asked to refresh
        // instead.
        val tag = "f" + childFragmentManager.hashCode() + followIndex
        val fragment = childFragmentManager.findFragmentByTag(tag) as? FootballSceneFragment
        fragment?.refreshFollowIfNeeded() // 尝试刷新指定FootballSceneFragment
        if (fragment == null) {
            childFragmentManager.fragments.filterIsInstance<FootballSceneFragment>().forEach { // 刷新已创建的FootballSceneFragment
                it.refreshFollowIfNeeded()
            }
        }
    }

    fun updateFollowBadge() {
        val binding = getBindingOrNull() ?: return
        // Only football follows are counted; 150 shows "99+", 7 shows "7", and 0 hides the badge.
        val count = MatchFollowStore.followCount(MatchSport.FOOTBALL)
        binding.followBadgeText.apply {
            if (count > 0) {
                text = if (count > 99) "99+" else count.toString()
                visible()
            } else {
                gone()
            }
        }
    }

    /**
     * The outer pager takes swipes only on the first or last scene. With 5 scenes that is index 0
     * or 4, so edge swipes can leave this container.
     */
    fun syncParentPageState() {
        (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(
            selectedScene == 0 || selectedScene == scenes.lastIndex
        )
    }

    /**
     * Re-applies the parent swipe state and the badge count on each resume, since onPause gave
     * swipe input back to the parent.
     */
    override fun onResume() {
        super.onResume()
        syncParentPageState()
        updateFollowBadge()
    }

    /**
     * Returns swipe input to the parent pager so it is not left locked while this fragment is
     * paused.
     */
    override fun onPause() {
        (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(true)
        super.onPause()
    }

    /** 高亮指定场景：选中项加粗并显示指示条 */
    fun highlightScene(index: Int) {
        val darkText = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_primary)
        val grayText = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
        tabViews.value.forEachIndexed { i, tv ->
            val selected = i == index
            tv.setTextColor(if (selected) darkText else grayText)
            tv.background = null
            // Changing the paint flag does not redraw the view by itself, hence the invalidate
            // after it.
            tv.paint.isFakeBoldText = selected
            tv.invalidate()
        }
        // Unselected indicators use INVISIBLE rather than GONE, so they keep their space and the
        // tab row does not shift.
        indicatorViews.forEachIndexed { i, indicator ->
            indicator.visibility = if (i == index) View.VISIBLE else View.INVISIBLE
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Same keys that onViewCreated reads back.
        outState.putInt("selected_scene", selectedScene)
        outState.putString("search_query", searchQuery)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (savedInstanceState != null) {
            // Assigned before super.onViewCreated so both fields already hold the saved values
            // when the base call runs; without saved state they keep their current values.
            selectedScene = savedInstanceState.getInt("selected_scene", 0)
            searchQuery = savedInstanceState.getString("search_query") ?: ""
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregisters the page callback through the binding if it can still be read, then cancels
        // the animator and removes the waiting search task so it cannot run after the view is torn
        // down.
        val callback = pageChangeCallback
        if (callback != null) {
            getBindingOrNull()?.scenesPager?.unregisterOnPageChangeCallback(callback)
        }
        pageChangeCallback = null
        headerAnimator?.cancel()
        headerAnimator = null
        pendingRunnable?.let(mainHandler::removeCallbacks)
        pendingRunnable = null
        super.onDestroyView()
    }
}
