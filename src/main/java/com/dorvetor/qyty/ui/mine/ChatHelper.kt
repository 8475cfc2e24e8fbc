/*
 * Opens ChatActivity for one user, passing id, name and avatar as extras and flagging the chat as
 * official only when type equals 2.
 */
package com.dorvetor.qyty.ui.mine

import android.content.Context
import android.content.Intent
import com.dorvetor.qyty.ui.social.ChatActivity

object ChatHelper {
    fun startPrivateChat(context: Context, userId: Long, userName: String, userDesc: String, userAvatar: String, type: Int) {
        context.startActivity(Intent(context, ChatActivity::class.java)
            .putExtra("extra_to_uid", userId).putExtra("extra_title", userName)
            .putExtra("extra_avatar", userAvatar).putExtra("extra_is_official", type == 2))
    }
}
