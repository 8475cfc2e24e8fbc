/*
 * Shows a group's info page: the name passed in the intent, the user's own nickname, pin and mute
 * switches stored per group id, a member preview, and entries for the announcement, member list,
 * clear chat, exit and report. The groupDetail, memberList and optionalData outputs of
 * GroupInfoViewModel go to GroupInfoHandler with codes 13, 1 and 2. Clicks go to the same handler
 * with codes 12, 10, 11 and 8. The group is always loaded. Members are loaded only for a positive
 * id, and the optional data only for a positive id and a logged-in user.
 */
package com.dorvetor.qyty.ui.social

import android.content.Intent
import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.databinding.ActivityGroupInfoBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import unnamed.AdapterBinder
import unnamed.GroupInfoHandler
import unnamed.GroupInfoViewModel
import unnamed.needsLogin

class GroupInfoActivity : ShyBaseActivity<GroupInfoViewModel, ActivityGroupInfoBinding>() {
    companion object {
        const val defaultCode = 0
    }

    var groupId = 0L
    var group: ImGroup? = null
    var groupName = ""
    var displayName = ""
    var memberRole = 0
    /**
     * Null until a count is known; the member list screen gets 0 in that case and then keeps its
     * default title.
     */
    var memberCount: Int? = null
    /** The best known member count: the server count once it arrives, else the group's own. */
    var totalCount = 0
    var groupNotice = ""
    /** The group's IM id (rong_group_id), the target of its IM conversation. */
    var groupSearchKey = ""

    /**
     * Matches case-insensitively, so "Owner" gives 0; any other text, such as an empty string,
     * gives 9.
     */
    fun parseRole(r: String): Int = when (r.lowercase()) {
        "owner" -> 0
        "admin" -> 1
        "member" -> 2
        "bot" -> 3
        else -> 9
    }

    override fun initObserve() {
        (viewModel as GroupInfoViewModel).groupDetail.observe(this) { GroupInfoHandler(this, 13)(it) }

        (viewModel as GroupInfoViewModel).memberList.observe(this) { GroupInfoHandler(this, 1)(it) }

        (viewModel as GroupInfoViewModel).optionalData.observe(this) { GroupInfoHandler(this, 2)(it) }
    }

    override fun initView(v: ActivityGroupInfoBinding) {
        val b = v as ActivityGroupInfoBinding
        setStatusBar(b.titleLayout)
        // Missing extra gives 0, which loadGroup still receives but which skips the member and
        // optional loads below.
        groupId = intent.getLongExtra("extra_group_id", 0L)
        val name = intent.getStringExtra("extra_group_name") ?: ""
        b.groupName.text = name
        // Empty when no user is cached.
        b.myNick.text = UserCache.getInstance().user?.nickname ?: ""

        b.back.click { finish() }
        b.announcementLayout.click(block = GroupInfoHandler(this, 12))
        b.memberHeader.click {
            startActivity(Intent(this, GroupMemberListActivity::class.java).apply {
                putExtra("extra_group_id", groupId)
                putExtra("extra_total_count", memberCount ?: 0)
            })
        }
        b.clearChat.click(block = GroupInfoHandler(this, 10))
        b.exitGroup.click(block = GroupInfoHandler(this, 11))
        b.reportLayout.click(block = GroupInfoHandler(this, 8))

        // Switches are restored before their listeners exist, so restoring does not write the
        // values back; unlike private chats, nothing is sent to a view model here.
        b.pinSwitch.isChecked = GroupPrefStore.INSTANCE.isPinned(groupId)
        b.muteSwitch.isChecked = GroupPrefStore.INSTANCE.isMuted(groupId)
        b.pinSwitch.setOnCheckedChangeListener { _, c -> GroupPrefStore.INSTANCE.setPinned(groupId, c) }
        b.muteSwitch.setOnCheckedChangeListener { _, c -> GroupPrefStore.INSTANCE.setMuted(groupId, c) }

        // The preview is told its size does not change with its adapter contents, and its own
        // nested scrolling is turned off.
        b.memberPreview.setHasFixedSize(true)
        b.memberPreview.isNestedScrollingEnabled = false
        b.memberPreview.setup { AdapterBinder(11, this@GroupInfoActivity).invoke(this, it) }

        (viewModel as GroupInfoViewModel).loadGroup(groupId)
        if (groupId > 0) (viewModel as GroupInfoViewModel).loadMembers(10, groupId)
        // The trailing block is an empty callback passed to loadOptional.
        if (!UserCache.getInstance().needsLogin() && groupId > 0) (viewModel as GroupInfoViewModel).loadOptional(groupId) {}
    }
}
