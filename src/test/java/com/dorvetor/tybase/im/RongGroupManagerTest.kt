/*
 * Runs RongGroupManager's private-chat path against the IM client of the test build. Tokens for
 * users 1 and 2 are registered first. User 1 connects through RongIMClient.connect, a second
 * RongIMClient instance opens as user 2 with a receive callback, and a third with an unregistered
 * token is expected to fail. The test then sends a text from 1 to 2, receives a reply through the
 * manager's private listener, loads the history and clears the unread count, running idle() on the
 * main looper after each step before asserting.
 */
package com.dorvetor.tybase.im

import android.os.Looper
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import com.dorvetor.backend.AppTestBase
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RongGroupManagerTest : AppTestBase() {

    private val private = Conversation.ConversationType.PRIVATE

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun connectCallback(result: (String?) -> Unit) = object : RongIMClient.ConnectCallback() {
        override fun onSuccess(userId: String?) = result(userId)
        override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) = result(errorCode?.name)
        override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) = Unit
    }

    /**
     * Reads the unread count of the private conversation with user 2. The count stays -1 when the
     * error callback runs instead, and result!! throws when no conversation comes back.
     */
    private fun unread(): Int {
        var count = -1
        RongIMClient.getInstance().getConversation(private, "2", object : RongIMClient.ResultCallback<Conversation>() {
            override fun onSuccess(result: Conversation?) { count = result!!.unreadMessageCount }
            override fun onError(errorCode: RongIMClient.ErrorCode?) = Unit
        })
        idle()
        return count
    }

    @Test
    fun privateChatBetweenTwoConnectedUsers() {
        RongCoreClient.registerToken("token-a", "1")
        RongCoreClient.registerToken("token-b", "2")
        // The app's own receive listener (set up at start) hands private messages to RongGroupManager.
        RongChatRoomManager.registerGlobalMessageListener()
        val results = mutableListOf<String?>()
        RongIMClient.connect("token-a", 10, connectCallback { results += it })
        val peerInbox = mutableListOf<Message>()
        val peer = RongIMClient { message, _ -> peerInbox += message; false }
        peer.open("token-b", connectCallback { results += it })
        // This client has no receive callback, and its token was never registered, so its connect
        // reports RC_CONN_TOKEN_INCORRECT.
        RongIMClient(null).open("forged", connectCallback { results += it })
        idle()
        // A single idle() delivers all three connect results, in the order the calls were made.
        assertEquals(listOf("1", "2", "RC_CONN_TOKEN_INCORRECT"), results)

        RongGroupManager.registerGlobalMessageListener()
        RongGroupManager.setCurrentUser("1", "Ann")
        val inbox = mutableListOf<Message>()
        RongGroupManager.registerPrivateMessageListener("test") { inbox += it }
        var sent = false
        RongGroupManager.sendPrivateText("2", "hello") { sent = it }
        idle()
        assertTrue(sent)
        assertEquals("hello", (peerInbox.single().content as TextMessage).content)
        // On the receiving side targetId is the sender, user 1.
        assertEquals("1", peerInbox.single().targetId)

        peer.sendMessage(Message.obtain("1", private, TextMessage.obtain("hi Ann")), null, null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) = Unit
                override fun onSuccess(message: Message?) = Unit
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) = Unit
            })
        idle()
        // privateTextContent reads the text of the message that the private listener got, with
        // targetId 2 for the sender.
        assertEquals("hi Ann", RongGroupManager.privateTextContent(inbox.single()))
        assertEquals("2", inbox.single().targetId)

        var history: List<Message> = emptyList()
        RongGroupManager.loadHistory(private, "2", 0, 10) { history = it }
        idle()
        // The reply sent last comes first, so the history is ordered newest first.
        assertEquals(listOf("hi Ann", "hello"), history.map { (it.content as TextMessage).content })
        // Only the received reply counts as unread: 1 before clearUnread and 0 after it.
        assertEquals(1, unread())
        RongGroupManager.clearUnread(private, "2")
        idle()
        assertEquals(0, unread())
    }
}
