package unnamed

import android.content.Context

/** Opens a group's chat room (same as ChatRoomLauncher). */
object ChatRoomNavigator {
    @JvmStatic
    fun open(context: Context, rongGroupId: String, groupId: Long, name: String) = ChatRoomLauncher.start(context, rongGroupId, groupId, name)
}
