/*
 * Waits 600 ms, then sends text to the activity's rongGroupId and passes the send outcome to
 * onResult.
 */
package unnamed

import com.dorvetor.qyty.ui.social.ChatRoomActivity
import com.dorvetor.tybase.im.RongGroupManager
import kotlinx.coroutines.delay

// 稍等片刻后把文本发送到当前房间的群聊
suspend fun sendTextCoroutine(
    activity: ChatRoomActivity,
    text: String,
    onResult: (Boolean)->Unit
) {
    delay(600L)
    RongGroupManager.sendGroupText(activity.rongGroupId, text, onResult)
}
