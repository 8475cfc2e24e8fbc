/*
 * Hosts the basketball scene pages in a ViewPager2 under a row of scene tabs. Tab clicks and page
 * swipes both feed selectedScene, which restyles the tabs, sets the outer pager's swipe lock and
 * lets initView reopen the same page after the view is rebuilt. The search box is debounced, then
 * pushed to every attached BasketballSceneFragment. onDestroyView unregisters the page callback
 * and drops pending work so nothing touches a dead view.
 */
package com.dorvetor.qyty.ui.event

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorvetor.qyty.data.MatchFollowStore
import com.dorvetor.qyty.data.MatchScene
import com.dorvetor.qyty.data.MatchSport
import com.dorvetor.qyty.databinding.FragmentMatchListBinding
import com.dorvetor.tybase.base.ShyBaseFragment
import com.dorvetor.tybase.utils.visibleOrGone
import com.dorvetor.tybase.vm.BaseViewModel
import unnamed.DispatchRunnable
import unnamed.EditorActionHandler
import unnamed.MatchSceneCallback
import unnamed.SwipeTouchListener
import unnamed.TabPagerAdapter2
import unnamed.TextChangeListener
import unnamed.UiActionDispatcher

/** Basketball page of the event tab: scene tabs over one [BasketballSceneFragment] per scene; twin of [MatchListFragment]. */
class BasketballMatchFragment : ShyBaseFragment<BaseViewModel, FragmentMatchListBinding>() {
    /**
     * The list order must follow the pager positions, because the click index and the selected
     * position are compared against these indices.
     */
    @JvmField
    val tabViews: Lazy<List<TextView>> = lazy {
        listOf(binding.hotText, binding.liveText, binding.scheduleText, binding.resultText, binding.followText)
    }
    private val indicatorViews by lazy {
        listOf(binding.hotIndicator, binding.liveIndicator, binding.scheduleIndicator, binding.resultIndicator, binding.followIndicator)
    }
    /**
     * Kept outside the binding so a recreated view reopens on the same scene.
     */
    @JvmField var selectedScene = 0
    @JvmField val scenes = MatchScene.entries.toMutableList()
    @JvmField var searchQuery = ""
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField var pendingTask: DispatchRunnable? = null
    @JvmField var indicatorAnimator: ValueAnimator? = null
    @JvmField var headerOffset = -1
    @JvmField var touchDownX = 0f
    @JvmField var touchDownY = 0f
    @JvmField var isDragging = false
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null

    val safeBinding: FragmentMatchListBinding? get() = runCatching { binding }.getOrNull()

    override fun initView(v: FragmentMatchListBinding) {
        val vp = v.scenesPager
        (vp.getChildAt(0) as? RecyclerView)?.setScrollingTouchSlop(RecyclerView.TOUCH_SLOP_PAGING)
        // Keeps two pages on each side alive, so their fragments stay in childFragmentManager and
        // still receive search and follow refreshes.
        vp.offscreenPageLimit = 2
        vp.adapter = TabPagerAdapter2(this, 1)
        pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedScene = position
                updateTabSelection(position)
                updateEventPageState()
                // Swiping to FOLLOW reloads it, as tapping its tab does (MatchSceneCallback).
                if (position == scenes.indexOf(MatchScene.FOLLOW)) refreshFollowScenes()
            }
        }.also { vp.registerOnPageChangeCallback(it) }
        // Restores the search bar from searchQuery after recreation; the bar and cancel text show
        // only for a non-blank query.
        v.searchBarLayout.visibleOrGone(searchQuery.isNotBlank())
        v.searchCancelText.visibleOrGone(searchQuery.isNotBlank())
        v.searchInput.setText(searchQuery)
        v.searchInput.addTextChangedListener(TextChangeListener { text ->
            pendingTask?.let { mainHandler.removeCallbacks(it) }
            pendingTask = DispatchRunnable(this, text, 10).also { mainHandler.postDelayed(it, 300L) }
        })
        v.searchInput.setOnEditorActionListener(EditorActionHandler(0, this))
        v.searchCancelText.setOnClickListener { UiActionDispatcher(3, this)(it) }
        val touch = SwipeTouchListener(this, ViewConfiguration.get(requireContext()).scaledTouchSlop, 0)
        v.sceneHeaderContainer.setOnTouchListener(touch)
        v.sceneTabsScroll.setOnTouchListener(touch)
        tabViews.value.forEachIndexed { i, tv -> tv.setOnClickListener { MatchSceneCallback(this, i, v, 1).invoke(tv) } }
        // Jumps without animation, then applies the tab styling and the outer pager lock directly
        // instead of waiting on the page callback.
        vp.setCurrentItem(selectedScene, false)
        updateTabSelection(selectedScene)
        updateEventPageState()
        updateFollowBadge()
    }

    /**
     * The matching tab gets the primary colour and fake bold, and the others get the secondary
     * colour. Indicators use INVISIBLE, so the row keeps its size, and an index matching no tab
     * leaves none selected.
     */
    fun updateTabSelection(index: Int) {
        val dark = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_primary)
        val gray = ContextCompat.getColor(requireContext(), com.dorvetor.tybase.R.color.match_text_secondary)
        tabViews.value.forEachIndexed { i, tv ->
            tv.setTextColor(if (i == index) dark else gray)
            tv.paint.isFakeBoldText = i == index
            // Needed because changing the paint's bold flag does not redraw the view by itself.
            tv.invalidate()
        }
        indicatorViews.forEachIndexed { i, view -> view.visibility = if (i == index) View.VISIBLE else View.INVISIBLE }
    }

    /** The outer pager takes swipes only on the first or last scene. */
    fun updateEventPageState() {
        (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(selectedScene == 0 || selectedScene == scenes.lastIndex)
    }

    fun refreshFollowScenes() {
        // Reaches only FOLLOW pages the pager has already created.
        childFragmentManager.fragments.filterIsInstance<BasketballSceneFragment>().filter { it.scene == MatchScene.FOLLOW }.forEach { it.loadData() }
    }

    fun updateFollowBadge() {
        val b = safeBinding ?: return
        val count = MatchFollowStore.followCount(MatchSport.BASKETBALL)
        // Counts above 99 show as 99+, so 150 becomes 99+, and zero hides the badge.
        b.followBadgeText.text = if (count > 99) "99+" else count.toString()
        b.followBadgeText.visibleOrGone(count > 0)
    }

    fun dispatchSearchQuery(query: String) {
        // Stored trimmed so initView can refill the box after recreation.
        searchQuery = query.trim()
        childFragmentManager.fragments.filterIsInstance<BasketballSceneFragment>().forEach { it.setSearchKeyword(searchQuery) }
    }

    override fun onResume() {
        super.onResume()
        updateEventPageState()
        updateFollowBadge()
    }

    override fun onPause() {
        (parentFragment as? EventPageFragment)?.setPagerUserInputEnabled(true)
        super.onPause()
    }

    override fun onDestroyView() {
        pageCallback?.let { safeBinding?.scenesPager?.unregisterOnPageChangeCallback(it) }
        pageCallback = null
        indicatorAnimator?.cancel()
        // An unfired search task is removed so it cannot run after the view is gone.
        pendingTask?.let(mainHandler::removeCallbacks)
        pendingTask = null
        super.onDestroyView()
    }
}
