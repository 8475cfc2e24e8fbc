/*
 * Serves as one callback for the discover-groups screen, with a different job for each kind it was
 * built with. Kind 0 adds a loaded page of groups to the refresh layout, or shows its error state.
 * Kind 1 closes the activity, and kind 2 starts loading the next page for the current category.
 * Any other kind binds one group row. Each kind expects its own event type, so a kind paired with
 * the wrong event fails its cast with a ClassCastException.
 */
package unnamed

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.PageData
import com.dorvetor.qyty.databinding.ActivityDiscoverGroupBinding
import com.dorvetor.qyty.ui.social.DiscoverGroupActivity
import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg

/**
 * kind is fixed when the object is built and picks the branch in invoke; any value other than 0, 1
 * or 2 falls into the row-binding branch.
 */
class DiscoverGroupBinder(
    private val activity: DiscoverGroupActivity,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(event: Any?) {
        when (kind) {
            0 -> {
                // A null page means the load produced no data, so the layout shows its error state
                // instead of adding rows; otherwise PageHasMore decides whether the layout may ask
                // for another page.
                val page = event as PageData<ImGroup>?
                if (page == null) {
                    (activity.binding as ActivityDiscoverGroupBinding).pageRefreshLayout.showError()
                } else {
                    (activity.binding as ActivityDiscoverGroupBinding).pageRefreshLayout.addData(
                        page.list,
                        hasMore = PageHasMore(page, 0),
                    )
                }
            }

            1 -> {
                // This branch ignores the event.
                activity.finish()
            }

            2 -> {
                val pageRefreshLayout = event as PageRefreshLayout
                val viewModel = activity.viewModel as GroupViewModel
                // The category and page index are copied before the launch, so the request uses
                // the values from the moment the layout asked, even if they change before it runs.
                val selectedCategory = activity.selectedCategory
                val index = pageRefreshLayout.index

                viewModel.launch(false, ViewModelCallback(viewModel, 16)) {
                    viewModel.loadDiscoverGroups(selectedCategory, index)
                }
            }

            else -> {
                val holder = event as BindingAdapter.BindingViewHolder
                val group = holder.getModel<ImGroup>()

                val coverView = holder.itemView.findViewById<ImageView>(R.id.ivCover)
                // A blank cover falls back to the icon, so a group with an empty cover and a set
                // icon still shows an image.
                val coverUrl = group.cover.ifBlank { group.icon }
                coverView.loadImg(UrlUtils.fullUrl(coverUrl), round = true)

                holder.itemView.findViewById<TextView>(R.id.tvName).text = group.name
                holder.itemView.findViewById<TextView>(R.id.tvMembers).text =
                    group.announcement.ifBlank { activity.getString(R.string.social_member_count_fmt, group.memberCount) }
                val join = holder.itemView.findViewById<TextView>(R.id.tvJoin)
                // Both branches set the text, colour and background because row views are reused;
                // setting them in only one branch would leave another group's styling on the
                // button.
                if (group.joined) {
                    join.text = activity.getString(R.string.social_joined)
                    join.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.text_tertiary))
                    join.setBackgroundResource(R.drawable.bg_message_search)
                } else {
                    join.text = activity.getString(R.string.social_join_chat)
                    join.setTextColor(ContextCompat.getColor(activity, com.dorvetor.tybase.R.color.live_tab_active))
                    join.setBackgroundResource(R.drawable.bg_message_join)
                }

                // openOrJoinGroup joins first when needed, and the chat opens after the join.
                join.click { activity.openOrJoinGroup(group) }

                // A tap on the row opens the group's profile, while the join button has its own
                // handler.
                holder.itemView.click {
                    activity.startActivity(Intent(activity, GroupInfoActivity::class.java)
                        .putExtra("extra_group_id", group.id).putExtra("extra_group_name", group.name))
                }
            }
        }
    }
}
