/*
 * Handles several callbacks of the group member screen, and the branch given at construction picks
 * which one. Branch 0 shows the sorted member list, branch 1 stores the total member count, branch
 * 2 closes the screen, and any other branch binds one member row. Branches 0 and 1 share
 * activity.totalCount, so once a total arrives the title stops following the loaded list size.
 */
package unnamed

import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.ui.social.GroupMemberListActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.UrlUtils
import java.util.Locale

class GroupMemberListHandler(
    private val activity: GroupMemberListActivity,
    private val branch: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (branch) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val members = value as List<ImGroupMember>
                val b = activity.binding
                b.memberList.models = CollectionUtils.sortedWith(members, ItemComparator(15, activity))
                // Only fall back to the loaded list size while no total count is known
                if (activity.totalCount <= 0) {
                    // Example: with totalCount 0 and 12 members loaded the title shows 12; after
                    // branch 1 delivers 30 it shows 30, and later list loads leave it at 30.
                    b.title.text = activity.getString(R.string.social_group_members_title_fmt, members.size)
                }
            }

            1 -> {
                val total = value as Int?
                if (total != null) {
                    activity.totalCount = total
                    activity.binding.title.text = activity.getString(R.string.social_group_members_title_fmt, total)
                }
            }

            2 -> {
                activity.finish()
            }

            else -> {
                val holder = value as BindingAdapter.BindingViewHolder
                val model = holder.getModel<ImGroupMember>()
                holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                    .loadImg(UrlUtils.fullUrl(model.avatar))
                holder.itemView.findViewById<TextView>(R.id.tvName).text = model.nickname
                val badge = holder.itemView.findViewById<TextView>(R.id.tvRoleBadge)
                // Locale.ROOT keeps the match independent of the device language, so "OWNER" still
                // gets the owner badge; every other role yields an empty text.
                val roleText = when (model.role.lowercase(Locale.ROOT)) {
                    "owner" -> activity.getString(R.string.social_group_role_owner)
                    "admin" -> activity.getString(R.string.live_chat_role_admin)
                    else -> ""
                }
                // Visibility is set on both paths because a bound row view can be reused and would
                // otherwise keep a previous member's badge.
                if (roleText.isBlank()) {
                    badge.isVisible = false
                } else {
                    badge.isVisible = true
                    badge.text = roleText
                    badge.setBackgroundResource(
                        if (model.role.equals("owner", ignoreCase = true)) {
                            R.drawable.bg_group_role_owner
                        } else {
                            R.drawable.bg_group_role_admin
                        }
                    )
                }
                val onItemClick = LambdaDispatcher2(model, activity, 15)
                holder.itemView.click { onItemClick(it) }
            }
        }
    }

}
