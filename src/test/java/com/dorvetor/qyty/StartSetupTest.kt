package com.dorvetor.qyty

import android.view.View
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.MMKVUtil
import io.rong.imlib.IRongCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.EventTracker
import unnamed.SessionPresence

/** What the start sets up for the accounts: consent given on the splash, and IM messages before any chat screen. */
@RunWith(RobolectricTestRunner::class)
class StartSetupTest {
    companion object {
        @BeforeClass @JvmStatic
        fun startBackend() { TestBackend.url }
    }

    @Test
    fun consentOnTheSplashSetsUpTrackingAndPresence() {
        SessionPresence.running.set(false)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        splash.get().findViewById<View>(R.id.tvPrivacyAgree).performClick()
        assertEquals("3.8.0", MMKVUtil.getString("privacy_agreed_version", null))
        assertSame(RuntimeEnvironment.getApplication(), EventTracker.appContext)
        assertTrue(SessionPresence.running.get())
        // The first trip to the background reports the time in the foreground.
        splash.pause().stop()
    }

    @Test
    fun privateMessageReachesTheAppBeforeAnyChatScreenOpens() {
        val user = TestLogin.login("13700001508")
        val inbox = mutableListOf<Message>()
        RongGroupManager.registerPrivateMessageListener("start_setup_test") { inbox += it }
        RongCoreClient.registerToken("peer-1508", "15080")
        val peer = RongIMClient(null)
        peer.open("peer-1508", object : RongIMClient.ConnectCallback() {
            override fun onSuccess(userId: String?) = Unit
            override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) = Unit
            override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) = Unit
        })
        peer.sendMessage(Message.obtain(user.id.toString(), Conversation.ConversationType.PRIVATE, TextMessage.obtain("hello")), null, null,
            object : IRongCallback.ISendMessageCallback {
                override fun onAttached(message: Message?) = Unit
                override fun onSuccess(message: Message?) = Unit
                override fun onError(message: Message?, errorCode: RongIMClient.ErrorCode?) = Unit
            })
        assertTrue(waitFor { inbox.isNotEmpty() })
        assertEquals("15080", inbox.single().targetId)
        RongGroupManager.registerPrivateMessageListener("start_setup_test", null)
    }
}
