/*
 * Handles the callbacks of the follow-list screen in one callable that picks its behaviour from a
 * mode fixed at construction. The modes cover binding anchor pages, loading pages for the current
 * tab, binding list rows, forwarding relation pages, applying follow results, refreshing after an
 * anchor follow change, closing the screen and switching tabs. All of them read or change state
 * held by the activity: the current page type, the set of ids with follow requests in flight, the
 * relation adapter and the view model. Pages and results are dropped when they arrive for a tab
 * that is no longer shown.
 */
package unnamed

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.FollowPageData
import com.dorvetor.qyty.data.UserFollowActionResult
import com.dorvetor.qyty.data.UserRelationItem
import com.dorvetor.qyty.data.UserRelationPageData
import com.dorvetor.qyty.databinding.ItemMyFollowBinding
import com.dorvetor.qyty.ui.mine.MyFollowActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg

/**
 * Each mode expects one argument type, and invoke casts to it, so passing the wrong type for a
 * mode throws ClassCastException.
 */
class MyFollowActionHandler(
    private val activity: MyFollowActivity,
    private val mode: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // Any mode outside 0 to 9, negatives included, falls to the else branch and switches to
        // the fans tab.
        when (mode) {
            0 -> bindAnchorPage(value as FollowPageData?)
            1 -> loadRelationPage(value as PageRefreshLayout)
            2 -> bindRelationItem(value as BindingAdapter.BindingViewHolder)
            3 -> {
                // Both relation-page modes feed the same onPageLoaded, so each forwards a page
                // only while its own tab is showing; a late page from the other tab is ignored.
                val page = value as UserRelationPageData?
                if (activity.currentPageType == "all_following") {
                    activity.onPageLoaded(page)
                }
            }
            4 -> {
                val page = value as UserRelationPageData?
                if (activity.currentPageType == "fans") {
                    activity.onPageLoaded(page)
                }
            }
            5 -> applyFollowResult(value as UserFollowActionResult?)
            6 -> {
                // The cast only checks the event's type, and the list reloads only when the anchor
                // tab is showing.
                value as AnchorFollowChangedEvent
                if (activity.currentPageType == "anchor_following") {
                    activity.binding.pageRefreshLayout.autoRefresh()
                }
            }
            7 -> {
                // In modes 7 to else the cast only checks the clicked view's type; the view itself
                // is not used.
                value as ImageView
                activity.finish()
            }
            8 -> {
                value as FrameLayout
                activity.switchTab("anchor_following", false)
            }
            9 -> {
                value as FrameLayout
                activity.switchTab("all_following", false)
            }
            else -> {
                value as FrameLayout
                activity.switchTab("fans", false)
            }
        }
    }

    /**
     * A page that arrives after the tab changed is discarded, and a null page shows the error
     * state. Every anchor is marked isFollow = 1. The has-more check is true while total is
     * positive and more rows remain; with total 25 and 20 rows loaded it is true, and with total 0
     * it is false.
     */
    private fun bindAnchorPage(page: FollowPageData?) {
        if (activity.currentPageType != "anchor_following") {
            return
        }
        if (page == null) {
            activity.binding.pageRefreshLayout.showError()
            return
        }
        // Anchors are shown as relation items; blank names and avatars fall back to the other fields
        activity.binding.pageRefreshLayout.addData(
            data = page.list.map { item ->
                UserRelationItem(
                    item.uid.takeIf { it > 0 } ?: item.anchorUid,
                    item.anchor.ifBlank { item.title },
                    item.anchorAvatar.ifBlank { item.avatarImg.ifBlank { item.avatar } },
                    islive = item.islive,
                    liveId = item.id,
                    isFollow = 1
                )
            }
        ) { page.total > 0 && modelCount < page.total }
    }

    /**
     * Every tab loads from the layout's current index: all following in pages of 10, the fans and
     * anchor lists through the screen's page-type loader.
     */
    private fun loadRelationPage(refreshLayout: PageRefreshLayout) {
        // Any other page type starts no load.
        when (activity.currentPageType) {
            "all_following" -> {
                val viewModel = activity.viewModel
                val index = refreshLayout.index
                viewModel.pageAllFollow(index, 10)
            }
            "fans" -> {
                val viewModel = activity.viewModel
                val index = refreshLayout.index
                viewModel.pageRelationList(index, "fans")
            }
            "anchor_following" -> {
                val viewModel = activity.viewModel
                val index = refreshLayout.index
                viewModel.pageRelationList(index, "anchor_following")
            }
        }
    }

    /**
     * Rebinding a row picks up changes to loadedIds and to the item's follow flag.
     */
    private fun bindRelationItem(holder: BindingAdapter.BindingViewHolder) {
        val item = holder.getModel<UserRelationItem>()
        val binding = holder.getBinding<ItemMyFollowBinding>()
        val tvAnchorName: TextView = binding.tvAnchorName
        val ivAvatar: ImageView = binding.ivAvatar
        val tvFollow: TextView = binding.tvFollow

        ivAvatar.loadImg(UrlUtils.fullUrl(item.getResolvedAvatar()), round = true)
        tvAnchorName.text = item.nickname

        // While an id is in loadedIds the button is disabled and dimmed to 0.55. applyFollowResult
        // removes the id, and the next bind of the row restores the button.
        val isLoading = activity.loadedIds.contains(item.id)
        tvFollow.isEnabled = !isLoading
        tvFollow.alpha = if (isLoading) 0.55f else 1f

        // text, background and text colour of the follow button
        val action = when (activity.currentPageType) {
            "fans" -> {
                // On the fans tab the button shows mutual when the user is followed back and
                // follow back otherwise. Every other tab shows followed in white text.
                if (item.isFollowedByMe()) {
                    Triple(
                        R.string.mine_relation_mutual,
                        R.drawable.bg_mine_relation_mutual,
                        R.color.mine_relation_mutual
                    )
                } else {
                    Triple(
                        R.string.mine_relation_follow_back,
                        R.drawable.bg_mine_relation_follow_back,
                        R.color.mine_relation_primary
                    )
                }
            }
            else -> Triple(
                R.string.mine_relation_followed,
                R.drawable.bg_mine_relation_followed,
                android.R.color.white
            )
        }

        tvFollow.setText(action.first)
        tvFollow.background = ContextCompat.getDrawable(activity, action.second)
        tvFollow.setTextColor(ContextCompat.getColor(activity, action.third))

        // The follow button hands the tap to ClickActionLambda mode 8. Taps on the row, the avatar
        // or the name open the user's detail.
        tvFollow.click { ClickActionLambda(item, activity, holder, 8).invoke(it) }
        holder.itemView.click { activity.openUserDetail(item) }
        ivAvatar.click { activity.openUserDetail(item) }
        tvAnchorName.click { activity.openUserDetail(item) }
    }

    /**
     * A null result returns early and leaves the view model value as it is. A failure only redraws
     * the row, which re-enables its button with the old state. An unfollow on the all-following
     * tab removes the row. Any other success swaps in a copy of the matching item with the new
     * flag.
     */
    private fun applyFollowResult(result: UserFollowActionResult?) {
        if (result == null) {
            return
        }
        activity.loadedIds.remove(result.userId)
        if (!result.success) {
            val userId = result.userId
            val index = activity.relationAdapter.models
                ?.filterIsInstance<UserRelationItem>()
                .orEmpty()
                .indexOfFirst { it.id == userId }
            if (index >= 0) {
                // notifyItemChanged rebinds the row, and that bind reads the updated loadedIds.
                activity.relationAdapter.notifyItemChanged(index)
            }
        } else if (activity.currentPageType == "all_following" && !result.followed) {
            activity.removeItem(result.userId)
        } else {
            val userId = result.userId
            // For example, followed = false sets isFollow to 0, and only for the item with the
            // same id.
            val followed = if (result.followed) 1 else 0
            // relationAdapter is lateinit; the list is left alone until it has been created
            val adapter = try {
                activity.relationAdapter
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            if (adapter != null) {
                val items = adapter.models?.filterIsInstance<UserRelationItem>().orEmpty()
                // Assigning a new list, rather than changing the old items, is what makes the
                // adapter rebind with the copied item.
                activity.relationAdapter.models = items.map { item ->
                    if (item.id == userId) item.copy(isFollow = followed) else item
                }
            }
        }
        // With the value reset to null, a later delivery of it stops at the early null return
        // instead of applying the same result twice.
        activity.viewModel.followActionResult.value = null
    }
}
