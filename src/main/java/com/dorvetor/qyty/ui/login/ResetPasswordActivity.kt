/*
 * Sets up a password-reset screen whose phone field takes at most 11 digits. Clicks on the back,
 * get-code, eye and reset views and updates from four view-model streams are each passed to a
 * handler object, and the integer argument picks which case that handler runs. The geetest fields
 * and the counting and countDownTimer fields are public and mutable, so the handlers that receive
 * this activity can reach them. initView ends by launching the view-model coroutine that loads the
 * geetest config, and onDestroy stops any running countdown.
 */
package com.dorvetor.qyty.ui.login

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import android.os.Bundle
import android.os.CountDownTimer
import android.text.InputFilter
import android.text.method.DigitsKeyListener
import com.dorvetor.qyty.data.GeetestConfig
import com.dorvetor.qyty.data.GeetestValidateData
import com.dorvetor.qyty.databinding.ActivityResetPasswordBinding
import com.dorvetor.tybase.base.ShyBaseActivity
import com.dorvetor.tybase.utils.click
import unnamed.CallbackDispatcher
import unnamed.ChatViewModel
import unnamed.DigitsOnlyFilter
import unnamed.DispatchingLambda
import unnamed.FunctionWrapper
import unnamed.GeetestConfigLoadCoroutine
import unnamed.LambdaTask
import unnamed.ResetPasswordCallback
import unnamed.ResetPasswordClickHandler
import unnamed.ResetPasswordErrorHandler

class ResetPasswordActivity : ShyBaseActivity<ChatViewModel, ActivityResetPasswordBinding>() {

    @JvmField var geetestManager: LambdaTask? = null
    @JvmField var geetestConfig: GeetestConfig = GeetestConfig()
    var geetestVerified = false
    @JvmField var geetestValidateData: GeetestValidateData? = null
    var counting = false
    var countDownTimer: CountDownTimer? = null

    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED; results are delivered to CallbackDispatcher(1,
     * this).
     */
    val activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(1, this))

    override fun initView(binding: ActivityResetPasswordBinding) {
        binding.etPhone.apply {
            // The key listener limits typed input to the ten digits. LengthFilter(11) also trims
            // anything inserted past 11 characters, so pasting 13 digits into an empty field keeps
            // only the first 11.
            keyListener = DigitsKeyListener.getInstance("0123456789")
            filters = arrayOf<InputFilter>(
                InputFilter.LengthFilter(11),
                DigitsOnlyFilter(1)
            )
        }

        binding.ivBack.click { ResetPasswordCallback(this, 0).invoke(it) }

        binding.tvGetCode.click {
            ResetPasswordClickHandler(binding, this, 0).invoke(it)
        }

        // Each observer is bound to this activity's lifecycle, so updates stop once it is
        // destroyed.
        viewModel.titleData.observe(this, FunctionWrapper(25, ResetPasswordClickHandler(this, binding, 1)))

        viewModel.contentData.observe(this, FunctionWrapper(25, DispatchingLambda(4)))

        binding.ivEye.click { ResetPasswordClickHandler(this, binding, 2).invoke(it) }

        binding.btnReset.click {
            ResetPasswordClickHandler(binding, this, 3).invoke(it)
        }

        viewModel.loadingData.observe(this, FunctionWrapper(25, ResetPasswordClickHandler(binding, this, 4)))

        viewModel.errorData.observe(this, FunctionWrapper(25, ResetPasswordCallback(this, 1)))
        // Captured once so the error handler and the coroutine get the same view-model instance.
        val viewModel = viewModel
        viewModel.launch(false, ResetPasswordErrorHandler(viewModel, 0), GeetestConfigLoadCoroutine(viewModel, null))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBar(binding.titleLayout)
    }

    override fun onDestroy() {
        // The timer is cancelled before super.onDestroy so it cannot tick against a destroyed
        // screen. Setting it to null means a later null check finds no running timer.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

}
