/*
 * Shows the feedback screen. It loads the feedback list in initData, renders it through a BRV
 * linear adapter, and passes the back and submit clicks and the stateF and stateG streams to
 * handler objects. A lazily built DeferredRender helper is cast to ChatNavigator; it is shown when
 * the view is set up and dismissed in onDestroy.
 */
package com.dorvetor.qyty.ui.mine

import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.dorvetor.qyty.databinding.ActivityFeedbackBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import unnamed.AdapterBinder
import unnamed.ChatNavigator
import unnamed.DeferredRender
import unnamed.FeedbackActionHandler
import unnamed.FetchFeedbackList
import unnamed.FunctionWrapper
import unnamed.LambdaDispatcher2
import unnamed.SportsNicknameViewModel
import unnamed.ViewModelCallback

class FeedbackActivity : ShyBaseActivity<SportsNicknameViewModel, ActivityFeedbackBinding>() {

    /**
     * LazyThreadSafetyMode.NONE does no locking, so this value must only be read on the main
     * thread, as initView and onDestroy both do.
     */
    val loadingHelper = lazy(LazyThreadSafetyMode.NONE, DeferredRender(7, this))

    override fun initData() {
        val viewModel = viewModel
        viewModel.launch(false, ViewModelCallback(viewModel, 11), FetchFeedbackList(viewModel, null))
    }

    override fun initObserve() {
        viewModel.stateF.observe(this, FunctionWrapper(10, FeedbackActionHandler(this, 1)))
        viewModel.stateG.observe(this, FunctionWrapper(10, FeedbackActionHandler(this, 2)))
    }

    override fun initView(binding: ActivityFeedbackBinding) {
        (loadingHelper.value as ChatNavigator).show()
        setStatusBar(binding.titleLayout)
        binding.backButton.click { FeedbackActionHandler(this, 0).invoke(it) }
        binding.recordsList.apply {
            // Nested scrolling is turned off so the list does not take part in nested-scroll
            // handling with a scrolling parent.
            isNestedScrollingEnabled = false
            // The value 2 equals View.OVER_SCROLL_NEVER, so no overscroll glow is drawn.
            overScrollMode = 2
            linear().setup(AdapterBinder(7, this@FeedbackActivity))
        }
        binding.submitText.click {
            LambdaDispatcher2(binding, this, 11).invoke(it)
        }
    }

    override fun onDestroy() {
        (loadingHelper.value as ChatNavigator).dismiss()
        // The helper is dismissed before super.onDestroy so it is closed while the activity still
        // exists.
        super.onDestroy()
    }
}
