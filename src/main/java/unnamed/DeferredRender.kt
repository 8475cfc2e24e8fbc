package unnamed

import com.dorvetor.qyty.ui.login.LoginActivity

/** Deferred screen work picked by kind: 15 shows the normal login form once the one-key page is closed. */
class DeferredRender(val kind: Int, val target: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        15 -> (target as LoginActivity).showNormalLogin()
        else -> Unit
    }
}
