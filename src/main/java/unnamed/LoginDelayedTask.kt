package unnamed

import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.showToast

/**
 * Delayed login-screen work tagged with the request id it was posted under; a stale id does nothing.
 * kind 0 resets after the auth page, 1 gives up on the backend one-key login, 2 ends the preload wait,
 * 3 starts a delayed manual one-key login.
 */
class LoginDelayedTask(val requestId: Int, val activity: LoginActivity, val kind: Int) : Runnable {
    override fun run() {
        val a = activity
        if (a.isFinishing) return
        when (kind) {
            0 -> if (requestId == a.resetRequestId && a.oneKeyLaunchInProgress && !a.loginCompleted) a.showNormalLogin()
            1 -> if (requestId == a.retryCount && a.oneKeyCancelled && !a.loginCompleted) {
                a.oneKeyManager?.dismissAuthPage()
                a.showNormalLogin()
                showToast(ResultUtils.getString(R.string.login_one_key_failed))
            }
            2 -> a.onPreLoginResult(requestId, false)
            else -> if (requestId == a.manualRequestId) a.startOneKeyLogin(false, true)
        }
    }
}
