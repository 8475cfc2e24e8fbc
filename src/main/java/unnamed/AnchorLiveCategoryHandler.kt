/*
 * Handles several fragment callbacks in one function object, picked by mode. Modes 0 and 1 bind
 * list rows: the header with its banner pager, reservation list and tabs, live cards with exposure
 * tracking, and reservation pages and cards. Modes 2 to 4 take class, reservation and banner
 * lists, store them on the fragment and re-render. Mode 5 merges a page of live items into the
 * refresh layout, and any other mode starts a page load. The load branch records requestedTab,
 * pageIndex and categoryTag, which mode 5 later compares against each response, so a load must run
 * before its reply is handled.
 */
package unnamed

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorvetor.qyty.ui.mine.MyReservationActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.MarginPageTransformer
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.AnchorLiveHeaderItem
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.data.LiveCardItem
import com.dorvetor.qyty.data.LiveClassItem
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LivePageData
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.data.ReservationMoreCard
import com.dorvetor.qyty.data.WorldCupVisibilityStore
import com.dorvetor.qyty.databinding.ItemAnchorLiveHeaderBinding
import com.dorvetor.qyty.databinding.ItemLiveCardBinding
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding
import com.dorvetor.qyty.databinding.ItemLiveReservationPageBinding
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visibleOrGone

/**
 * Callbacks of [AnchorLiveCategoryFragment]; [mode] selects which one this instance runs.
 */
