/*
 * Drives the app's start through Robolectric on three paths: the splash's agree tap, which must
 * store the consent version and bring up event tracking and session presence; the terms text,
 * whose user-agreement span opens a local web page; and a logged-in account, whose private-message
 * listener must get a peer's message while no chat screen is open. Each test first sets the state
 * its check depends on, either the presence flag or the stored consent value, so the result comes
 * only from the code it drives.
 */
package com.dorvetor.qyty

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.say
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.launcher
import com.dorvetor.backend.TestScreens.next
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.utils.MMKVUtil
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import unnamed.EventTracker
import unnamed.SessionPresence

/** What the start sets up for the accounts: consent given on the splash, and IM messages before any chat screen. */
class StartSetupTest : AppTestBase() {
    @Test
    fun consentOnTheSplashSetsUpTrackingAndPresence() {
        // Cleared first, so a true value at the end can only come from the agree tap.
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
    fun aTapOnTheUserAgreementInTheTermsOpensItsPage() {
        // Stored empty, so the launcher starts with no consent version recorded.
        MMKVUtil.putString("privacy_agreed_version", "")
        val terms = launcher().get().findViewById<TextView>(R.id.tvPrivacyContent)
        // The link the terms hold over 《用户协议》 (the tap lands on it through the text's LinkMovementMethod).
        val text = terms.text as Spanned
        val at = text.indexOf("《用户协议》")
        // single() also fails if no clickable span covers the title's first character, or if more
        // than one does.
        text.getSpans(at, at + 1, ClickableSpan::class.java).single().onClick(terms)
        val page = next<LocalWebActivity>().get()
        assertEquals("user-agreement.html", page.intent.getStringExtra(LocalWebActivity.EXTRA_ASSET_PATH))
        assertEquals("用户协议", page.binding.tvTitle.text.toString())
    }

    @Test
    fun privateMessageReachesTheAppBeforeAnyChatScreenOpens() {
        val user = TestLogin.login("13700001508")
        val inbox = mutableListOf<Message>()
        // Registered under a test key before the peer sends anything, so the message is caught
        // however soon it arrives; the same key is passed with null once the check is done.
        RongGroupManager.registerPrivateMessageListener("start_setup_test") { inbox += it }
        val (peer) = TestLogin.peer(15080)
        peer.say(user.id.toString(), Conversation.ConversationType.PRIVATE, "hello")
        assertTrue(waitFor { inbox.isNotEmpty() })
        // The message's target is the peer's id, 15080, not the id of the receiving user.
        assertEquals("15080", inbox.single().targetId)
        RongGroupManager.registerPrivateMessageListener("start_setup_test", null)
    }
}
