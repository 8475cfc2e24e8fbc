/*
 * Pages are plain full-size FrameLayouts, and each position's content is a UserProfileTabFragment.
 * That fragment is found or created by tag in the activity's fragment manager, and its view is
 * moved into whichever page shows that position. A page is filled only while its holder is
 * attached: on bind if it is already attached, otherwise in onViewAttachedToWindow. submitItems
 * replaces the shared items list and redraws the pages, and each page filters that list down to
 * its tab's LiveReservationItems.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.LiveReservationItem
import com.dorvetor.qyty.databinding.FragmentUserProfileTabBinding
import com.dorvetor.qyty.databinding.ItemLiveReservationBinding
import com.dorvetor.qyty.ui.mine.UserProfileTabFragment
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile's pages: each tab is a UserProfileTabFragment, shown in its page once the page is on screen, listing the
 * schedule items that its tab shows; an empty tab offers [onRetry].
 */
class ProfileTabPagerAdapter(val tabs: List<ProfileTab>, val onRetry: () -> Unit) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Shared by all pages; entries that are not LiveReservationItem are dropped by showPage's
     * filterIsInstance.
     */
    var items: List<Any> = emptyList()

    fun submitItems(list: List<Any>) {
        items = list
        // Full reset, so every attached page rebinds and filters the new list again.
        notifyDataSetChanged()
    }

    /**
     * Same as submitItems.
     */
    fun setData(list: List<Any>) = submitItems(list)

    /**
     * Page count follows tabs, not items, so an empty items list still gives one page per tab.
     */
    override fun getItemCount() = tabs.size

    /**
     * Each page starts as an empty match-parent FrameLayout; showPage supplies its content later.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply { layoutParams = ViewGroup.LayoutParams(-1, -1) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A holder bound while detached waits for onViewAttachedToWindow, where the fragment's
        // view is added.
        if (holder.itemView.isAttachedToWindow) showPage(holder.itemView as FrameLayout, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        // Holders with no adapter position are left as they are.
        if (position != RecyclerView.NO_POSITION) showPage(holder.itemView as FrameLayout, position)
    }

    /** The tab's fragment is added without a container (as a pager adapter does) and its view is put into the page. */
    private fun showPage(container: FrameLayout, position: Int) {
        // Assumes the list's context is a FragmentActivity; the cast throws otherwise.
        val fm = (container.context as FragmentActivity).supportFragmentManager
        // Tagging by position reuses the same fragment across rebinds; position 2 gives
        // profile_tab_2.
        val tag = "profile_tab_$position"
        // commitNowAllowingStateLoss runs the add synchronously, so page.view can be checked in
        // this same call.
        val page = fm.findFragmentByTag(tag) as UserProfileTabFragment?
            ?: UserProfileTabFragment().apply { arguments = bundleOf("arg_tab_title" to tabs[position].config.title) }
                .also { fm.beginTransaction().add(it, tag).commitNowAllowingStateLoss() }
        // With no fragment view yet, the page stays empty until a later bind or attach.
        val view = page.view ?: return
        // A view can have only one parent, so it is taken from any earlier page first; nothing
        // moves if it is already here.
        if (view.parent !== container) {
            (view.parent as? ViewGroup)?.removeView(view)
            container.removeAllViews()
            container.addView(view)
        }
        // Example: for MatchAccepting, only items with islive == 1 reach the list.
        bindRows(page.binding, items.filterIsInstance<LiveReservationItem>().filter(tabs[position].config.shows))
    }

    private fun bindRows(b: FragmentUserProfileTabBinding, rows: List<LiveReservationItem>) {
        // The row setup runs once per fragment list; later calls only swap the models.
        if (b.rvPosts.adapter == null) b.rvPosts.setup {
            addType<LiveReservationItem>(R.layout.item_live_reservation)
            onBind {
                val item = getModel<LiveReservationItem>()
                val row = ItemLiveReservationBinding.bind(itemView)
                // matchTime is in seconds, hence the multiplication by 1000 for Date.
                val time = Date(item.matchTime * 1000)
                row.league.text = item.competitionName
                row.homeTeam.text = item.homeTeamName
                row.awayTeam.text = item.awayTeamName
                row.day.text = if (item.matchTime > 0) SimpleDateFormat("MM-dd", Locale.getDefault()).format(time) else ""
                // Live items show the live label instead of a time; a zero or negative time shows
                // --:-- and a blank day.
                row.time.text = if (item.islive == 1) "直播中" else if (item.matchTime > 0) SimpleDateFormat("HH:mm", Locale.getDefault()).format(time) else "--:--"
                row.homeLogo.loadImg(UrlUtils.fullUrl(item.homeTeamLogo), round = true)
                row.awayLogo.loadImg(UrlUtils.fullUrl(item.awayTeamLogo), round = true)
            }
        }
        b.rvPosts.models = rows
        // An empty filter result shows the empty layout, and a tap on it calls onRetry.
        b.layoutEmpty.visibility = if (rows.isEmpty()) View.VISIBLE else View.GONE
        b.layoutEmpty.click { onRetry() }
    }
}
