package com.dorvetor.qyty.security

import android.util.Log
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager

/** Ends the session when the backend answers that the login is no longer valid. */
object SessionInvalidHandler {
    @JvmStatic
    fun handle(reason: String, method: String, url: String, body: String, token: String) {
        Log.w("AuthTrace", "session invalid, logging out: $method $url reason=$reason")
        RongChatRoomManager.disconnect()
        UserCache.getInstance().run {
            setToken("")
            imToken = ""
            user = null
        }
    }
}
