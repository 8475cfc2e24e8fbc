package unnamed

import com.dorvetor.qyty.ui.social.ChatActivity

/** Hands an IM image send result (ok, url) to CallbackRunnable [kind] on the main thread. */
class PrivateImageCallback(private val activity: ChatActivity, private val kind: Int) : (Boolean, String) -> Unit {
    override fun invoke(ok: Boolean, url: String) = activity.runOnUiThread(CallbackRunnable(activity, ok, kind, url))
}
