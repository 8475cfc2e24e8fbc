/*
 * Carries out the group info screen's actions as one Function1 whose fixed type code decides both
 * how the untyped argument is cast and what is done with it; codes without a branch treat it as
 * the loaded ImGroup. Handlers chain through new instances: code 8 opens a report input dialog
 * answered by a code 3 handler, which submits the report and sends the outcome to a code 7 handler
 * for a toast. The codes share state on the activity, chiefly group, groupNotice, memberCount and
 * totalCount, where a server count in memberCount outranks the group's own memberCount whichever
 * arrives first.
 */
package unnamed

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.models
import com.kongzue.dialogx.dialogs.CustomDialog
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.data.ImGroupMember
import com.dorvetor.qyty.ui.social.GroupInfoActivity
import com.dorvetor.qyty.ui.social.GroupMemberListActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.view.CommonDialogShowUtils
import com.dorvetor.tybase.vm.BaseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * p1 must have the type its code expects (List, Int?, String, view holder, Boolean or ImGroup?); a
 * mismatch fails the cast.
 */
class GroupInfoHandler(val activity: GroupInfoActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                // Back button
                activity.finish()
            }
            1 -> {
                // Member preview list (first 10 members)
                val members = p1 as List<ImGroupMember>
                val group = activity.group
                // Copied into an ArrayList so a missing anchor can be inserted in front.
                val sorted = ArrayList(members.sortedWith(ItemComparator(14, activity)))
                val anchor = group?.anchor
                // A fan group shows its anchor as owner when the anchor is not yet among the members
                if (group != null && group.isFanGroup && anchor != null && anchor.uid > 0L
                    && sorted.none { it.uid == anchor.uid }
                ) {
                    // Inserted at index 0 with role "owner", the anchor heads the list and is
                    // always within the preview.
                    sorted.add(0, ImGroupMember(anchor.uid, anchor.nickname, anchor.avatar, "owner"))
                }
                // Truncation happens after insertion: with 12 members and an added anchor, the
                // preview holds the anchor plus the first 9 sorted members.
                activity.binding.memberPreview.models = sorted.take(10)
                // The list size is only a fallback, written when no server count and no positive
                // total are known; it counts members without the inserted anchor.
                if (activity.memberCount == null && activity.totalCount <= 0) {
                    activity.binding.memberCount.text =
                        activity.getString(R.string.social_member_count_fmt, members.size)
                }
            }
            2 -> {
                // Member count from the server
                val count = p1 as Int?
                if (count != null) {
                    activity.memberCount = count
                    activity.totalCount = count
                    activity.binding.memberCount.text = activity.getString(R.string.social_member_count_fmt, count)
                }
            }
            3 -> {
                // Submit the report text entered in the input dialog
                val content = p1 as String
                val viewModel: BaseViewModel = activity.viewModel
                val groupId = activity.groupId
                val callback = GroupInfoHandler(activity, 7)
                // ReportGroupCoroutine runs the report through viewModel.launch; the code 7
                // handler goes both to it and, wrapped in CallbackMapper, to the launch's lambda
                // argument.
                viewModel.launch(false, { CallbackMapper(10, callback).invoke(it) }, ReportGroupCoroutine(groupId, null, callback, content) as suspend CoroutineScope.() -> Unit)
            }
            4 -> {
                // Bind a member item: avatar and name with role suffix
                val holder = p1 as BindingAdapter.BindingViewHolder
                val model = holder.getModel<ImGroupMember>()
                val ivAvatar = holder.itemView.findViewById<ImageView>(R.id.ivAvatar)
                ivAvatar.loadImg(UrlUtils.fullUrl(model.avatar))
                // Lowercasing lets "Owner" or "ADMIN" match; any other role gets no suffix.
                val role = model.role.lowercase()
                val roleText = when (role) {
                    "owner" -> activity.getString(R.string.social_group_role_owner)
                    "admin" -> activity.getString(R.string.live_chat_role_admin)
                    else -> ""
                }
                val tvName = holder.itemView.findViewById<TextView>(R.id.tvName)
                val nickname = model.nickname
                // The role sits in full-width parentheses after the nickname; without a role only
                // the nickname is shown.
                tvName.text = if (!roleText.isBlank()) "$nickname\uff08$roleText\uff09" else nickname
            }
            5 -> {
                val success = p1 as Boolean
                // The result is posted to the UI thread; types 5 and 6 differ only in the last
                // GroupInfoRunnable argument.
                activity.runOnUiThread(GroupInfoRunnable(success, activity, 1))
            }
            6 -> {
                val success = p1 as Boolean
                activity.runOnUiThread(GroupInfoRunnable(success, activity, 0))
            }
            7 -> {
                // Report result
                val success = p1 as Boolean
                if (success) {
                    showToast(activity.getString(R.string.social_report_success))
                } else {
                    showToast(activity.getString(R.string.social_report_fail))
                }
            }
            8 -> {
                // Open the report input dialog
                CommonDialogShowUtils.showInputDialog(
                    activity,
                    activity.getString(R.string.social_report_group),
                    activity.getString(R.string.social_report_hint),
                    "",
                    GroupInfoHandler(activity, 3)
                )
            }
            9 -> {
                // Open the full member list
                val groupId = activity.groupId
                val totalCount = activity.totalCount
                val intent = Intent(activity, GroupMemberListActivity::class.java)
                // The full list receives the group id and the current total under these extra
                // keys.
                intent.putExtra("extra_group_id", groupId)
                intent.putExtra("extra_total_count", totalCount)
                activity.startActivity(intent)
            }
            10 -> {
                CommonDialogShowUtils.showConfirmDialog(
                    activity,
                    activity.getString(R.string.social_clear_chat_records),
                    ResultUtils.getString(R.string.groupinfoactivity_code_text_5),
                    GroupConfirmAction(activity, 1)
                )
            }
            11 -> {
                CommonDialogShowUtils.showConfirmDialog(
                    activity,
                    activity.getString(R.string.social_quit_group),
                    ResultUtils.getString(R.string.groupinfoactivity_code_text_6),
                    GroupConfirmAction(activity, 0)
                )
            }
            12 -> {
                // Show the group notice dialog
                val notice = activity.groupNotice.trim().toString()
                if (notice.isBlank()) {
                    showToast(ResultUtils.getString(R.string.groupinfoactivity_code_text_1))
                } else {
                    val callback = LambdaTask(activity, notice, 9)
                    if (!notice.isBlank()) {
                        // The dialog is cancellable and uses a tinted mask; the binder's lambda
                        // runs the LambdaTask callback.
                        CustomDialog.show(NoticeDialogBinder(activity, notice) { callback() }).setCancelable(true)
                            .setMaskColor(activity.getColor(com.dorvetor.tybase.R.color.color_50000000)).show()
                    }
                }
            }
            else -> {
                // Group info loaded
                val group = p1 as ImGroup?
                if (group != null) {
                    activity.group = group
                    activity.binding.groupName.text = group.name
                    // The icon is used when set, else the cover.
                    activity.binding.groupAvatar.loadImg(UrlUtils.fullUrl(group.icon.ifBlank { group.cover }))
                    activity.groupNotice = group.announcement
                    activity.binding.announcement.text = group.announcement.ifBlank { activity.getString(R.string.social_group_notice_empty) }
                    // A count already received under code 2 takes precedence over the group's
                    // memberCount.
                    activity.totalCount = activity.memberCount ?: group.memberCount
                    activity.binding.memberCount.text = activity.getString(R.string.social_member_count_fmt, activity.totalCount)
                    activity.groupSearchKey = group.rongGroupId
                }
            }
        }
    }
}
