package unnamed

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.social.ChatRoomActivity

/** Opens a group's chat room. */
object ChatRoomLauncher {
    @JvmStatic
    fun start(context: Context, rongGroupId: String, groupId: Long, name: String) {
        context.startActivity(Intent(context, ChatRoomActivity::class.java).putExtra("extra_group_id", groupId)
            .putExtra("extra_rong_group_id", rongGroupId).putExtra("extra_group_name", name))
    }

    /** The live room's tabs that need the room's match: without one the room falls back to chat. */
    @JvmStatic
    fun isChatOnly(tab: LiveSourceType) = tab == LiveSourceType.MATCH || tab == LiveSourceType.LINEUP
}
