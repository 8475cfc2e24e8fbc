/*
 * Starts UserProfileActivity from any context, with the user's id, name and avatar as intent
 * extras.
 */
package unnamed

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.mine.UserProfileActivity

/** Opens a user's profile page. */
object UserProfileLauncher {
    @JvmStatic
    fun start(context: Context, name: String?, userId: Int, source: Int, avatar: String?) {
        // A null name or avatar is put as a null extra.
        context.startActivity(Intent(context, UserProfileActivity::class.java).putExtra("extra_user_id", userId)
            .putExtra("extra_user_name", name).putExtra("extra_user_avatar", avatar))
    }
}
