/*
 * Routes a tap on a live banner in the anchor live category fragment to one of three kinds of
 * target. Match banners are tracked and then open either a football detail screen or a basketball
 * match detail through the deep link router. Custom banners act on their resolved action type. All
 * other banners open live detail with the banner's recommendation data and position.
 */
package unnamed

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.ui.live.AnchorLiveCategoryFragment
import com.dorvetor.qyty.ui.event.FootballDetailActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qyty.ui.mine.FeedbackActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.showToast
import kotlinx.coroutines.launch

/**
 * A bound reference to the fragment's banner click; the receiver is cast to
 * AnchorLiveCategoryFragment in invoke. It must therefore be bound to that fragment.
 */
class LiveBannerClickHandler(arity: Int, private val receiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) : (LiveBannerItem, Int) -> Unit {
    override fun invoke(p1: LiveBannerItem, p2: Int) {
        val banner = p1
        val index = p2
        var anchorLiveCategoryFragment = receiver as AnchorLiveCategoryFragment
        val resolvedRank = banner.resolvedRank
        // The position is the resolved rank when it is positive, and otherwise the one-based list
        // index. For example, rank 0 at index 2 gives 3.
        val bannerPosition = if (resolvedRank <= 0) {
            null
        } else {
            resolvedRank
        } ?: (index + 1)

        if (banner.isMatch()) {
            // The match item is built once and used for both the tracking event and the detail
            // screen.
            var competitionData = banner.toMatchItem(AnchorLiveCategoryFragment.formatMatchTime(banner.matchTime))
            TrackingEvents.track("AnchorLiveFragment", "live_banner",
                if (banner.isFootball()) "football" else "basketball",
                competitionData)
            if (banner.isFootball()) {
                FootballDetailActivity.start(anchorLiveCategoryFragment.requireContext(), competitionData)
            } else {
                DeepLinkRouter.PRIMARY.openMatchDetail(anchorLiveCategoryFragment.requireContext(), "basketball", competitionData.matchId, competitionData.matchTimestamp)
            }
        } else if (banner.isCustom()) {
            val actionType = banner.getResolvedActionType()
            // Action types other than feedback and share do nothing.
            when (actionType) {
                "feedback" ->
                    if (MiscUtils.isNotLoggedIn(UserCache.Companion)) {
                        anchorLiveCategoryFragment.startActivity(Intent(anchorLiveCategoryFragment.requireContext(), LoginActivity::class.java))
                    } else {
                        anchorLiveCategoryFragment.startActivity(Intent(anchorLiveCategoryFragment.requireContext(), FeedbackActivity::class.java))
                    }
                "share" -> if (RegionFlags.compatEnabled) {
                    val requireContext = anchorLiveCategoryFragment.requireContext()
                    showToast(anchorLiveCategoryFragment.getString(R.string.live_banner_share_generating_poster))
                    anchorLiveCategoryFragment.viewLifecycleOwner.lifecycleScope.launch {
                        SharePosterTask(anchorLiveCategoryFragment, requireContext, banner)
                    }
                }
            }
        } else {
            val liveRecScene = banner.resolvedRecScene
            DeepLinkRouter.startLiveDetail(
                anchorLiveCategoryFragment.requireContext(), banner.getResolvedLiveId(), banner.title,
                banner.resolvedRequestId,
                if (liveRecScene.isBlank()) "live_banner" else liveRecScene,
                bannerPosition,
                banner.resolvedAlgorithmVersion,
                "AnchorLiveFragment",
                "anchor_live_top_banner"
            )
        }
    }
}
