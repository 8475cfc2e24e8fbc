/*
 * Exercises the Mine tab and the screens reached from it as a logged-in user against TestBackend:
 * profile editing, points sign-in and tasks, feedback, settings, notification switches, youth
 * mode, the user's home page and About. Most tests log in with their own phone number, seed or
 * read the server's lists directly, open screens with the TestScreens helpers and poll with
 * waitFor while requests finish. The companion is shared with other tests: rows forces a
 * RecyclerView layout so its row views exist, and account reads one user's points record under the
 * server lock. A test that swaps a server route or sets the youth-mode flag restores it in a
 * finally block.
 */
package com.dorvetor.qyty.ui.mine

import android.app.Activity
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.backend.ApiError
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens.mainScreen
import com.dorvetor.backend.TestScreens.mine
import com.dorvetor.backend.TestScreens.open
import com.dorvetor.backend.TestScreens.started
import com.dorvetor.backend.TestScreens.tabPage
import com.dorvetor.backend.TestScreens.texts
import com.dorvetor.backend.TestScreens.tips
import com.dorvetor.backend.TestScreens.viewIn
import com.dorvetor.backend.i
import com.dorvetor.backend.s
import com.dorvetor.qyty.data.NotificationSettingStore
import com.dorvetor.qyty.data.YouthModeStore
import com.dorvetor.qyty.ui.LocalWebActivity
import com.dorvetor.qyty.ui.login.ResetPasswordActivity
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.utils.MMKVUtil
import com.kongzue.dialogx.dialogs.CustomDialog
import com.dorvetor.qytyxm.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.kongzue.dialogx.interfaces.BaseDialog

