/*
 * Shows the signed-in user's relation lists in a paged list, with three tabs: anchors followed,
 * all follows and fans. switchTab sets currentPageType, empties the adapter, restyles the tabs and
 * calls autoRefresh. That triggers the onRefresh block, which reads currentPageType to choose
 * between pageAllFollow and pageRelationList. Pages come back through stateQ into onPageLoaded.
 * stateS and stateT drop single rows locally through removeItem, while a successful stateR or an
 * AnchorFollowChangedEvent reloads the current tab. When the mine_follow_anchor_only resource is
 * true, the other two tabs are hidden and every page type collapses to "anchor_following".
 */
package com.dorvetor.qyty.ui.mine

import android.graphics.Typeface
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.UserRelationItem
import com.dorvetor.qyty.data.UserRelationPageData
import com.dorvetor.qyty.databinding.ActivityMyFollowBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.event.FlowEvent
import com.dorvetor.tybase.utils.click

import unnamed.FunctionWrapper
import unnamed.MyFollowActionHandler
import unnamed.RegionFlags
import unnamed.SharedUtils
import unnamed.SportsNicknameViewModel
import unnamed.pageAllFollow
import unnamed.pageRelationList
import androidx.constraintlayout.widget.ConstraintLayout

class MyFollowActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityMyFollowBinding>() {

    /**
     * Read inside the onRefresh lambda, so it must hold the new tab before autoRefresh runs. After
     * initView it only ever holds a value returned by normalizePageType or "anchor_following".
     */
    var currentPageType: String = "anchor_following"
    /**
     * Read from a resource in initView before anything else uses it. Once true, switchTab ignores
     * the requested type.
     */
    private var anchorOnly: Boolean = false
    /**
     * Emptied on every tab switch, so it never carries ids across tabs.
     */
    val loadedIds = LinkedHashSet<Any>()
    /**
     * Only assigned after the region check in initView passes, which is why removeItem, switchTab
     * and onResume check isInitialized first.
     */
    lateinit var relationAdapter: BindingAdapter
    /**
     * Skips the reload on the first onResume, because initView's forced switchTab already started
     * the first load. Every later resume reloads the tab from scratch.
     */
    private var hasResumed: Boolean = false

    override fun initObserve() {
        // A null page turns into the error state in onPageLoaded. Any non-null page is handed to
        // the refresh layout.
        viewModel.stateQ.observe(this) { data ->
            hideLoading()
            onPageLoaded(data)
        }
        // Only true results reload the current tab. False just hides the loading indicator.
        viewModel.stateR.observe(this) { success ->
            hideLoading()
            if (success) {
                binding.pageRefreshLayout.autoRefresh()
            }
        }
        viewModel.stateS.observe(this) { targetUserId ->
            hideLoading()
            removeItem(targetUserId)
        }
        // Unlike stateS, ids of zero or below are ignored here rather than passed to removeItem.
        viewModel.stateT.observe(this) { targetUserId ->
            hideLoading()
            if (targetUserId > 0) {
                removeItem(targetUserId)
            }
        }
        viewModel.followActionResult.observe(this, FunctionWrapper(10, MyFollowActionHandler(this, 5)))
        viewModel.anchorListPage.observe(this, FunctionWrapper(10, MyFollowActionHandler(this, 0)))
        // Follow changes announced elsewhere in the app reload this list so it stays current.
        FlowEvent.observe(this, AnchorFollowChangedEvent::class.java) {
            binding.pageRefreshLayout.autoRefresh()
        }
    }

    override fun initView(v: ActivityMyFollowBinding) {
        with(v) {
            // Finishing here leaves relationAdapter unset and no tab loaded, so the isInitialized
            // guards elsewhere matter.
            if (!RegionFlags.isXiaomiYouthAllowed() && !RegionFlags.isXiaomiSupported()) {
                finish()
                return
            }

            // Read before currentPageType so it can override the intent. For example, page_type
            // "fans" opens the fans tab normally but "anchor_following" when this flag is true.
            anchorOnly = resources.getBoolean(R.bool.mine_follow_anchor_only)
            currentPageType = if (anchorOnly) {
                "anchor_following"
            } else {
                normalizePageType(intent.getStringExtra("page_type"))
            }

            setStatusBar(titleLayout)

            backImage.click { finish() }

            if (anchorOnly) {
                allFollowTab.visibility = View.GONE
                fansTab.visibility = View.GONE

                anchorFollowText.setText(R.string.activity_my_follow_text_1)

                // re-anchor the tab row once the other tabs are hidden
                val layoutParams = tabsLayout.layoutParams
                // Clearing the end constraint and pinning the start to the parent moves the row to
                // the start edge. Reassigning layoutParams is what makes the change take effect.
                if (layoutParams is ConstraintLayout.LayoutParams) {
                    layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                    layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    tabsLayout.layoutParams = layoutParams
                }
                anchorFollowIndicator.visibility = View.GONE
            }

            // Only UserRelationItem models get a row type, and removeItem also keeps only that
            // type.
            relationAdapter = followListView.setup {
                addType<UserRelationItem>(R.layout.activity_my_follow_item)
                onBind {
                    val model = getModel<UserRelationItem>()
                    findView<TextView>(R.id.nicknameText).text = model.nickname

                    findView<View>(R.id.contentLayout).click {
                        openUserDetail(model)
                    }
                    // Avatar and the follow button (follow back, or unfollow) from the tree's row binder.
                    MyFollowActionHandler(this@MyFollowActivity, 2).invoke(this)
                }
            }

            anchorFollowTab.click {
                switchTab("anchor_following", false)
            }

            allFollowTab.click {
                switchTab("all_following", false)
            }

            fansTab.click {
                switchTab("fans", false)
            }

            // index is the refresh layout's current page. The all-follows tab asks for 20 per
            // page, while the other two tabs share one call keyed by pageType.
            pageRefreshLayout.onRefresh {
                if (currentPageType == "all_following") {
                    viewModel.pageAllFollow(index, pageSize = 20)
                } else {
                    viewModel.pageRelationList(index, pageType = currentPageType)
                }
            }

            // Forced because currentPageType already equals the normalized value, so without force
            // the early return would skip the first load.
            switchTab(currentPageType, true)
        }
    }

