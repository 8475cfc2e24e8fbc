/*
 * Shows a group's full member list for the id passed in the intent. The title shows the count
 * passed as extra_total_count only when it is positive. memberList and optionalData go to
 * GroupMemberListHandler with codes 0 and 1, and rows are bound by AdapterBinder with code 12.
 * Members are requested with 50, where the info page uses 10.
 */
package com.dorvetor.qyty.ui.social

import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.ActivityGroupMemberListBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import unnamed.AdapterBinder
import unnamed.GroupInfoViewModel
import unnamed.GroupMemberListHandler

class GroupMemberListActivity : ShyBaseActivity<GroupInfoViewModel, ActivityGroupMemberListBinding>() {
    companion object {
        const val defaultCode = 0
    }

    var groupId = 0L
    var totalCount = 0

    /**
     * Same mapping as GroupInfoActivity.parseRole; a change to either should be made in both.
     */
    fun parseRole(r: String): Int = when (r.lowercase()) {
        "owner" -> 0
        "admin" -> 1
        "member" -> 2
        "bot" -> 3
        else -> 9
    }

    override fun initObserve() {
        (viewModel as GroupInfoViewModel).memberList.observe(this) { GroupMemberListHandler(this, 0)(it) }

        (viewModel as GroupInfoViewModel).optionalData.observe(this) { GroupMemberListHandler(this, 1)(it) }
    }

    override fun initView(v: ActivityGroupMemberListBinding) {
        val b = v as ActivityGroupMemberListBinding
        setStatusBar(b.titleLayout)
        groupId = intent.getLongExtra("extra_group_id", 0L)
        totalCount = intent.getIntExtra("extra_total_count", 0)

        b.back.click { finish() }
        // With a count of 0, whether absent or unknown, the layout's own title stays.
        if (totalCount > 0) b.title.text = getString(R.string.social_group_members_title_fmt, totalCount)

        b.memberList.setup { AdapterBinder(12, this@GroupMemberListActivity).invoke(this, it) }

        (viewModel as GroupInfoViewModel).loadMembers(50, groupId)
    }
}
