/*
 * Serves as three list callbacks for a LiveListFragment, chosen by mode: 0 handles a loaded page,
 * 1 requests a page, and any other value binds one live card. A loaded page is sorted and filtered
 * on the home tab, deduplicated, turned into ranked LiveCardItems, and stripped of cards the
 * adapter already holds before being appended. Binding fills the card, then wires exposure and
 * click tracking to one shared parameter map.
 */
package unnamed

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.LiveCardItem
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LivePageData
import com.dorvetor.qyty.databinding.FragmentLiveListBinding
import com.dorvetor.qyty.databinding.ItemLiveCardBinding
import com.dorvetor.qyty.ui.live.LiveListFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.LinkedHashSet

class LiveListBinder(private val fragment: LiveListFragment, private val mode: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (mode) {
            0 -> {
                val data: LivePageData? = p1 as LivePageData?
                if (data == null) {
                    (fragment.binding as FragmentLiveListBinding).pageLayout.showError()
                    // A null page shows the error state and adds nothing.
                    return Unit
                }
                // Only the home tab sorts and keeps followed items; data.list itself is untouched,
                // and the hasMore check uses it, so paging continues even when filtering empties
                // this page.
                var pageData: List<LiveItem> = if (fragment.isHome.value == true) {
                    data.list.sortedWith(ItemComparator(20, ItemComparator(19, ItemComparator(18, fragment))))
                        .filter { element -> element.isFollow() }
                } else {
                    data.list
                }
                // A list of zero or one item cannot hold duplicates, so deduplication is skipped.
                if (pageData.size > 1) {
                    // Drop duplicates, keyed by the first usable identity of each item
                    val seen = LinkedHashSet<String>()
                    val itemsIn = ArrayList<LiveItem>()
                    for (item in pageData) {
                        // Keys are tried in order; an item with id 0 and chatroomId "r5" gets
                        // "room:r5", and the title key includes startTime so equal titles at
                        // different times both stay.
                        val key: String = when {
                            item.id > 0 -> "id:" + item.id
                            !item.chatroomId.isBlank() -> "room:" + item.chatroomId
                            item.uid > 0 -> "uid:" + item.uid
                            !item.title.isBlank() -> "title:" + item.title + ":" + item.startTime
                            else -> "empty:" + item.hashCode()
                        }
                        // add returns false for a repeated key, so the first occurrence wins and
                        // order is preserved.
                        if (seen.add(key)) {
                            itemsIn.add(item)
                        }
                    }
                    pageData = itemsIn
                }
                val sceneId: String = data.resolvedRecScene.ifBlank { fragment.requestType() }
                val algorithmVersion: String = data.resolvedAlgorithmVersion
                // A page number at or below the layout's start index counts as a fresh first page.
                val pageStart: Boolean = data.page <= PageRefreshLayout.startIndex
                // A non-positive resolvedRank falls back to the 1-based position in the
                // deduplicated list, e.g. the third item gets rank 3.
                val retained: List<LiveCardItem> = pageData.mapIndexed { index, element ->
                    element.toCardItem(data.resolvedRequestId, sceneId, element.resolvedRank.takeIf { it > 0 } ?: (index + 1), algorithmVersion)
                }
                // Remove cards already shown by the adapter: all of them on the first page, otherwise those repeated in this page
                val liveAdapter = runCatching { fragment.binding as FragmentLiveListBinding }.getOrNull()?.liveList?.adapter as? BindingAdapter
                if (liveAdapter != null) {
                    val models: List<Any> = liveAdapter.models?.filterNotNull() ?: emptyList()
                    if (models.isNotEmpty()) {
                        var remaining: List<Any> = models
                        if (pageStart) {
                            // On a first page every earlier card is dropped, while models of other
                            // types stay.
                            remaining = models.filter { it !is LiveCardItem }
                        } else {
                            val keys = retained.map { LiveListFragment.stableKey(it) }.toSet()
                            if (keys.isNotEmpty()) {
                                // On later pages only cards whose stableKey reappears here are
                                // dropped, so the new copy appended below replaces them.
                                remaining = models.filterNot { it is LiveCardItem && keys.contains(LiveListFragment.stableKey(it)) }
                            }
                        }
                        // The adapter's models are reassigned only when something was actually
                        // removed.
                        if (remaining.size != models.size) {
                            liveAdapter.models = remaining
                        }
                    }
                }
                (fragment.binding as FragmentLiveListBinding).pageLayout.addData(retained, hasMore = { data.list.isNotEmpty() })
                return Unit
            }

            1 -> {
                val pagingLayout: PageRefreshLayout = p1 as PageRefreshLayout
                (fragment.viewModel as LiveViewModel).loadPage(fragment.classId.value as Int, pagingLayout.index, if (fragment.isHome.value == true) 50 else fragment.pageSize, fragment.requestType(), false)
                return Unit
            }

            else -> {
                val currentFragment: LiveListFragment = fragment
                val gradients: List<IntArray> = currentFragment.colors as List<IntArray>
                val viewHolder: BindingAdapter.BindingViewHolder = p1 as BindingAdapter.BindingViewHolder
                val cardItem = viewHolder.getModel<LiveCardItem>()
                val binding = viewHolder.getBinding<ItemLiveCardBinding>()
                val coverView: AppCompatImageView = binding.cover
                binding.title.text = cardItem.displayTitle()
                binding.author.text = cardItem.author
                binding.hot.text = cardItem.hot
                binding.avatar.loadImg(UrlUtils.fullUrl(cardItem.avatar), R.mipmap.ic_logo, true)
                if (!cardItem.cover.isBlank()) {
                    coverView.loadImg(UrlUtils.fullUrl(cardItem.cover))
                } else {
                    // With no cover, a gradient is chosen by position modulo the palette size,
                    // e.g. 3 gradients at position 4 gives gradients[1]; the 14 dp radius becomes
                    // 42 px at density 3.
                    val shapeDrawable = GradientDrawable(GradientDrawable.Orientation.BL_TR, gradients[viewHolder.layoutPosition % gradients.size])
                    shapeDrawable.cornerRadius = binding.rootLayout.resources.displayMetrics.density * 14.0f
                    coverView.background = shapeDrawable
                }
                // A non-positive recRank falls back to the 1-based adapter position.
                val itemRank: Int = cardItem.recRank.takeIf { it > 0 } ?: (viewHolder.layoutPosition + 1)
                val rankedItem = cardItem.copy(recRank = itemRank)
                // The scene falls back to the fragment's request type, then to "live_list".
                val recScene: String = cardItem.recScene.ifBlank { currentFragment.requestType().ifBlank { "live_list" } }
                // For example, scene "live_list" at rank 3 gives "live_list_rank_3".
                val recItemId: String = "$recScene" + "_rank_" + itemRank
                val trackingParams: LinkedHashMap<String, Any?> = SharedUtils.buildLiveCardParams("LiveListFragment", recScene, recItemId, rankedItem) as LinkedHashMap<String, Any?>
                // Exposure: check right away when attached, otherwise wait for attach; keep checking on pre-draw until it fires
                val itemView: View = viewHolder.itemView
                val reportAction = ReportAction(trackingParams, 1)
                if (!itemView.isAttachedToWindow) {
                    itemView.addOnAttachStateChangeListener(AttachStateListener(0.5f, reportAction))
                } else if (!TrackingEvents.reportIfExposed(itemView, 0.5f, reportAction)) {
                    val preDrawListener = PreDrawExposure(itemView, 0.5f, reportAction)
                    itemView.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                    itemView.addOnAttachStateChangeListener(ViewAttachStateListener(9, preDrawListener))
                }
                // The click reuses the exposure's tracking parameters, rank and item id, so both
                // events describe the same card.
                viewHolder.itemView.click { LiveCardClickAction(trackingParams, currentFragment, cardItem, recScene, itemRank, recItemId, 1).invoke(it) }
                return Unit
            }
        }
    }
}
