package unnamed

import com.dorvetor.qyty.ui.login.LoginActivity

/** Hands a one-key preload result to the login screen, which acts only on its newest request. */
class PreloadResultTask(val activity: LoginActivity, val requestId: Int, val ready: Boolean) : Runnable {
    override fun run() = activity.onPreLoginResult(requestId, ready)
}
