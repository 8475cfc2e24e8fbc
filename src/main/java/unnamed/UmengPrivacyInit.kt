/*
 * Configures the Umeng analytics SDK once privacy consent is given. It turns off device-identifier
 * collection, reports the policy grant, sets manual page tracking and turns logging off, then
 * calls init. The collection settings and the grant each have their own try, so a failure in
 * either is logged and the remaining steps still run.
 */
package unnamed

import android.util.Log
import com.dorvetor.qyty.TyApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.UmengPrivacyInit(context: TyApplication, appkey: String, channel: String) {
    suspend fun initUmengAfterPolicyAccepted() {
        try {
            UMConfigure.enableImeiCollection(false)
            UMConfigure.enableImsiCollection(false)
            UMConfigure.enableIccidCollection(false)
            UMConfigure.enableWiFiMacCollection(false)
            UMConfigure.enableAplCollection(false)
            UMConfigure.enableInstallReferrerCollection(false)
            // Turns off OAID collection through the SDK's internal flag; failures are ignored
            try {
                // The static field is set through reflection, hence the null target, and a failure
                // here is swallowed so the outer warning is not logged.
                val oaidField = UMConfigure::class.java.getDeclaredField("shouldCollectOaid")
                oaidField.isAccessible = true
                oaidField.setBoolean(null, false)
            } catch (e: Throwable) {
            }
        } catch (e: Throwable) {
            Log.w("TyApplication", "configure Umeng privacy collection failed", e)
        }

        try {
            // The policy grant is submitted before init is called below.
            UMConfigure.submitPolicyGrantResult(context, true)
        } catch (e: Throwable) {
            Log.w("TyApplication", "submit Umeng privacy grant failed", e)
        }

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.MANUAL)
        UMConfigure.setLogEnabled(false)
        UMConfigure.init(context, appkey, channel, UMConfigure.DEVICE_TYPE_PHONE, "")
    }
    return initUmengAfterPolicyAccepted()
}