    fun openUserDetail(item: UserRelationItem) {
        // Rows with a zero or negative id do nothing on tap.
        if (item.id <= 0) return
        SharedUtils.openUserProfile(
            this,
            item.nickname,
            item.id,
            16,
            item.getResolvedAvatar(),
        )
    }

    fun removeItemById(id: Int) = removeItem(id)

    /**
     * Rebuilds the model list without every row whose id matches, so duplicates go too. If nothing
     * is left, the layout switches to its empty state.
     */
    fun removeItem(targetUserId: Int) {
        if (::relationAdapter.isInitialized) {
            val currentModels = relationAdapter.models.orEmpty().mapNotNull { it as? UserRelationItem }
            val filteredModels = currentModels.filterNot { it.id == targetUserId }
            relationAdapter.models = filteredModels
            if (filteredModels.isEmpty()) {
                binding.pageRefreshLayout.showEmpty()
            }
        }
    }

    fun onPageLoaded(data: UserRelationPageData?) {
        if (data == null) {
            binding.pageRefreshLayout.showError()
            return
        }

        // The lambda reports whether more pages may follow: an empty or null list ends paging.
        binding.pageRefreshLayout.addData(data.list) {
            !data.list.isNullOrEmpty()
        }
    }

    fun switchTab(pageType: String, force: Boolean) {
        val normalized = if (anchorOnly) {
            "anchor_following"
        } else {
            normalizePageType(pageType)
        }
        // Tapping the tab that is already selected does not reload.
        if (!force && normalized == currentPageType) return

        currentPageType = normalized
        loadedIds.clear()
        if (::relationAdapter.isInitialized) {
            // Cleared before the reload so the previous tab's rows are not shown while the new one
            // loads.
            relationAdapter.models = emptyList<Any>()
        }

        val selectedColor = ContextCompat.getColor(this, R.color.mine_relation_text_primary)
        val normalColor = ContextCompat.getColor(this, R.color.mine_relation_text_muted)

        listOf(
            Triple(binding.anchorFollowText, binding.anchorFollowIndicator, "anchor_following"),
            Triple(binding.allFollowText, binding.allFollowIndicator, "all_following"),
            Triple(binding.fansText, binding.fansIndicator, "fans")
        ).forEach { (textView, indicator, type) ->
            val selected = currentPageType == type
            textView.setTextColor(if (selected) selectedColor else normalColor)
            textView.setTypeface(if (selected) Typeface.DEFAULT_BOLD else Typeface.DEFAULT)
            // INVISIBLE keeps each indicator's space so the tabs don't shift. With anchorOnly set,
            // all indicators are hidden.
            indicator.visibility = if (anchorOnly) {
                View.GONE
            } else {
                if (selected) View.VISIBLE else View.INVISIBLE
            }
        }

        // Triggers onRefresh, which picks its request from the currentPageType set above.
        binding.pageRefreshLayout.autoRefresh()
    }

    override fun onResume() {
        super.onResume()
        if (hasResumed) {
            if (::relationAdapter.isInitialized) {
                relationAdapter.models = emptyList<Any>()
                binding.pageRefreshLayout.autoRefresh()
            }
        }
        hasResumed = true
    }

    companion object {
        // "following" and unknown types fall back to the anchor list
        fun normalizePageType(pageType: String?): String {
            // A null page_type also lands on "anchor_following" through the else branch.
            return when (pageType) {
                "fans" -> "fans"
                "all_following" -> "all_following"
                "anchor_following", "following" -> "anchor_following"
                else -> "anchor_following"
            }
        }
    }
}
