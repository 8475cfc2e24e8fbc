/*
 * Logs test users in through TestLogin and checks the push and presence side of the account. A
 * registration id reported by a vendor receiver or SDK callback must land in that user's push
 * state on the backend. A failed registration uploads nothing and leaves the Xiaomi flag false,
 * and presence follows the app between front and background. An IM message or site notice arriving
 * in the background must post a notification whose tap opens the matching screen. Each test logs
 * in its own phone number, so each user and reg-id list on the shared backend is separate.
 */
package com.dorvetor.qyty

import android.app.NotificationManager
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.say
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.launcher
import com.dorvetor.backend.i
import com.dorvetor.backend.pushState
import com.dorvetor.backend.s
import com.dorvetor.backend.setFollow
import com.dorvetor.backend.startLive
import com.dorvetor.qyty.push.VivoPushReceiver
import com.dorvetor.qyty.push.XiaomiPushReceiver
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.social.ChatActivity
import com.dorvetor.qytyxm.R
import com.heytap.msp.push.HeytapPushManager
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import io.rong.imlib.model.Conversation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import unnamed.BrandPushSwitch
import unnamed.CallbackAdapter

/** The logged-in user's side of push and presence: reg-ids reach the backend, messages in the background notify. */
class PushAccountTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication() as TyApplication

    /**
     * Copies the list under the server's lock, so the check reads a snapshot while the server's
     * threads may append to it.
     */
    private fun regIds(uid: Int) = synchronized(TestBackend.server) { (TestBackend.server.pushState(uid)["reg_ids"] as List<*>).toList() }

    @Test
    fun xiaomiRegistrationIdReachesTheBackend() {
        val user = TestLogin.login("13922000001")
        // Result code 0 with the reg id as the command's argument list.
        XiaomiPushReceiver().onReceiveRegisterResult(app, MiPushCommandMessage("register", 0, listOf("mi-reg-22")))
        assertTrue(waitFor { "mi-reg-22" in regIds(user.id) })
    }

    @Test
    fun aXiaomiRegistrationIdFromBeforeLoginIsUploadedAtLogin() {
        // The brand is set before the registration arrives while logged out; the login afterwards
        // must upload the stored id.
        ShadowBuild.setBrand("Xiaomi")
        ShadowBuild.setManufacturer("Xiaomi")
        TestLogin.logout()
        XiaomiPushReceiver().onReceiveRegisterResult(app, MiPushCommandMessage("register", 0, listOf("mi-reg-early")))
        val user = TestLogin.login("13922000008")
        assertTrue(waitFor { "mi-reg-early" in regIds(user.id) })
    }

    @Test
    fun aFailedXiaomiRegistrationUploadsNothing() {
        val user = TestLogin.login("13922000006")
        // A non-zero result code; the wait is a fixed 2 seconds because the test checks that
        // nothing arrives.
        XiaomiPushReceiver().onReceiveRegisterResult(app, MiPushCommandMessage("register", 70000001, listOf("mi-reg-22-failed")))
        waitFor(2) { false }
        assertTrue(regIds(user.id).isEmpty())
        // assertEquals with false also fails when there is no "xiaomi" entry, so the flag must
        // exist and be false.
        assertEquals(false, BrandPushSwitch.brandFlags["xiaomi"]?.get())
    }

    @Test
    fun vivoRegistrationIdReachesTheBackend() {
        val user = TestLogin.login("13922000002")
        VivoPushReceiver().onReceiveRegId(app, "vivo-reg-22")
        assertTrue(waitFor { "vivo-reg-22" in regIds(user.id) })
    }

    @Test
    fun oppoRegistrationIdReachesTheBackend() {
        ShadowBuild.setBrand("OPPO")
        ShadowBuild.setManufacturer("OPPO")
        val user = TestLogin.login("13922000003")
        // The login registers with HeyTap's SDK (OppoPushManager.init), which answers the app's callback.
        (HeytapPushManager.callback as CallbackAdapter).onRegister(0, "oppo-reg-22", null, null)
        assertTrue(waitFor { "oppo-reg-22" in regIds(user.id) })
    }

    @Test
    fun presenceIsOnlineInFrontAndOfflineInTheBackground() {
        val user = TestLogin.login("13922000004")
        // Opening the launcher after login brings the app to the front; pausing and stopping it
        // later sends it to the background.
        val splash = launcher()
        splash.get().findViewById<android.view.View>(R.id.tvPrivacyAgree)?.performClick()
        // Presence is keyed by the user id as a string; a missing entry gives null, which the
        // waits treat as not yet reported.
        fun online() = synchronized(TestBackend.server) { (TestBackend.server.data["presence"] as? Map<*, *>)?.get(user.id.toString()) as? Map<*, *> }
        assertTrue(waitFor(15) { online()?.get("online") == true })
        splash.pause().stop()
        assertTrue(waitFor(15) { online()?.get("online") == false })
    }

    @Test
    fun privateMessageInTheBackgroundNotifiesAndOpensTheChat() {
        val me = TestLogin.login("13922000005")
        // No vendor push on this device: the app notifies locally.
        BrandPushSwitch.enabled.set(false)
        // The permission is granted before the message arrives, so the local notification can be
        // posted.
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Destructuring keeps only the peer's client; its inbox is not used.
        val (peer) = TestLogin.peer(922005)
        peer.say(me.id.toString(), Conversation.ConversationType.PRIVATE, "比赛开始了吗")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(waitFor { notifications.allNotifications.any { shadowOf(it).contentText?.contains("比赛开始了吗") == true } })
        val tap = shadowOf(notifications.allNotifications.first { shadowOf(it).contentText?.contains("比赛开始了吗") == true }.contentIntent).savedIntent
        assertEquals(ChatActivity::class.java.name, tap.component?.className)
        // The chat target is the peer's uid, as a long extra.
        assertEquals(922005L, tap.getLongExtra("extra_to_uid", 0))
        peer.disconnect()
    }

    @Test
    fun aSiteNoticeInTheBackgroundNotifiesAndOpensItsTarget() {
        val me = TestLogin.login("13922000007")
        BrandPushSwitch.enabled.set(false)
        shadowOf(app).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // Takes a room that is not on air; the finally block puts islive back to 0 and removes the
        // follow, so later tests see the fixture as before.
        val room = TestBackend.server.list("lives").first { it.i("islive") == 0 }
        synchronized(TestBackend.server) { TestBackend.server.setFollow(me.id, room.i("uid"), true) }
        try {
            // The followed anchor goes on air: the replacement sends the follower a site notice over the IM.
            TestBackend.server.startLive(room.i("id"))
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            fun posted() = notifications.allNotifications.firstOrNull { shadowOf(it).contentText?.contains(room.s("title")) == true }
            assertTrue(waitFor { posted() != null })
            val tap = shadowOf(posted()!!.contentIntent).savedIntent
            assertEquals(MainActivity::class.java.name, tap.component?.className)
            Robolectric.buildActivity(MainActivity::class.java, tap).setup()
            var opened: android.content.Intent? = null
            assertTrue(waitFor {
                // The same drain loop as for the launch link: intents for other screens are
                // discarded until LiveDetailActivity comes.
                while (opened == null) opened = (shadowOf(app).nextStartedActivity ?: break).takeIf { it.component?.className == LiveDetailActivity::class.java.name }
                opened != null
            })
            assertEquals(room.i("id"), opened!!.getIntExtra("extra_live_id", 0))
        } finally {
            synchronized(TestBackend.server) { room["islive"] = 0; TestBackend.server.setFollow(me.id, room.i("uid"), false) }
        }
    }
}
