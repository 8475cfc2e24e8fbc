// Stand-in for the one-key login SDK: the environment is never available, so every token request fails and the app falls back to SMS login.
package com.mobile.auth.gatewayauth

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

interface TokenResultListener {
    fun onTokenSuccess(ret: String?)
    fun onTokenFailed(ret: String?)
}

interface PreLoginResultListener {
    fun onTokenSuccess(vendor: String?)
    fun onTokenFailed(vendor: String?, msg: String?)
}

interface AuthUIControlClickListener {
    fun onClick(code: String?, context: Context?, payload: String?)
}

class PhoneNumberAuthHelper private constructor(private var listener: TokenResultListener?) {
    class Reporter { fun setLoggerEnable(enable: Boolean) {} }

    fun getReporter() = Reporter()
    fun setAuthListener(l: TokenResultListener?) { listener = l }
    fun setAuthSDKInfo(info: String?) {}
    fun checkEnvAvailable() = false
    fun getCurrentCarrierName() = ""
    fun accelerateLoginPage(timeout: Int, l: PreLoginResultListener?) { l?.onTokenFailed("", "unavailable") }
    fun getLoginToken(context: Context?, timeout: Int) { listener?.onTokenFailed("""{"code":"-1","msg":""}""") }
    fun queryCheckBoxIsChecked() = false
    fun quitLoginPage() {}
    fun hideLoginLoading() {}
    fun setAuthUIConfig(config: AuthUIConfig?) {}
    fun setUIClickListener(l: AuthUIControlClickListener?) {}
    fun addAuthRegistViewConfig(id: String?, config: AuthRegisterViewConfig?) {}
    fun removeAuthRegisterViewConfig() {}
    fun removeAuthRegisterXmlConfig() {}
    fun removePrivacyRegisterXmlConfig() {}
    fun removePrivacyAuthRegisterViewConfig() {}
    fun userControlAuthPageCancel() {}
    fun setAuthPageUseDayLight(b: Boolean) {}
    fun keepAuthPageLandscapeFullSreen(b: Boolean) {}
    fun expandAuthPageCheckedScope(b: Boolean) {}

    companion object {
        @JvmStatic fun getInstance(context: Context?, listener: TokenResultListener?) = PhoneNumberAuthHelper(listener)
    }
}

class AuthRegisterViewConfig {
    class Builder {
        fun setView(v: View?) = this
        fun setRootViewId(id: Int) = this
        fun setCustomInterface(i: Any?) = this
        fun build() = AuthRegisterViewConfig()
    }
}

class AuthUIConfig {
    class Builder {
        fun setPageBackgroundDrawable(d: Drawable?) = this
        fun setWebNavReturnImgDrawable(d: Drawable?) = this
        fun setLogoImgDrawable(d: Drawable?) = this
        fun setLogBtnBackgroundDrawable(d: Drawable?) = this
        fun setNavText(s: String?) = this
        fun setSloganText(s: String?) = this
        fun setLogBtnText(s: String?) = this
        fun setPrivacyBefore(s: String?) = this
        fun setPrivacyEnd(s: String?) = this
        fun setProtocolAction(s: String?) = this
        fun setPackageName(s: String?) = this
        fun setVendorPrivacyPrefix(s: String?) = this
        fun setVendorPrivacySuffix(s: String?) = this
        fun setAppPrivacyOne(name: String?, url: String?) = this
        fun setAppPrivacyTwo(name: String?, url: String?) = this
        fun setAppPrivacyColor(base: Int, link: Int) = this
        fun setNumberTextSpace(f: Float) = this
        fun setNavHidden(b: Boolean) = this
        fun setLightColor(b: Boolean) = this
        fun setLogoHidden(b: Boolean) = this
        fun setSwitchAccHidden(b: Boolean) = this
        fun setPrivacyState(b: Boolean) = this
        fun setCheckboxHidden(b: Boolean) = this
        fun setLogBtnToastHidden(b: Boolean) = this
        fun setTapAuthPageMaskClosePage(b: Boolean) = this
        fun setNavColor(i: Int) = this
        fun setNavTextColor(i: Int) = this
        fun setStatusBarColor(i: Int) = this
        fun setStatusBarUIFlag(i: Int) = this
        fun setWebViewStatusBarColor(i: Int) = this
        fun setWebNavColor(i: Int) = this
        fun setWebNavTextColor(i: Int) = this
        fun setWebNavTextSizeDp(i: Int) = this
        fun setNavReturnImgWidth(i: Int) = this
        fun setNavReturnImgHeight(i: Int) = this
        fun setBottomNavColor(i: Int) = this
        fun setLogoWidth(i: Int) = this
        fun setLogoHeight(i: Int) = this
        fun setLogoOffsetY(i: Int) = this
        fun setNumberColor(i: Int) = this
        fun setNumberSizeDp(i: Int) = this
        fun setNumFieldOffsetY(i: Int) = this
        fun setSloganTextColor(i: Int) = this
        fun setSloganTextSizeDp(i: Int) = this
        fun setSloganOffsetY(i: Int) = this
        fun setLogBtnTextColor(i: Int) = this
        fun setLogBtnTextSizeDp(i: Int) = this
        fun setLogBtnHeight(i: Int) = this
        fun setLogBtnMarginLeftAndRight(i: Int) = this
        fun setLogBtnOffsetY(i: Int) = this
        fun setPrivacyOperatorIndex(i: Int) = this
        fun setPrivacyTextSizeDp(i: Int) = this
        fun setPrivacyOffsetY(i: Int) = this
        fun setPrivacyMargin(i: Int) = this
        fun setProtocolGravity(i: Int) = this
        fun setCheckBoxWidth(i: Int) = this
        fun setCheckBoxHeight(i: Int) = this
        fun setCheckBoxMarginTop(i: Int) = this
        fun setScreenOrientation(i: Int) = this
        fun create() = AuthUIConfig()
    }
}
