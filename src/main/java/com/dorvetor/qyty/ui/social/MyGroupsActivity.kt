/*
 * Lists the groups shown on the user's own groups page, with pull to refresh. Rows are bound by
 * AdapterBinder with code 20. Refresh runs MyGroupsBinder with code 1, and groupList from
 * ProfileViewModel goes to code 2. The list refreshes again on every resume while the user is
 * logged in.
 */
package com.dorvetor.qyty.ui.social

import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.ActivityMyGroupsBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.AdapterBinder
import unnamed.MyGroupsBinder
import unnamed.ProfileViewModel
import unnamed.needsLogin

class MyGroupsActivity : ShyBaseActivity<ProfileViewModel, ActivityMyGroupsBinding>() {
    companion object {
        const val defaultCode = 0

        @JvmStatic
        fun formatTimestamp(ts: Long): String {
            if (ts <= 0) return ""
            // Values below 10^12 are treated as seconds
            val ms = if (ts < 1_000_000_000_000L) ts * 1000 else ts
            return SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(ms))
        }
    }

    override fun initObserve() {
        (viewModel as ProfileViewModel).groupList.observe(this) { MyGroupsBinder(this, 2)(it) }
    }

    override fun initView(v: ActivityMyGroupsBinding) {
        val b = v as ActivityMyGroupsBinding
        setStatusBar(b.titleLayout)
        b.backImage.click { finish() }
        b.groupsListView.setup { AdapterBinder(20, this@MyGroupsActivity).invoke(this, it) }
        b.pageRefreshLayout.onRefresh { MyGroupsBinder(this@MyGroupsActivity, 1)(this) }.autoRefresh()
    }

    /**
     * Runs after the first start too, not only on return from other screens; logged-out users get
     * no refresh here.
     */
    override fun onResume() {
        super.onResume()
        if (!UserCache.getInstance().needsLogin()) {
            (binding as ActivityMyGroupsBinding).pageRefreshLayout.refresh()
        }
    }
}
