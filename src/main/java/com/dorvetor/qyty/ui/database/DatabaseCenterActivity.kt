/*
 * Hosts the database screen: it pads the back overlay below the status bar, closes on the back
 * button, places one DatabasePageFragment in the container, and colours the status bar with the
 * header background and light icons.
 */
package com.dorvetor.qyty.ui.database

import androidx.fragment.app.commit
import com.gyf.immersionbar.ImmersionBar
import com.dorvetor.qyty.databinding.ActivityDatabaseCenterBinding
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.vm.BaseViewModel
import com.dorvetor.tybase.utils.StatusBarHelper
import com.dorvetor.tybase.utils.click

class DatabaseCenterActivity : ShyBaseActivity<BaseViewModel, ActivityDatabaseCenterBinding>() {

    override fun initView(binding: ActivityDatabaseCenterBinding) {
        StatusBarHelper.applyStatusBarPadding(this, binding.backOverlay)
        binding.backButton.click { finish() }

        // The tag lookup stops a recreated activity from stacking a second page fragment on the
        // one the fragment manager restores.
        if (supportFragmentManager.findFragmentByTag("qkk_data_center") == null) {
            supportFragmentManager.commit {
                replace(
                    binding.fragmentContainer.id,
                    DatabasePageFragment(),
                    "qkk_data_center"
                )
            }
        }

        ImmersionBar.with(this, false)
            .statusBarColor(R.color.database_header_bg)
            .statusBarDarkFont(false)
            .navigationBarDarkIcon(true)
            .init()
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
