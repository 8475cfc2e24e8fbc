/*
 * Drives the account-cancellation screen. It shows the cached user's phone in a hint, sends clicks
 * on the back, get-code and submit views to handler objects, and observes the view model's
 * code-sent, toast, delete-success and geetest-config streams. The captcha helper, geetest config,
 * pass flag, validate data and countdown timer are public mutable state for those handlers.
 * initView ends by launching GeetestConfigLoader, and the geetestConfig observer is registered
 * first so it can receive the result. onDestroy stops any running countdown.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.os.CountDownTimer
import com.dorvetor.qyty.data.GeetestConfig
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.databinding.ActivityCancelAccountBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.click
import unnamed.CallbackRouter
import unnamed.CancelAccountCallback
import unnamed.CancelAccountCodeLambda
import unnamed.CancelAccountViewModel
import unnamed.DeferredRender
import unnamed.FunctionWrapper
import unnamed.GeetestConfigLoader
import unnamed.LambdaDispatcher
import unnamed.ResultHandler

class CancelAccountActivity : ShyBaseActivity<CancelAccountViewModel, ActivityCancelAccountBinding>() {

    var countDownTimer: CountDownTimer? = null

    @JvmField var captchaHelper: DeferredRender? = null
    @JvmField var geetestConfig: GeetestConfig = GeetestConfig()
    var geetestPassed = false
    @JvmField var geetestValidateData: GeetestValidateData? = null
    /**
     * Registered during construction because registerForActivityResult must run before the
     * activity is STARTED; results go to CallbackRouter(5, this).
     */
    @JvmField val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackRouter(5, this))

    override fun initView(binding: ActivityCancelAccountBinding) {
        val user = UserCache.getInstance().getUser()
        // A missing user or phone becomes an empty string. The blank check then leaves the hint
        // with its layout text, so the phone is shown only when one exists.
        val phone = user?.phone.orEmpty()
        if (!phone.isBlank()) {
            binding.tvPhoneHint.text = "\u9a8c\u8bc1\u7801\u5c06\u53d1\u9001\u5230\u624b\u673a\uff1a" + phone
        }
        binding.ivBack.click { CancelAccountCallback(this, 0).invoke(it) }
        binding.tvGetCode.click {
            CancelAccountCallback(this, 1).invoke(it)
        }
        binding.tvSubmitCancel.click {
            CancelAccountCodeLambda(binding, this).invoke(it)
        }
        viewModel.sendSuccess.observe(this, FunctionWrapper(6, CancelAccountCodeLambda(this, binding)))
        viewModel.toastMessage.observe(this, FunctionWrapper(6, LambdaDispatcher(1)))
        viewModel.deleteSuccess.observe(this, FunctionWrapper(6, CancelAccountCallback(this, 2)))
        viewModel.geetestConfig.observe(this, FunctionWrapper(6, CancelAccountCallback(this, 3)))
        val viewModel = viewModel
        // The error callback is a lambda that forwards to ResultHandler(viewModel, 0) with the
        // same view model the loader uses.
        viewModel.launch(false, { ResultHandler(viewModel, 0).invoke(it) }, GeetestConfigLoader(viewModel, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(binding.titleLayout)
    }

    override fun onDestroy() {
        // The timer is cancelled and cleared before super.onDestroy so no tick reaches a destroyed
        // activity.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