/** The Mine tab and its pages, each opened from Mine as a logged-in user, showing and changing what the backend replacement holds. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MineTest : AppTestBase() {
    companion object {
        /**
         * findViewById must find a TextView under this id, or the call throws.
         */
        fun text(from: Activity, id: Int) = from.findViewById<TextView>(id).text.toString()

        /** The row views of [list] after its layout. */
        fun rows(list: RecyclerView): List<View> {
            // Measures exactly 1080 by 4000 px and lays out at that size, so the list binds the
            // rows that fit in 4000 px; rows below that height are not returned.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            return (0 until list.childCount).map { list.getChildAt(it) }
        }

        /**
         * Null when the user has no points account yet.
         */
        fun account(uid: Int) = synchronized(TestBackend.server) { TestBackend.server.list("points_accounts").firstOrNull { it.i("uid") == uid } }
    }

    @Test
    fun mineShowsTheUserAndTheCoinBalance() {
        val me = TestLogin.login("13900160043")
        synchronized(TestBackend.server) {
            // The seeded 1234 available points are what Mine must show as the coin balance.
            TestBackend.server.list("points_accounts").add(mutableMapOf("uid" to me.id, "available_points" to 1234, "total_points" to 1234, "done" to ArrayList<String>()))
        }
        val page = mine()
        // This wait's result is not asserted; the assertions below do the checking once it
        // returns.
        waitFor { page.findTextView(R.id.tvCoinBalance)?.text == "1234" }
        assertEquals(me.nickname, page.binding.nameText.text.toString())
        assertEquals("1234", page.findTextView(R.id.tvCoinBalance)?.text)
    }

    @Test
    fun messageCentreRowCountsTheUnreadNoticesNotTheCoins() {
        val me = TestLogin.login("13900160330")
        synchronized(TestBackend.server) {
            TestBackend.server.list("points_accounts").add(mutableMapOf("uid" to me.id, "available_points" to 7, "total_points" to 7, "done" to ArrayList<String>()))
            // Two unread notices, ids 5301 and 5302, next to a balance of 7, so the row must read
            // a count of 2 and the balance 7 without one number taking the other's place.
            for (id in 5301..5302) TestBackend.server.list("notices").add(mutableMapOf("id" to id, "uid" to me.id, "category" to "system", "title" to "系统通知",
                "preview" to "通知$id", "updated_at" to System.currentTimeMillis(), "read" to false, "target" to mapOf("type" to "", "url" to "")))
        }
        val main = mainScreen()
        val page = tabPage<MinePageFragment>(R.id.i_mine, main)
        // Reads the message-centre row's right-hand text each time it is called, so later checks
        // see the current value.
        val unread = { page.getMessageCenterItem()!!.rightTextView.text.toString() }
        assertTrue(waitFor { unread() == "2条未读" && page.findTextView(R.id.tvCoinBalance)?.text == "7" })
        // 全部已读 in the message centre: its rows lose their red dots and the button goes; back on Mine the count is gone.
        val centre = open<MineMessageCenterActivity>(page, R.id.itemMyMessage)
        // Counts the laid-out rows whose unread dot is visible.
        val dots = { rows(centre.binding.rvMessages).count { it.findViewById<View>(R.id.ivUnreadDot)?.visibility == View.VISIBLE } }
        check(waitFor { centre.binding.tvMarkAllRead.isShown } && dots() == 2)
        centre.binding.tvMarkAllRead.performClick()
        // Every notice of this user must be read on the server before the page itself is checked.
        check(waitFor { synchronized(TestBackend.server) { TestBackend.server.list("notices").none { it.i("uid") == me.id && it["read"] != true } } })
        assertTrue(waitFor { dots() == 0 && !centre.binding.tvMarkAllRead.isShown })
        // Pause and resume make Mine reload, after which the unread text is empty.
        main.pause().resume()
        assertTrue(waitFor { unread().isEmpty() })
    }

    @Test
    fun editedNicknameAndAvatarReachMine() {
        val me = TestLogin.login("13900160047")
        val profile = open<UserProfileActivity>(mine(), R.id.itemProfileEdit)
        val edit = open<ProfileEditActivity>(profile, R.id.tvEditProfile)
        // The avatar picker offers the replacement's avatars; the second one is chosen and saved.
        waitFor { edit.imageOptions.isNotEmpty() }
        edit.binding.layoutAvatar.performClick()
        // The avatar dialog's list; row 1 is the second avatar offered.
        val picker = edit.dialog!!.findViewById<RecyclerView>(R.id.rvAvatars)!!
        rows(picker)[1].performClick()
        edit.dialog!!.findViewById<View>(R.id.tvConfirm)!!.performClick()
        // The saved avatar URL must end with the second option's file name.
        waitFor { TestBackend.server.byId("users", me.id)!!.s("avatar_img").endsWith("pick2.png") }
        assertTrue(TestBackend.server.byId("users", me.id)!!.s("avatar_img").endsWith("pick2.png"))
        // The nickname comes from the sports-star picker, the intro is typed; saving stores both.
        edit.binding.layoutNickname.performClick()
        val names = edit.pickerDialog!!.findViewById<RecyclerView>(R.id.rvNicknames)!!
        waitFor { names.adapter!!.itemCount > 0 }
        // The first offered nickname is read from its TextView row before it is tapped, so the
        // saved value can be compared with it.
        val nick = (rows(names)[0] as TextView).text.toString()
        assertTrue(nick.contains("周远航"))
        rows(names)[0].performClick()
        edit.binding.etIntro.setText("只看英超")
        edit.binding.tvSave.performClick()
        waitFor { edit.isFinishing }
        // Nickname and intro are compared together as one pair from the same server record.
        assertEquals(nick to "只看英超", TestBackend.server.byId("users", me.id)!!.let { it.s("nickname") to it.s("intro") })
        val page = mine()
        waitFor { page.binding.nameText.text.toString() == nick }
        assertEquals(nick, page.binding.nameText.text.toString())
    }

    @Test
    fun blankNicknameIsRefused() {
        val me = TestLogin.login("13900160147")
        val edit = open<ProfileEditActivity>(open<UserProfileActivity>(mine(), R.id.itemProfileEdit), R.id.tvEditProfile)
        // Clearing the field and saving must give the empty-nickname tip and leave the server's
        // nickname as it was at login.
        edit.binding.etNick.setText("")
        edit.binding.tvSave.performClick()
        assertTrue(waitFor { "昵称不能为空" in tips() })
        assertEquals(me.nickname, TestBackend.server.byId("users", me.id)!!.s("nickname"))
    }

    @Test
    fun signInAddsTheDailyPointsOnce() {
        // signIn performs today's sign-in, which credits 100 points to the fresh account.
        val (me, center) = signIn("13900160053")
        assertEquals(100, account(me.id)!!.i("available_points"))
        assertEquals("100", text(center, R.id.tvPoints))
        // Signing again the same day is refused on the page (after the button's double-tap guard).
        Thread.sleep(450)
        // The second tap gives the already-signed toast and adds no points.
        center.binding.tvSignToday.performClick()
        assertTrue(center.getString(R.string.sign_in_done_toast) in tips())
        assertEquals(100, account(me.id)!!.i("available_points"))
    }

    @Test
    fun externalAppTaskCompletesWhenTheUserComesBack() {
        val me = TestLogin.login("13900160153")
        val app = RuntimeEnvironment.getApplication()
        // Registers the package with Robolectric's package manager, so the app finds it installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.partner" })
        // started returns the intent the Mine row's click started; open builds the screen from it
        // and returns the controller so the test can pause and resume it later.
        val intent = started(mine().requireView().findViewById(R.id.itemSignInCenter))
        val screen = open<SignInCenterActivity>(intent)
        val center = screen.get()
        assertTrue(waitFor { center.centerData != null })
        val tasks = center.binding.layoutFixedTasks
        // single fails unless exactly one task row contains this text.
        val row = (0 until tasks.childCount).map { tasks.getChildAt(it) }.single { "体验合作应用" in texts(it) }
        row.findViewById<View>(R.id.tvAction).performClick()
        // The tap stores a pending launch carrying the completion token the server gave this task.
        assertEquals("tk-partner-1", center.pendingLaunch?.completionToken)
        // Back from the partner app: the completion is reported and the centre reloads.
        screen.pause().resume()
        assertTrue(waitFor { center.centerData?.tasks?.single { it.code == "open_partner" }?.completed == true })
        // Completing the task credits 80 points, the account's only points in this test.
        assertEquals(80, account(me.id)!!.i("available_points"))
    }

    @Test
    fun failedPointsCentreSaysWhy() {
        TestLogin.login("13900160253")
        // The real route is saved so the finally block can put it back for later tests.
        val route = TestBackend.server.routes.getValue("/api/points/center")
        // Every points-centre request now fails with this message; the page must show it and fall
        // back to "--" for the points.
        TestBackend.server.routes["/api/points/center"] = { throw ApiError("积分服务维护中") }
        try {
            val center = open<SignInCenterActivity>(mine(), R.id.itemSignInCenter)
            assertTrue(waitFor { center.binding.tvUpgrade.text.toString() == "积分服务维护中" })
            assertEquals("--", center.binding.tvPoints.text.toString())
        } finally {
            TestBackend.server.routes["/api/points/center"] = route
        }
    }

    @Test
    fun pointsRecordListsTheRewards() {
        val (me) = signIn("13900160054")
        // Waits until the sign-in's 100 points are on the server before opening the record.
        waitFor { account(me.id)?.i("available_points") == 100 }
        val record = open<PointsRecordActivity>(mine(), R.id.itemCoinWallet)
        waitFor { record.binding.pointsLogListView.adapter!!.itemCount > 0 }
        val row = texts(rows(record.binding.pointsLogListView)[0])
        // The row's text list is passed as the failure message so a mismatch shows what was there.
        assertTrue(row.toString(), row.containsAll(listOf("每日签到", "+100")))
    }

    @Test
    fun feedbackIsSubmittedAndListed() {
        val me = TestLogin.login("13900160055")
        val page = open<FeedbackActivity>(mine(), R.id.itemFeedback)
        // An empty submit gives the hint tip; the 450 ms sleep clears the tap guard before the
        // second submit.
        page.binding.submitText.performClick()
        assertTrue(page.getString(R.string.activity_feedback_hint_1) in tips())
        Thread.sleep(450)
        page.binding.contentInput.setText("比分刷新慢")
        page.binding.submitText.performClick()
        waitFor { page.binding.recordsList.adapter!!.itemCount > 0 }
        // Exactly one feedback with this content is stored for the user.
        assertEquals(listOf("比分刷新慢"), TestBackend.server.list("feedbacks").filter { it.i("uid") == me.id }.map { it.s("content") })
        assertTrue(texts(rows(page.binding.recordsList)[0]).contains("比分刷新慢"))
    }

    @Test
    fun settingsRowsReachTheirScreensAndLogoutAsksFirst() {
        TestLogin.login("13900160044")
        val settings = open<MineSettingActivity>(mine(), R.id.itemSetting)
        // Each settings row paired with the screen its click must start.
        val rows = listOf(settings.binding.itemAccountPwd to ResetPasswordActivity::class.java, settings.binding.itemNotificationSetting to NotificationSettingActivity::class.java,
            settings.binding.itemYouthMode to YouthModeActivity::class.java, settings.binding.itemCancelAccount to CancelAccountActivity::class.java)
        for ((row, screen) in rows) assertEquals(screen.name, started(row).component?.className)
        settings.binding.tvLogout.performClick()
        // The logout tap only asks first, so the token is still set.
        assertTrue(UserCache.getInstance().token.isNotEmpty())
        val confirm = BaseDialog.getRunningDialogList().filterIsInstance<CustomDialog>().last()
        confirm.customView.findViewById<View>(R.id.tvConfirm).performClick()
        // Confirming clears the token and closes settings.
        assertTrue(waitFor { settings.isFinishing })
        assertEquals("", UserCache.getInstance().token)
    }

    @Test
    fun notificationSwitchesAreKept() {
        TestLogin.login("13900160045")
        val settings = open<NotificationSettingActivity>(mine(), R.id.itemNotification)
        val football = open<NotificationFootballActivity>(settings.binding.footballNotifyItem)
        val goal = football.binding.goalSwitch
        // The switch is flipped from the stored value and set back afterwards, so the store ends
        // as it began.
        val was = NotificationSettingStore.INSTANCE.footballGoalEnabled
        goal.isChecked = !was
        assertEquals(!was, NotificationSettingStore.INSTANCE.footballGoalEnabled)
        goal.isChecked = was
    }

    @Test
    fun footballMasterSwitchOffLocksTheGoalSwitch() {
        val settings = open<NotificationSettingActivity>(mine(), R.id.itemNotification)
        val football = open<NotificationFootballActivity>(settings.binding.footballNotifyItem)
        // Turning the football master switch off must disable the goal switch while the master
        // switch stays enabled.
        football.binding.followMatchSwitch.performClick()
        assertFalse(NotificationSettingStore.INSTANCE.footballFollowEnabled)
        assertFalse(football.binding.goalSwitch.isEnabled)
        assertTrue(football.binding.followMatchSwitch.isEnabled)
    }

    @Test
    fun youthModeHidesTheLiveTab() {
        TestLogin.login("13900160046")
        val page = mine()
        val youth = open<YouthModeActivity>(page, R.id.itemYouthMode)
        try {
            // The same PIN in both fields turns youth mode on.
            youth.binding.etGuardianPin.setText("2468")
            youth.binding.etGuardianPinConfirm.setText("2468")
            youth.binding.tvAction.performClick()
            assertTrue(YouthModeStore.INSTANCE.isEnabled())
            assertEquals(youth.getString(R.string.youth_mode_setting_state_on), youth.binding.tvState.text.toString())
            val main = mainScreen().get()
            // A main screen built after the change hides the live tab.
            assertFalse(main.findViewById<BottomNavigationView>(R.id.bottom_navigation).menu.findItem(R.id.i_live).isVisible)
            // Turning it off takes the same PIN.
            Thread.sleep(450)
            // A different PIN must leave youth mode on; each attempt waits 450 ms for the tap
            // guard.
            youth.binding.etGuardianPin.setText("1357")
            youth.binding.tvAction.performClick()
            assertTrue(YouthModeStore.INSTANCE.isEnabled())
            Thread.sleep(450)
            youth.binding.etGuardianPin.setText("2468")
            youth.binding.tvAction.performClick()
            assertFalse(YouthModeStore.INSTANCE.isEnabled())
        } finally {
            // The stored flag is reset directly so later tests start with youth mode off even if
            // an assertion above failed.
            MMKVUtil.putBoolean("youth_mode_enabled", false)
        }
    }

    @Test
    fun ownHomePageShowsTheUserAndItsTabs() {
        val me = TestLogin.login("13900160048")
        val home = open<UserProfileActivity>(mine().binding.profileLayout)
        assertEquals(me.nickname, home.binding.tvName.text.toString())
        assertEquals(home.getString(R.string.mine_profile_edit_profile), home.binding.tvEditProfile.text.toString())
        // The pager's inner RecyclerView is laid out so the first tab's fragment gets created.
        rows(home.binding.vpContent.getChildAt(0) as RecyclerView)
        waitFor { home.supportFragmentManager.fragments.any { it is UserProfileTabFragment } }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<UserProfileTabFragment>().first()
        // The first tab's hint names the reservations tab.
        assertEquals("预约", tab.binding.tvTabHint.text.toString())
    }

    @Test
    fun aboutShowsTheConfigAndOpensTheAgreement() {
        TestLogin.login("13900160056")
        val about = open<AboutUsActivity>(mine(), R.id.itemAbout)
        // The app name comes from loaded config, so the test waits for it to be filled.
        waitFor { about.binding.tvAboutAppName.text.isNotEmpty() }
        assertEquals("比分直播", about.binding.tvAboutAppName.text.toString())
        // The in-app web page shows the packaged agreement.
        val web = open<LocalWebActivity>(about.binding.itemAgreement)
        assertEquals("用户协议", web.binding.tvTitle.text.toString())
        val view = viewIn<WebView>(web.binding.layoutWebContainer)!!
        // The WebView must have loaded the packaged agreement from the app's assets.
        assertEquals("file:///android_asset/user-agreement.html", shadowOf(view).lastLoadedUrl)
    }

    /** Logs [phone] in and signs in for today on the points centre, opened from Mine. */
    private fun signIn(phone: String): Pair<com.dorvetor.tybase.model.UseInfo, SignInCenterActivity> {
        // Neither wait's result is checked here; callers assert the points themselves.
        val me = TestLogin.login(phone)
        val center = open<SignInCenterActivity>(mine(), R.id.itemSignInCenter)
        waitFor { center.centerData != null }
        center.binding.tvSignToday.performClick()
        waitFor { center.centerData?.sign?.signedToday == true }
        return me to center
    }
}
