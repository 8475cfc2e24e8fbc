/*
 * Drives the login, reset-password, cancel-account and logout screens under Robolectric against
 * the in-process TestBackend server. It checks both sides: the server's users, codes and tokens,
 * and the client's UserCache and chat connection. Each test clears the session with
 * TestLogin.logout or logs in through TestLogin, builds or opens a screen, taps its views, and
 * polls with waitFor because the requests finish asynchronously. A tap that follows an earlier tap
 * on the same button goes through tapAgain so the app's 400 ms tap guard accepts it. putUser drops
 * any earlier user with the same phone, and the captcha test restores its config flag in a finally
 * block.
 */
package com.dorvetor.qyty.ui.login

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.mainScreen
import com.dorvetor.backend.TestScreens.mine
import com.dorvetor.backend.TestScreens.next
import com.dorvetor.backend.TestScreens.nextStarted
import com.dorvetor.backend.TestScreens.tabPage
import com.dorvetor.backend.TestScreens.tips
import com.dorvetor.backend.s
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.mine.CancelAccountActivity
import com.dorvetor.qyty.ui.mine.MinePageFragment
import com.dorvetor.qyty.ui.mine.MineSettingActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.kongzue.dialogx.dialogs.CustomDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Accounts (jobs 38-42): login by SMS code and password, the captcha, reset password, cancel account and logout. */
class AccountTest : AppTestBase() {
    /**
     * A getter is evaluated on every access, so each use reads whatever server TestBackend holds
     * at that moment rather than one captured when the test instance was made.
     */
    private val server get() = TestBackend.server
    private val cache get() = UserCache.getInstance()

    /**
     * Reads the current text of a TextView inside this fragment's view; requireView throws if the
     * fragment has no view yet.
     */
    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()

    /** A user the test puts into the replacement, with a password. */
    private fun putUser(id: Int, phone: String, password: String) {
        // Removing the old entry first means the list holds a single record for this phone, so a
        // rerun replaces the user rather than leaving two records with the same phone.
        server.list("users").removeIf { it.s("phone") == phone }
        server.list("users").add(mutableMapOf("id" to id, "phone" to phone, "password" to password, "nickname" to "用户$id", "avatar_img" to "",
            "intro" to "", "level" to 2, "fans_count" to 0, "follows_count" to 0, "create_time" to "2025-01-01 00:00:00"))
    }

    /**
     * The mode switch is clicked only when the screen is not already in password mode, so a second
     * call on the same screen does not switch it back. The agreement is ticked each time, and
     * login goes through tapAgain so two calls in a row both register.
     */
    private fun passwordLogin(screen: LoginActivity, phone: String, password: String) = screen.binding.run {
        if (!screen.passwordLogin) tvModeSwitch.performClick()
        etPhone.setText(phone)
        etSecond.setText(password)
        cbAgreement.isChecked = true
        tapAgain(btnLogin)
    }

    /** The app's buttons take one tap per 400 ms. */
    private fun tapAgain(v: View) {
        // 410 ms is just past the 400 ms guard, so this tap counts even right after a previous
        // one.
        Thread.sleep(410)
        v.performClick()
    }

    @Test
    fun smsLoginFromMineAsNewUser() {
        val phone = "13700001501"
        // With this phone's user deleted, the login below has to create a new account.
        server.list("users").removeIf { it.s("phone") == phone }
        TestLogin.logout()
        val main = mainScreen()
        val page = tabPage<MinePageFragment>(R.id.i_mine, main)
        // Tapping the profile area while logged out starts LoginActivity; nextStarted returns that
        // intent for the check below.
        page.requireView().findViewById<View>(R.id.layoutProfile).performClick()
        val started = nextStarted()
        assertEquals(LoginActivity::class.java.name, started.component?.className)

        // The login completes on the screen Mine started. Afterwards the server's token map must
        // point the cached token at the new user, and the chat manager must hold the same id.
        val user = TestLogin.login(phone, started)
        assertEquals(user.id, server.tokens[cache.token])
        assertEquals(user.id.toString(), RongChatRoomManager.currentUserId)
        // The counts are changed on the server after Mine has loaded; pause and resume make Mine
        // reload, and waitFor polls until the fans count shows 12.
        server.byId("users", user.id)!!.apply { this["fans_count"] = 12; this["follows_count"] = 3 }
        main.pause().resume()
        assertTrue(waitFor { page.text(R.id.tvFansCount) == "12" })
        assertEquals("3", page.text(R.id.tvFollowingCount))
        assertEquals("球迷${user.id}", page.text(R.id.tvName))
    }

    @Test
    fun loginFormRefusesAWrongCodeAndAnEmptyOne() {
        val phone = "13700001502"
        TestLogin.logout()
        // Built directly rather than opened from Mine, with nobody logged in.
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val b = screen.binding
        b.etPhone.setText(phone)
        // This first tap has the agreement box unticked, so it must produce the agreement tip
        // instead of a request.
        b.btnLogin.performClick()
        assertTrue(waitFor(2) { "请先阅读并同意用户协议和隐私政策" in tips() })
        b.tvUserAgreement.performClick()
        // The agreement link opens LocalWebActivity with the packaged asset path as an extra.
        assertEquals("user-agreement.html", next<LocalWebActivity>().get().intent.getStringExtra("extra_asset_path"))
        b.cbAgreement.isChecked = true
        // With the agreement ticked but no code typed, the tip asks for the code.
        tapAgain(b.btnLogin)
        assertTrue(waitFor(2) { "请输入验证码" in tips() })

        b.tvAction.performClick()
        assertTrue(waitFor { server.codes[phone] != null })
        // Types whichever of the two codes differs from the one the server stored, so the code is
        // wrong whatever value the server generated.
        b.etSecond.setText(if (server.codes[phone] == "111111") "222222" else "111111")
        tapAgain(b.btnLogin)
        assertTrue(waitFor { "验证码错误" in tips() })
        // A wrong code leaves the screen open and no token in the cache.
        assertFalse(screen.isFinishing)
        assertEquals("", cache.token)
    }

