package com.dorvetor.qyty.ui.mine

import android.content.Context
import android.content.Intent

object ChatHelper {
    fun startPrivateChat(context: Context, userId: Long, userName: String, userDesc: String, userAvatar: String, type: Int) {
        context.startActivity(Intent().setClassName(context, "com.dorvetor.qyty.ui.social.ChatActivity")
            .putExtra("extra_to_uid", userId).putExtra("extra_title", userName)
            .putExtra("extra_avatar", userAvatar).putExtra("extra_is_official", type == 2))
    }
}