class AnchorLiveCategoryHandler(
    private val fragment: AnchorLiveCategoryFragment,
    private val mode: Int,
) : (Any?) -> Unit {
    /**
     * The type of p1 depends on mode: a BindingViewHolder for 0 and 1, a list for 2 to 4, a
     * LivePageData or null for 5, and a PageRefreshLayout otherwise; a wrong holder or layout type
     * throws ClassCastException at the cast.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                // Models other than the header and live cards match neither branch and are left
                // unbound here.
                when (val model = holder.model) {
                    is AnchorLiveHeaderItem -> {
                        val headerBinding = holder.getBinding<ItemAnchorLiveHeaderBinding>()
                        val bannerPager = headerBinding.topBannerPager
                        // Keeping the binding on the fragment lets its render methods reach the
                        // header views after this bind.
                        fragment.headerBinding = headerBinding
                        val pageChangeCallback = fragment.pageChangeCallback
                        val reservationList = headerBinding.reservationList
                        bannerPager.adapter = fragment.bannerAdapter
                        // One offscreen page plus disabled clipping on the pager and its inner
                        // list lets neighbouring banners show inside the side padding.
                        bannerPager.offscreenPageLimit = 1
                        bannerPager.clipToPadding = false
                        bannerPager.clipChildren = false
                        val sideGap = fragment.resources.getDimensionPixelSize(R.dimen.live_banner_side_padding)
                        // Padding is reset only when it differs, so a rebind with correct padding
                        // requests no extra layout.
                        if (bannerPager.paddingStart != sideGap || bannerPager.paddingEnd != sideGap) {
                            bannerPager.setPadding(sideGap, 0, sideGap, 0)
                        }
                        // ViewPager2 hosts its pages in an inner RecyclerView at child 0.
                        val innerRv = bannerPager.getChildAt(0) as? RecyclerView
                        innerRv?.let { recycler ->
                            recycler.clipToPadding = false
                            recycler.clipChildren = false
                            recycler.overScrollMode = View.OVER_SCROLL_NEVER
                        }
                        // Each bind installs a new transformer that keeps an 8 dp gap between
                        // pages.
                        val targetMargin = 8.dp
                        val spacing = MarginPageTransformer(targetMargin)
                        bannerPager.setPageTransformer(spacing)
                        // The callback moves only when the pager instance changes, so rebinding
                        // the same header never registers it twice, and a new header first
                        // unregisters it from the old pager.
                        if (fragment.bannerPager !== bannerPager) {
                            fragment.bannerPager?.unregisterOnPageChangeCallback(pageChangeCallback)
                            fragment.bannerPager = bannerPager
                            bannerPager.registerOnPageChangeCallback(pageChangeCallback)
                        }
                        val reservationContext: Context = fragment.requireContext()
                        reservationList.layoutManager = LinearLayoutManager(
                            reservationContext,
                            LinearLayoutManager.HORIZONTAL,
                            false,
                        )
                        reservationList.overScrollMode = View.OVER_SCROLL_NEVER
                        reservationList.isNestedScrollingEnabled = false
                        reservationList.setItemViewCacheSize(4)
                        reservationList.itemAnimator = null
                        if (fragment.resources.getBoolean(R.bool.live_reservation_vertical)) {
                            // The null check skips attaching when a fling listener is already
                            // installed, so a rebind does not attach a second snap helper.
                            if (reservationList.onFlingListener == null) {
                                SnapToCenterHelper().attachToRecyclerView(reservationList)
                            }
                        }
                        // Makes sure the lazy reservation adapter is created.
                        fragment.reservationAdapter.value
                        // The safe call covers layouts without this row; its visibility follows a
                        // resource flag.
                        headerBinding.root.findViewById<View>(R.id.layoutLiveCategoryTabsBelowReservation)?.let {
                            it.visibleOrGone(fragment.resources.getBoolean(R.bool.live_category_tabs_below_reservation))
                        }
                        val tabViews = AnchorLiveCategoryFragment.collectCategoryTabs(headerBinding)
                        // Tab clicks and tab rendering are wired only when the header actually
                        // contains tabs.
                        if (tabViews.isNotEmpty()) {
                            for (tabView in tabViews) {
                                tabView.container.click {
                                    fragment.selectTab(tabView.tab)
                                }
                            }
                            fragment.renderCategoryTabs(headerBinding)
                        }
                        // Re-rendering banners, reservations and the empty state here makes a
                        // newly bound header show data that arrived before it existed.
                        fragment.updateBanners(fragment.currentBannerIndex())
                        fragment.renderReservations()
                        fragment.setEmptyVisible(fragment.emptyVisible)
                    }
                    is LiveCardItem -> {
                        val binding = holder.getBinding<ItemLiveCardBinding>()
                        val context = holder.itemView
                        // modelPosition can be negative; the gradient index clamps it to 0 before
                        // the modulo, e.g. position 5 with 3 gradients picks gradient 2.
                        val bindingIndex = holder.modelPosition
                        // The item view is reset first because recycled holders may carry state
                        // from an earlier card.
                        AnchorLiveCategoryFragment.resetViews(listOf(context))
                        val titleText = binding.title
                        val coverImage = binding.cover
                        titleText.text = model.displayTitle()
                        binding.author.text = model.author
                        binding.hot.text = model.hot
                        binding.avatar.loadImg(UrlUtils.fullUrl(model.avatar), R.mipmap.ic_logo, true)
                        if (!model.cover.isBlank()) {
                            coverImage.loadImg(UrlUtils.fullUrl(model.cover))
                        } else {
                            // No cover: fall back to a gradient picked by position.
                            val coverGradientPair = fragment.headerGradients[
                                (when {
                                    bindingIndex < 0 -> 0
                                    else -> bindingIndex
                                }) % fragment.headerGradients.size
                            ]
                            val gradient = GradientDrawable(
                                GradientDrawable.Orientation.BL_TR,
                                coverGradientPair,
                            )
                            // The radius is 14 dp in pixels, e.g. 42 px at density 3.
                            gradient.cornerRadius = 14f * binding.rootLayout.resources.displayMetrics.density
                            coverImage.background = gradient
                        }
                        // A positive recRank wins, otherwise rank is position plus one, e.g.
                        // recRank 0 at position 4 gives 5; the copy carries that rank into
                        // tracking without changing the bound model.
                        val rank = model.recRank.takeIf { it > 0 } ?: (bindingIndex + 1)
                        val rankedCard = model.copy(recRank = rank)
                        // Scene falls back from the model scene to the current tab tag and then to
                        // "live_list", giving a requestId such as "live_list_rank_5".
                        val requestScene = model.recScene.ifBlank {
                            val tabTag = fragment.buildRequestTag(fragment.currentTabIndex())
                            tabTag.ifBlank { "live_list" }
                        }
                        val requestId = "${requestScene}_rank_${rank}"
                        val cardTrackParams = SharedUtils.buildLiveCardParams(
                            "AnchorLiveFragment",
                            requestScene,
                            requestId,
                            rankedCard,
                        )
                        val cardExposed = ReportAction(cardTrackParams, 0)
                        // Report exposure once at least half of the card is visible.
                        if (context.isAttachedToWindow) {
                            if (!TrackingEvents.tryExpose(context, 0.5f, cardExposed)) {
                                val preDrawListener = PreDrawExposure(context, 0.5f, cardExposed)
                                context.viewTreeObserver.addOnPreDrawListener(preDrawListener)
                                context.addOnAttachStateChangeListener(ViewAttachStateListener(9, preDrawListener))
                            }
                        } else {
                            context.addOnAttachStateChangeListener(AttachStateListener(0.5f, cardExposed))
                        }
                        // The click action gets the same params, scene, rank and requestId as the
                        // exposure, so both reports describe the card alike.
                        context.click {
                            LiveCardClickAction(cardTrackParams, fragment, model, requestScene, rank, requestId, 0).invoke(it)
                        }
                    }
                }
            }
            1 -> {
                val holder = p1 as BindingAdapter.BindingViewHolder
                when (val model = holder.model) {
                    is LiveReservationPage -> {
                        val pageBinding = holder.getBinding<ItemLiveReservationPageBinding>()
                        val container = pageBinding.pageLayout
                        // Views are cleared first because the holder is reused, then one
                        // reservation card is inflated and bound per item.
                        container.removeAllViews()
                        val inflater = LayoutInflater.from(container.context)
                        model.items.forEach { item ->
                            val cardBinding = ItemLiveReservationBinding.inflate(inflater, container, false)
                            container.addView(cardBinding.getRoot())
                            fragment.bindReservation(item as LiveReservationItem, cardBinding)
                        }
                    }
                    is LiveReservationItem -> {
                        val reservationBinding = holder.getBinding<ItemLiveReservationBinding>()
                        fragment.bindReservation(model, reservationBinding)
                    }
                    is ReservationMoreCard -> {
                        // The trailing more card opens the reservation list screen.
                        holder.itemView.click {
                            fragment.startActivity(Intent(fragment.requireContext(), MyReservationActivity::class.java))
                        }
                    }
                }
            }
            2 -> {
                // The first two classes are taken as the football and basketball ids, each 0 when
                // missing, e.g. a one-item list leaves basketball at 0; a null or empty list
                // changes nothing.
                val tabItems = p1 as List<LiveClassItem>?
                if (tabItems != null && tabItems.isNotEmpty()) {
                    val firstTab = tabItems.getOrNull(0)
                    val secondTab = tabItems.getOrNull(1)
                    fragment.footballClassId = firstTab?.id ?: 0
                    fragment.basketballClassId = secondTab?.id ?: 0
                    val activeCategory = fragment.category
                    // Categories 1 and 2 reload their page once the ids are known.
                    if (activeCategory == 1 || activeCategory == 2) {
                        fragment.requestPage(true, true)
                    }
                    if (fragment.category != 0) {
                        // For any non-zero category, page 1 of 10 items is fetched for each
                        // positive id under the tag "live_class_<id>"; ids of 0 are skipped.
                        listOf(fragment.footballClassId, fragment.basketballClassId).filter { it > 0 }.forEach { classId ->
                            fragment.viewModel.fetchPage(classId, 1, 10, "", "live_class_" + classId, false, false)
                        }
                    }
                }
            }
            3 -> {
                // A null list counts as empty and clears the shown reservations; entries hidden by
                // the visibility store are dropped before rendering.
                val rawReservations = p1 as List<LiveReservationItem>? ?: emptyList()
                val visibleReservations = rawReservations.filterNot {
                    WorldCupVisibilityStore.INSTANCE.shouldHide(it.sport, it.competitionId, it.competitionName)
                }
                fragment.reservations = visibleReservations
                fragment.renderReservations()
            }
            4 -> {
                val carouselItems = p1 as List<LiveBannerItem>? ?: emptyList()
                // The index is read before clearing so the pager can return to it after the list
                // is rebuilt.
                val previousBannerIndex = fragment.currentBannerIndex()
                fragment.banners.clear()
                // Custom banners whose action resolves to "share" are dropped unless compatEnabled
                // is set.
                val supportedBanners = carouselItems.filterNot {
                    !RegionFlags.compatEnabled
                        && it.isCustom()
                        && it.getResolvedActionType() == "share"
                }
                fragment.banners.addAll(supportedBanners)
                fragment.bannerAutoScrolled = false
                fragment.banners.forEach { banner ->
                    val trackParams = AnchorLiveCategoryFragment.bannerTrackProps(banner)
                    val messageId = (trackParams["message_id"] as String?).orEmpty()
                    if (messageId.isNotBlank()) {
                        val exposureKey = messageId
                        // The set's add returns false for a repeated message id, so each banner is
                        // reported once for the set's lifetime across refreshes; blank ids are
                        // never reported.
                        if (fragment.exposedBannerKeys.add(exposureKey)) {
                            EventTracker.enqueueWithDefaults("ad_delivery_client", trackParams)
                        }
                    }
                }
                // A full data-set notification is used because the whole banner list was replaced.
                fragment.bannerAdapter.notifyDataSetChanged()
                fragment.updateBanners(previousBannerIndex)
            }
            5 -> {
                val pageResponse = p1 as LivePageData?
                val layoutBinding = fragment.getBindingOrNull() ?: return
                val pageController = layoutBinding.page
                val rvLive = layoutBinding.rvLive
                // A null response stops the switch animation and shows the error state.
                if (pageResponse == null) {
                    fragment.cancelSwitchAnimation(true)
                    pageController.showError()
                    return
                }
                // Ignore responses for another page or another recommendation scene.
                val isCurrentPage = pageResponse.page == fragment.pageIndex
                if (!isCurrentPage) return
                val expectedTag = fragment.categoryTag.ifBlank {
                    fragment.buildRequestTag(fragment.requestedTab)
                }
                val responseTag = pageResponse.resolvedRecScene
                // A blank response tag always passes; a non-blank one must equal the expected tag,
                // and with a blank expected tag only blank responses pass, e.g. expected "a" and
                // response "b" is dropped.
                val sceneMatches = if (expectedTag.isBlank()) {
                    responseTag.isBlank()
                } else {
                    responseTag.isBlank() || responseTag == expectedTag
                }
                if (!sceneMatches) return
                // Category 3 keeps only followed items, ordered live first, then by more viewers,
                // then by earlier start.
                val visibleLiveList = if (fragment.category == 3) {
                    pageResponse.list.sortedWith(
                        compareBy<LiveItem> { !it.isLive() }
                            .thenByDescending { it.viewers }
                            .thenBy { it.startTime },
                    ).filter { it.isFollow() }
                } else {
                    pageResponse.list
                }
                // Drop duplicates, keyed by id, chat room, uid or title.
                val distinctLiveList = if (visibleLiveList.size <= 1) {
                    visibleLiveList
                } else {
                    val seenKeys = mutableSetOf<String>()
                    buildList(visibleLiveList.size) {
                        visibleLiveList.forEach { item ->
                            val dedupeKey = when {
                                // Keys are tried in order, e.g. id 0 with chat room "r1" gives
                                // "room:r1"; the title key adds startTime so one title at two
                                // times stays twice, and items with no key fall back to hashCode.
                                item.id > 0 -> "id:" + item.id
                                item.chatroomId.isNotBlank() -> "room:" + item.chatroomId
                                item.uid > 0 -> "uid:" + item.uid
                                item.title.isNotBlank() -> "title:" + item.title + ":" + item.startTime
                                else -> "empty:" + item.hashCode()
                            }
                            if (seenKeys.add(dedupeKey)) add(item)
                        }
                    }
                }
                val requestScene = pageResponse.resolvedRecScene.ifBlank {
                    fragment.buildRequestTag(fragment.currentTabIndex())
                }
                val algorithmVersion = pageResponse.resolvedAlgorithmVersion
                // Rank uses resolvedRank when positive, otherwise the position after deduplication
                // plus one.
                val cards = distinctLiveList.mapIndexed { index, item ->
                    item.toCardItem(
                        pageResponse.resolvedRequestId,
                        requestScene,
                        item.resolvedRank.takeIf { it > 0 } ?: (index + 1),
                        algorithmVersion,
                    )
                }
                val isFirstPage = pageResponse.page <= PageRefreshLayout.startIndex
                // Later pages drop cards whose key already appears in the adapter, so overlapping
                // pages add no duplicates; first pages and empty results pass through unchanged.
                val cardsToAdd = if (isFirstPage || cards.isEmpty()) {
                    cards
                } else {
                    val base = fragment.getBindingOrNull()
                    if (base == null) {
                        cards
                    } else {
                        val existingCardKeys = AnchorLiveCategoryFragment.adapterModels(base.rvLive)
                            .filterIsInstance<LiveCardItem>()
                            .map { AnchorLiveCategoryFragment.liveCardKey(it) }
                            .toSet()
                        if (existingCardKeys.isEmpty()) cards else cards.filterNot { AnchorLiveCategoryFragment.liveCardKey(it) in existingCardKeys }
                    }
                }
                if (isFirstPage) {
                    // A fresh first page replaces the cards already shown.
                    val base = fragment.getBindingOrNull()
                    if (base != null) {
                        val existingModels = AnchorLiveCategoryFragment.adapterModels(base.rvLive)
                        val hasCards = existingModels.any { it is LiveCardItem }
                        if (hasCards) {
                            val filtered = existingModels.filterNot { it is LiveCardItem }
                            if (filtered.size != existingModels.size) {
                                (base.rvLive.adapter as? BindingAdapter)?.setModels(filtered)
                            }
                        }
                    }
                }
                // isEmpty always returns false so the layout never shows its own empty state;
                // setEmptyVisible handles that below. hasMore checks the raw list, so a page
                // emptied by filtering still allows loading more.
                pageController.addData(
                    cardsToAdd,
                    isEmpty = { false },
                    hasMore = { pageResponse.list.isNotEmpty() },
                )
                // The empty view shows whenever no live card remains in the adapter, header rows
                // aside.
                fragment.setEmptyVisible(!AnchorLiveCategoryFragment.adapterModels(rvLive).any { it is LiveCardItem })
                // The pending reset is consumed once, and the scroll is posted to run after the
                // new data is laid out; the binding is fetched again because the view may be gone
                // by then.
                if (fragment.resetPending) {
                    fragment.resetPending = false
                    rvLive.post {
                        val currentBinding = fragment.getBindingOrNull()
                        currentBinding?.rvLive?.scrollToPosition(0)
                    }
                }
            }
            else -> {
                val page = p1 as PageRefreshLayout
                // quietRefresh is consumed here, so it forces a refresh for only this one load.
                val forceRefresh = fragment.quietRefresh
                fragment.quietRefresh = false
                val tabIndex = fragment.currentTabIndex()
                val pageIndex = page.index
                // Category 3 asks for 50 items, likely because it filters to followed items
                // locally; others ask for 10.
                val pageSize = if (fragment.category == 3) 50 else 10
                // Cache is allowed only for the first page without a forced refresh, and loadPage
                // receives the negation.
                val allowCache = page.index == PageRefreshLayout.startIndex && !forceRefresh
                val tag = fragment.buildRequestTag(tabIndex)
                // These values are stored before loading so the mode 5 branch can reject replies
                // for another tab, page or scene.
                fragment.requestedTab = tabIndex
                fragment.pageIndex = pageIndex
                fragment.categoryTag = tag
                fragment.viewModel.loadPage(tabIndex, pageIndex, pageSize, tag, !allowCache)
            }
        }
    }
}