    @Test
    fun passwordLogin() {
        putUser(10152, "13700001503", "pass1503")
        TestLogin.logout()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // The wrong password gives the wrong-credentials tip and keeps the screen open. The second
        // call on the same screen then logs in as 10152 and finishes it.
        passwordLogin(screen, "13700001503", "wrong1503")
        assertTrue(waitFor { "手机号或密码错误" in tips() })
        passwordLogin(screen, "13700001503", "pass1503")
        assertTrue(waitFor { cache.getUser()?.id == 10152 })
        assertTrue(screen.isFinishing)
        assertEquals(10152, server.tokens[cache.token])
    }

    @Test
    fun captchaGuardsTheSmsCodeWhenTheConfigTurnsItOn() {
        val phone = "13700001504"
        // The cast exposes the server's own config map, so edits here are what the login screen
        // reads when it loads its settings.
        @Suppress("UNCHECKED_CAST") val config = server.data["config"] as MutableMap<String, Any?>
        config["login_geetest_enabled"] = "1"
        config["login_geetest_captcha_id"] = "captcha-1504"
        try {
            TestLogin.logout()
            val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
            // The screen fetches the captcha setting on start; the test waits for it before
            // tapping, or the tap could send the code without a captcha.
            assertTrue(waitFor { screen.geetestConfig.enabled })
            screen.binding.etPhone.setText(phone)
            // Clearing any earlier code lets the assertion below show that no code was sent before
            // the captcha result arrived.
            server.codes.remove(phone)
            screen.binding.tvAction.performClick()
            val captcha = next<GeetestCaptchaActivity>().get()
            assertTrue(waitFor { captcha.isFinishing })
            assertNull(server.codes[phone])
            // The captcha's result code and intent are handed to the login screen by hand with
            // receiveResult; only after that does a code for the phone appear on the server.
            shadowOf(screen).receiveResult(captcha.intent, shadowOf(captcha).resultCode, shadowOf(captcha).resultIntent)
            assertTrue(waitFor { server.codes[phone] != null })
        } finally {
            // Switched back off so later tests see the login without a captcha.
            config["login_geetest_enabled"] = "0"
        }
    }

    @Test
    fun resetPasswordFromTheLoginScreenThenLoginWithIt() {
        val phone = "13700001505"
        putUser(10155, phone, "old15050")
        TestLogin.logout()
        val screen = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        screen.binding.tvForgot.performClick()
        val reset = next<ResetPasswordActivity>().get()
        reset.binding.etPhone.setText(phone)
        reset.binding.tvGetCode.performClick()
        assertTrue(waitFor { server.codes[phone] != null })
        // Types the code the server stored for this phone, so the reset is accepted.
        reset.binding.etCode.setText(server.codes[phone])
        reset.binding.etNewPassword.setText("new15050")
        reset.binding.btnReset.performClick()
        assertTrue(waitFor { reset.isFinishing })
        assertEquals("new15050", server.byId("users", 10155)!!.s("password"))

        // The login screen stays under the finished reset screen, so the new password is tried on
        // it.
        passwordLogin(screen, phone, "new15050")
        assertTrue(waitFor { cache.getUser()?.id == 10155 })
    }

    @Test
    fun cancelAccountFromSettings() {
        val user = TestLogin.login("13700001506")
        // Kept so the test can check, after cancelling, that the server dropped this token.
        val token = cache.token
        val page = mine()
        page.requireView().findViewById<View>(R.id.ivSetting).performClick()
        next<MineSettingActivity>().get().binding.itemCancelAccount.performClick()
        val cancel = next<CancelAccountActivity>().get()
        // With no code typed, the tip is the field's hint.
        cancel.binding.tvSubmitCancel.performClick()
        // waitFor(2) checks the newest tip, so an older tip cannot satisfy it.
        assertTrue(waitFor(2) { tips().lastOrNull() == "请输入验证码" })
        cancel.binding.tvGetCode.performClick()
        assertTrue(waitFor { server.codes[user.phone] != null })
        cancel.binding.etCode.setText(server.codes[user.phone])
        // tapAgain, because the submit button was tapped moments ago and the guard would ignore a
        // direct click.
        tapAgain(cancel.binding.tvSubmitCancel)
        assertTrue(waitFor { cancel.isFinishing })
        // Cancelling deletes the user record and its token on the server, empties the cached
        // token, and starts LoginActivity, which next<LoginActivity>() expects as the next started
        // screen.
        assertNull(server.byId("users", user.id))
        assertNull(server.tokens[token])
        assertEquals("", cache.token)
        next<LoginActivity>()
    }

    @Test
    fun logoutFromMineAsksThenClearsTheSession() {
        val phone = "13700001507"
        TestLogin.login(phone)
        val token = cache.token
        val page = mine()
        // The logout tap only opens a confirm dialog, so the token must be unchanged until its
        // confirm button is tapped.
        page.requireView().findViewById<View>(R.id.tvLogout).performClick()
        assertEquals(token, cache.token)
        // The newest running CustomDialog is taken to be the confirm dialog just opened.
        BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().last().customView.findViewById<View>(R.id.tvConfirm).performClick()
        assertTrue(waitFor { cache.token.isEmpty() })
        assertNull(server.tokens[token])
        assertNull(cache.getUser())
        assertFalse(RongChatRoomManager.isConnected())
    }
}
