/*
 * Shows the user's points history as a paged list. The refresh layout's onRefresh asks the view
 * model for the page at its current index. The result arrives through pointsRecordPage and is
 * added to the list, and PointsRecordAdapterAction binds each row.
 */
package com.dorvetor.qyty.ui.mine

import com.drake.brv.utils.setup
import com.dorvetor.qyty.data.PointLogItemData
import com.dorvetor.qyty.databinding.ActivityPointsRecordBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click

import unnamed.PointsRecordAdapterAction
import unnamed.SportsNicknameViewModel

class PointsRecordActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityPointsRecordBinding>() {
    override fun initObserve() {
        viewModel.pointsRecordPage.observe(this) {
            // No has-more lambda is passed, so the refresh layout decides for itself when paging
            // ends.
            binding.pageRefreshLayout.addData(it.list)
        }
    }

    override fun initView(v: ActivityPointsRecordBinding) {
        with(v) {
            setStatusBar(titleLayout)
            backImage.click { finish() }
            pointsLogListView.setup {
                addType<PointLogItemData>(R.layout.activity_points_record_item)
                onBind { PointsRecordAdapterAction(this@PointsRecordActivity, 3).invoke(this) }
            }
            // autoRefresh is chained on so the first page loads as soon as the screen opens.
            pageRefreshLayout.onRefresh { viewModel.getPointsLog(index) }.autoRefresh()
        }
    }
}
