/*
 * Shows a list of notices whose kind comes from the intent's extra_type. The title is chosen from
 * that kind, and "mark all read" is hidden for fan notices; otherwise its click goes to
 * SystemNoticeAction with code 0. Rows are bound by AdapterBinder with code 28. Refresh runs
 * SystemNoticeHandler with code 1, and groupInfo from ProfileViewModel goes to code 2.
 */
package com.dorvetor.qyty.ui.social

import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.ActivitySystemNoticeBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import unnamed.AdapterBinder
import unnamed.ProfileViewModel
import unnamed.SystemNoticeAction
import unnamed.SystemNoticeHandler

class SystemNoticeActivity : ShyBaseActivity<ProfileViewModel, ActivitySystemNoticeBinding>() {
    companion object { const val defaultCode = 0 }

    /**
     * Lazy because a plain initializer would run in the constructor, before the activity has its
     * intent; a missing extra becomes "".
     */
    val noticeTypeHolder = lazy { intent.getStringExtra("extra_type") ?: "" }

    override fun initObserve() {
        (viewModel as ProfileViewModel).groupInfo.observe(this) { SystemNoticeHandler(this, 2)(it) }
    }

    override fun initView(v: ActivitySystemNoticeBinding) {
        val b = v as ActivitySystemNoticeBinding
        setStatusBar(b.titleLayout)
        b.tvTitle.text = noticeTitle()
        b.ivBack.click { finish() }

        if (isFansNotice()) {
            b.tvMarkAllRead.gone()
        } else {
            b.tvMarkAllRead.click { SystemNoticeAction(this, b, 0).invoke(it) }
        }

        b.rvNotices.setup { AdapterBinder(28, this@SystemNoticeActivity).invoke(this, it) }

        b.page.onRefresh { SystemNoticeHandler(this@SystemNoticeActivity, 1)(this) }.autoRefresh()
    }

    fun noticeType(): String = noticeTypeHolder.value

    fun getNoticeType() = noticeType()

    /**
     * Accepts both "fans" and "fan" in any case.
     */
    fun isFansNotice(): Boolean = noticeType().equals("fans", true) ||
            noticeType().equals("fan", true)

    /**
     * Checks run in order, with fans first. "likes"/"like" and "comments"/"comment" each match
     * either form in any case, so "Comment" gives the comments title. "match" and "all" need an
     * exact case-insensitive match, and an absent or unknown type gives the system notice title.
     */
    fun noticeTitle(): String = when {
        isFansNotice() -> getString(R.string.message_entry_fans)
        noticeType().equals("likes", true) ||
        noticeType().equals("like", true) -> getString(R.string.message_entry_likes)
        noticeType().equals("comments", true) ||
        noticeType().equals("comment", true) -> getString(R.string.message_entry_comments)
        noticeType().equals("match", true) -> getString(R.string.social_match_notice_title)
        noticeType().equals("all", true) -> getString(R.string.social_message_center)
        else -> getString(R.string.social_system_notice_title)
    }
}
