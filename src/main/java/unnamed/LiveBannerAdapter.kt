/*
 * Binds live banner items from dataSource into inflated banner views, drawing each in one of three
 * ways. A match with a cover shows the image with mask and text. A match without a cover shows the
 * team layout with names, logos, kickoff time and status. Any other item shows its image, with
 * mask and text hidden for custom items. With more than one item the count becomes Int.MAX_VALUE
 * so paging can loop, and positionMapper turns each adapter position back into a list index; every
 * bind also registers exposure tracking and a click callback.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.qyty.data.LiveBannerItem
import com.dorvetor.qyty.databinding.ItemLiveTopBannerBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.visibleOrGone

/**
 * Adapter for the live page's top banner; it loops endlessly once it holds more than one item.
 */
class LiveBannerAdapter(
    val dataSource: () -> List<LiveBannerItem>,
    val positionMapper: (Int) -> Int,
    @JvmField val extrasProvider: (LiveBannerItem) -> Map<String, Any?>,
    val tagProvider: (LiveBannerItem) -> Any?,
    val matchTimeFormatter: (Long) -> String,
    @JvmField val clickHandler: (LiveBannerItem, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        val size = dataSource().size
        // Example: 3 items report Int.MAX_VALUE, 1 item reports 1 and an empty list reports 0, so
        // only a multi-item list scrolls without end.
        return if (size > 1) Int.MAX_VALUE else size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as LiveBannerViewHolder
        val realPosition = positionMapper(position)
        // An index outside the list leaves the holder showing whatever it was last bound with.
        val item = dataSource().getOrNull(realPosition) ?: return
        val binding = vh.binding

        binding.rootLayout.tag = tagProvider(item)

        // Corners are rounded by clipping the root to a CornerOutlineProvider built from the dimen
        // radius.
        val outlineRadius = binding.rootLayout.resources
            .getDimension(R.dimen.live_banner_corner_radius)
        binding.rootLayout.clipToOutline = true
        binding.rootLayout.outlineProvider = CornerOutlineProvider(outlineRadius)

        // True only for match items with a non-blank cover; those are drawn like image banners
        // rather than with the team layout.
        val showMatchFrame = item.isMatch()
            && !item.cover.isBlank()
        val title = item.displayTitle()
        val displaySubtitle = item.displaySubtitle()

        // Match banners without a cover image draw their own layout instead of a picture
        if (!item.isMatch() || showMatchFrame) {
            val imageUrl = if (showMatchFrame) item.cover
            else item.resolvedCover()
            binding.cover.loadImg(
                UrlUtils.fullUrl(imageUrl),
                R.mipmap.ic_logo
            )
        }
        binding.bannerLeague.text = displaySubtitle
        binding.bannerLeague.visibleOrGone(!displaySubtitle.isBlank())
        // A blank title falls back by kind: custom items get an empty string, matches get the
        // match title and others get the default title.
        binding.title.text = title.ifBlank {
            when {
                item.isCustom() -> ""
                item.isMatch() -> binding.rootLayout.context.getString(R.string.live_banner_match_title)
                else -> binding.rootLayout.context.getString(R.string.live_banner_default_title)
            }
        }

        // Every branch sets the visibility of the cover, mask, text and match layouts, because
        // recycled holders keep the state of the item they showed before.
        if (item.isMatch()) {
            if (showMatchFrame) {
                binding.cover.visible()
                binding.mask.visible()
                binding.bannerTextLayout.visible()
                binding.matchBannerLayout.gone()
            } else {
                binding.cover.gone()
                binding.mask.gone()
                binding.bannerTextLayout.gone()
                binding.matchBannerLayout.visible()

                // A blank subtitle becomes the football label when isFootball is true and the
                // basketball label otherwise.
                binding.matchLeague.text = displaySubtitle.ifBlank {
                    binding.rootLayout.context.getString(
                        if (item.isFootball()) {
                            R.string.live_banner_football
                        } else {
                            R.string.live_banner_basketball
                        }
                    )
                }

                val statusTime = matchTimeFormatter(item.matchTime)
                    .ifBlank { binding.rootLayout.context.getString(R.string.live_banner_time_pending) }
                binding.matchTime.text = binding.rootLayout.context.getString(
                    R.string.live_banner_kickoff_format,
                    statusTime
                )
                // A statusId above 1 reads as in progress; 1 or below, including 0, reads as not
                // started.
                binding.matchStatus.text = binding.rootLayout.context.getString(
                    if (item.statusId > 1) {
                        R.string.live_banner_in_progress
                    } else {
                        R.string.live_banner_not_started
                    }
                )

                binding.homeName.text = item.homeTeamName
                    .ifBlank { binding.rootLayout.context.getString(R.string.match_team_home_fallback) }
                binding.awayName.text = item.awayTeamName
                    .ifBlank { binding.rootLayout.context.getString(R.string.match_team_away_fallback) }
                binding.homeLogo.loadImg(
                    UrlUtils.fullUrl(item.homeTeamLogo),
                    R.mipmap.ic_logo,
                    round = true
                )
                binding.awayLogo.loadImg(
                    UrlUtils.fullUrl(item.awayTeamLogo),
                    R.mipmap.ic_logo,
                    round = true
                )
            }
        } else {
            binding.cover.visible()
            binding.matchBannerLayout.gone()
            if (item.isCustom()) {
                binding.mask.gone()
                binding.bannerTextLayout.gone()
            } else {
                binding.mask.visible()
                binding.bannerTextLayout.visible()
            }
        }

        // Exposure tracking and the click callback are registered on every bind; the callback gets
        // the mapped list index, not the adapter position.
        ViewTracker.trackExposure(binding.rootLayout, extrasProvider(item))
        binding.rootLayout.click {
            clickHandler(item, realPosition)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LiveBannerViewHolder(
            this,
            ItemLiveTopBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
