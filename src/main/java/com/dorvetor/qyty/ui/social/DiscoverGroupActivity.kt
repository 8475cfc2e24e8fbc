/*
 * Lists groups to browse under category tabs and opens or joins a group when its row is tapped.
 * Tabs are built in the order of categories, so a tab's position indexes that list. Choosing a tab
 * stores its key in selectedCategory and calls autoRefresh, whose refresh block is
 * DiscoverGroupBinder with code 2. Rows are bound by code 3, and groupResult from GroupViewModel
 * goes to code 0.
 */
package com.dorvetor.qyty.ui.social

import android.content.Intent
import com.drake.brv.utils.setup
import com.google.android.material.tabs.TabLayout
import com.dorvetor.qyty.data.ImGroup
import com.dorvetor.qyty.databinding.ActivityDiscoverGroupBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.showToast
import unnamed.GroupViewModel
import unnamed.DiscoverGroupBinder
import unnamed.DiscoverGroupClickHandler
import unnamed.ValuePair

class DiscoverGroupActivity : ShyBaseActivity<GroupViewModel, ActivityDiscoverGroupBinding>() {
    companion object { const val defaultCode = 0 }

    val categories = listOf(
        ValuePair("all", "全部"),
        ValuePair("football", "足球"),
        ValuePair("basketball", "篮球"),
        ValuePair("mix", "综合"),
        ValuePair("other", "其他")
    )
    /**
     * Starts at "all", the key of the first tab, which is the one selected when the tabs are first
     * added.
     */
    var selectedCategory = categories.first().firstItem as String

    override fun initObserve() {
        (viewModel as GroupViewModel).groupResult.observe(this) { DiscoverGroupBinder(this, 0)(it) }
    }

    override fun initView(v: ActivityDiscoverGroupBinding) {
        val b = v as ActivityDiscoverGroupBinding
        setStatusBar(b.titleLayout)
        b.backButton.click { finish() }

        b.categoryTabs.apply {
            // Clears any tabs from the layout so that tab positions line up one to one with
            // categories.
            removeAllTabs()
            categories.forEach { category ->
                addTab(newTab().apply { text = category.secondItem as String })
            }
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // A null tab counts as position 0, and a position outside the list falls back
                    // to "all"; for example position 2 gives "basketball".
                    selectedCategory = categories.getOrNull(tab?.position ?: 0)?.firstItem as String? ?: "all"
                    b.pageRefreshLayout.autoRefresh()
                }
                override fun onTabUnselected(tab: TabLayout.Tab?) {}
                // Tapping the tab that is already selected does not reload the list.
                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
        }

        b.groupList.setup {
            addType<ImGroup>(R.layout.item_discover_group)
            onClick(R.id.item_root) { openOrJoinGroup(getModel()) }
            onBind(DiscoverGroupBinder(this@DiscoverGroupActivity, 3))
        }

        b.pageRefreshLayout.onRefresh { DiscoverGroupBinder(this@DiscoverGroupActivity, 2)(this) }.autoRefresh()
    }

    /**
     * A joined group opens ChatRoomActivity with its id, IM group id and name. Any other group
     * shows a joining toast and starts joinGroup through the view model.
     */
    fun openOrJoinGroup(group: ImGroup) {
        if (group.joined) {
            val id = group.id
            val rongGroupId = group.rongGroupId
            val name = group.name
            val intent = Intent(this, ChatRoomActivity::class.java)
            intent.putExtra("extra_group_id", id)
            intent.putExtra("extra_rong_group_id", rongGroupId)
            intent.putExtra("extra_group_name", name)
            startActivity(intent)
            return
        }
        showToast(getString(R.string.social_joining))
        val groupViewModel = viewModel as GroupViewModel
        val id = group.id
        // On success the method calls itself with a copy marked joined, so the second call takes
        // the open branch and the recursion stops there. On failure the group and false go to
        // DiscoverGroupClickHandler with code 2.
        val onJoinResult: (Boolean) -> Unit = { joined ->
            if (joined) openOrJoinGroup(group.copy(joined = true))
            else DiscoverGroupClickHandler(this, group, 2)(false)
        }
        // The second lambda reports false, which opens nothing and says the join failed. Only a
        // completed joinGroup reaches onJoinResult(true).
        groupViewModel.launch(false, { onJoinResult(false) }) {
            groupViewModel.joinGroup(id)
            onJoinResult(true)
        }
    }
}
