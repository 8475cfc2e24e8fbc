// Stand-in for the Geetest v4 captcha SDK: verification shows no page and answers success with a result of the form the app reads.
package com.geetest.captcha

import android.content.Context
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.UUID

class GTCaptcha4Config private constructor() {
    class Builder {
        fun setDebug(b: Boolean) = this
        fun setLanguage(lang: String?) = this
        fun setTimeOut(ms: Int) = this
        fun setCanceledOnTouchOutside(b: Boolean) = this
        fun setApiServers(servers: Array<String>?) = this
        fun build() = GTCaptcha4Config()
    }
}

class GTCaptcha4Client private constructor() {
    fun interface OnWebViewShowListener { fun onWebViewShow() }
    fun interface OnSuccessListener { fun onSuccess(success: Boolean, response: String?) }
    fun interface OnFailureListener { fun onFailure(error: String?) }

    private val handler = Handler(Looper.getMainLooper())
    private var captchaId: String? = null
    private var showListener: OnWebViewShowListener? = null
    private var successListener: OnSuccessListener? = null

    fun init(id: String?, config: GTCaptcha4Config?) = apply { captchaId = id }
    fun addOnWebViewShowListener(l: OnWebViewShowListener?) = apply { showListener = l }
    fun addOnSuccessListener(l: OnSuccessListener?) = apply { successListener = l }
    fun addOnFailureListener(l: OnFailureListener?) = this
    fun configurationChanged(config: Configuration?) {}
    fun destroy() = handler.removeCallbacksAndMessages(null)
    fun cancel() = handler.removeCallbacksAndMessages(null)

    fun verifyWithCaptcha() = apply {
        handler.post {
            showListener?.onWebViewShow()
            fun token() = UUID.randomUUID().toString().replace("-", "")
            val result = JSONObject().put("captcha_id", captchaId).put("lot_number", token()).put("pass_token", token())
                .put("gen_time", (System.currentTimeMillis() / 1000).toString()).put("captcha_output", token())
            successListener?.onSuccess(true, result.toString())
        }
    }

    companion object {
        @JvmStatic fun getClient(context: Context?) = GTCaptcha4Client()
    }
}
