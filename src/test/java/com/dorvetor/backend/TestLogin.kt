package com.dorvetor.backend

import android.content.Intent
import android.os.Looper
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.model.UseInfo
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.sync.Mutex
import org.robolectric.Robolectric
import unnamed.UserInfoRepository
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The tests' one way to a logged-in user: the app's own login screen and view model log a phone in with the SMS code
 * that the backend replacement issued; [logout] resets the local login state. A test class that uses it starts
 * [TestBackend] in its @BeforeClass (before the app reads the host setting).
 */
object TestLogin {
    /** Runs the main looper until [done] holds or [seconds] pass, letting the app's background work finish; returns [done]. */
    fun waitFor(seconds: Int = 10, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + seconds * 1000L
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return done()
    }

    /**
     * Logs [phone] in as a user does on the login screen (a new phone becomes a new user), closes the screen as soon as
     * it finishes, and waits until UserCache holds the token and the user and IM is connected. Returns that user.
     * [started] is the login screen's intent when the app opened it (a gated entry), else the screen is opened here.
     */
    fun login(phone: String, started: Intent? = null): UseInfo {
        TestBackend.url
        logout()
        val screen = Robolectric.buildActivity(LoginActivity::class.java, started).setup()
        val b = screen.get().binding
        b.etPhone.setText(phone)
        TestBackend.server.codes.remove(phone)
        b.tvAction.performClick()
        check(waitFor { TestBackend.server.codes[phone] != null }) { "no SMS code was issued for $phone" }
        b.etSecond.setText(TestBackend.server.codes[phone])
        b.cbAgreement.isChecked = true
        b.btnLogin.performClick()
        check(waitFor { screen.get().isFinishing }) { "the login screen did not finish" }
        shadowOf(Looper.getMainLooper()).idle()
        screen.pause().stop().destroy()
        val cache = UserCache.getInstance()
        check(waitFor { cache.getUser()?.phone == phone && RongChatRoomManager.isConnectedWithToken(cache.imToken) }) {
            "after login: user=${cache.getUser()} im=${RongChatRoomManager.isConnected()}"
        }
        return cache.getUser()!!
    }

    /** Forgets the local login: token, user, IM token and the IM connection. */
    fun logout() {
        // Robolectric drops the main looper's queue when a test ends: a user load that an earlier test left waiting
        // on it never releases UserInfoRepository's lock, which a running app always would.
        (UserInfoRepository::class.java.getDeclaredField("fetchLock").apply { isAccessible = true }.get(null) as Mutex)
            .run { if (isLocked) unlock() }
        val cache = UserCache.getInstance()
        cache.token = ""
        cache.imToken = ""
        cache.setUser(null)
        RongChatRoomManager.disconnect()
    }

    /** A second IM user of the test, [uid], on its own client (not the app's): the client and what it receives. */
    fun peer(uid: Int): Pair<RongIMClient, MutableList<Message>> {
        val inbox = CopyOnWriteArrayList<Message>()
        RongCoreClient.registerToken("peer-$uid", "$uid")
        val client = RongIMClient { m, _ -> inbox += m; false }
        client.open("peer-$uid", object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) = Unit
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) = Unit
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) = Unit
        })
        return client to inbox
    }

    /** Sends [text] from this client to [target] (a user's id, or a group's IM id). */
    fun RongIMClient.say(target: String, type: Conversation.ConversationType, text: String) =
        sendMessage(Message.obtain(target, type, TextMessage.obtain(text)), null, null, object : IRongCallback.ISendMessageCallback {
            override fun onAttached(message: Message?) = Unit
            override fun onSuccess(message: Message?) = Unit
            override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) = Unit
        })
}
