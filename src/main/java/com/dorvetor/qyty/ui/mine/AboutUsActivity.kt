/*
 * Shows an "about us" screen in which the back, agreement and privacy items and the view model's
 * stateUpperC stream are handled by AboutUsClickHandler, with the integer selecting the case.
 * initView launches AppConfigLoader on the view model, and ViewModelCallback(viewModel, 3) is
 * passed to the launch. The observer is registered in initObserve, so it is in place to receive
 * values that loader posts.
 */
package com.dorvetor.qyty.ui.mine

import com.dorvetor.qyty.databinding.ActivityAboutUsBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import unnamed.AboutUsClickHandler
import unnamed.AppConfigLoader
import unnamed.FunctionWrapper
import unnamed.SportsNicknameViewModel
import unnamed.ViewModelCallback

class AboutUsActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityAboutUsBinding>() {

    override fun initObserve() {
        super.initObserve()
        viewModel.stateUpperC.observe(this, FunctionWrapper(0, AboutUsClickHandler(this, 0)))
    }

    override fun initView(binding: ActivityAboutUsBinding) {
        binding.ivBack.click { AboutUsClickHandler(this, 1).invoke(it) }
        binding.itemAgreement.click {
            AboutUsClickHandler(this, 2).invoke(it)
        }
        binding.itemPrivacy.click {
            AboutUsClickHandler(this, 3).invoke(it)
        }
        val viewModel = viewModel
        viewModel.launch(false, ViewModelCallback(viewModel, 3), AppConfigLoader(viewModel, null))
    }

}
