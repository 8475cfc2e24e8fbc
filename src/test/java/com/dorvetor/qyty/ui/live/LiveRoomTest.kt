/*
 * Drives the live room screen, LiveDetailActivity, under Robolectric the way a user reaches it:
 * through the app's launch link or through a card on the live tab. Each feature is checked by what
 * lands in the test server's data lists or on screen. Before a room opens, the playback service is
 * bound in process so the room's media controller can connect. Started intents left from earlier
 * steps are drained, so only the room's own start is followed. Every screen and service the test
 * builds is recorded and torn down afterwards, newest screen first. A second IM client signed in
 * as another user acts as a viewer or as the anchor.
 */
package com.dorvetor.qyty.ui.live

import android.app.Activity
import android.app.Dialog
import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.media3.session.MediaSessionService
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.qyty.service.LiveFloatingWindowService
import com.dorvetor.qyty.service.LivePlaybackService
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.im.LiveChatCrypto
import com.google.android.material.bottomnavigation.BottomNavigationView
import io.rong.imlib.IRongCallback
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.IRongCoreEnum
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.chatroom.base.RongChatRoomClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message
import io.rong.message.TextMessage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import java.util.concurrent.CopyOnWriteArrayList

/** The live room, opened as a user opens it, against the backend replacement: player, chat, private chat, schedule, report, review, float window. */
class LiveRoomTest : AppTestBase() {
    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = TestBackend.server

    @Suppress("UNCHECKED_CAST")
    private fun rows(key: String) = server.data[key] as? List<Map<String, Any?>> ?: emptyList()

    /**
     * Turns an id into one Long, whatever form the server stored it in. 501 as an Int gives 501L,
     * the string "501" gives 501L, and null or a non-numeric string gives null. This lets uid
     * checks match across Int, Long and String.
     */
    private fun Any?.n() = (this as? Number)?.toLong() ?: this?.toString()?.toLongOrNull()

    /**
     * Playback services built by bindPlaybackService, each destroyed in closeScreens.
     */
    private val services = ArrayList<ServiceController<LivePlaybackService>>()

    /** The playback service answers the room's media controller in process, as Android binds it. */
    private fun bindPlaybackService() {
        val cn = ComponentName(app, LivePlaybackService::class.java)
        // create() runs onCreate before onBind is asked for a binder. The controller is kept so
        // the service can be destroyed after the test.
        val service = Robolectric.buildService(LivePlaybackService::class.java).create().also { services += it }.get()
        // bindService for this component now returns the binder the service gives for the media
        // session interface action, so the room's controller talks to this instance.
        shadowOf(app).setComponentNameAndServiceForBindService(cn, service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE).setComponent(cn)))
    }

    /**
     * Every activity controller the test creates, in creation order, for closeScreens.
     */
    private val screens = ArrayList<ActivityController<out Activity>>()

    private fun <T : Activity> launch(type: Class<T>, intent: Intent? = null) =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).also { screens += it }.setup().get()

    /** The screens close and the media session ends with the test, as they do when Android stops them. */
    @After
    fun closeScreens() {
        // Newest screens go first, so a room is torn down before the main screen that started it.
        // runCatching lets the rest close when one has already finished or fails partway.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        services.forEach { it.destroy() }
    }

    /** Follows the activity [from] started, as Android would. */
    private fun <T : Activity> startedFrom(type: Class<T>): T {
        // check throws an IllegalStateException naming the type if the next queued start is
        // another screen or none arrives in time. Peeking leaves the intent on the queue.
        check(waitFor { shadowOf(app).peekNextStartedActivity()?.component?.className == type.name }) { "no ${type.simpleName} was started" }
        // nextStartedActivity takes that intent off the queue, and the screen is built from it, so
        // it gets the intent's extras.
        return launch(type, shadowOf(app).nextStartedActivity)
    }

    /** Opens a room through the app's launch link (tyzbpush://open?type=live), with the room's stream loaded. */
    private fun openRoom(liveId: Int): LiveDetailActivity {
        bindPlaybackService()
        // Pops every start still queued from earlier steps, so startedFrom sees the one that the
        // launch link causes.
        while (shadowOf(app).nextStartedActivity != null) Unit
        // The link goes to MainActivity, which must start the room itself. The live_id parameter
        // picks the room.
        launch(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("tyzbpush://open?type=live&live_id=$liveId")))
        // The room counts as loaded once playUrl is non-empty. Otherwise the check fails and names
        // the room id.
        return startedFrom(LiveDetailActivity::class.java).also { room -> check(waitFor { room.playUrl.isNotEmpty() }) { "room $liveId did not load" } }
    }

    /** Writes [text] in the room's comment sheet and sends it. */
    private fun comment(room: LiveDetailActivity, text: String) {
        // Tapping the comment field opens the comment sheet as a dialog, and the latest dialog is
        // taken to be that sheet.
        room.binding.etComment.performClick()
        val sheet = ShadowDialog.getLatestDialog() as Dialog
        (views(sheet.window!!.decorView).first { it is EditText } as EditText).setText(text)
        // The send button is matched by its text among TextViews, with EditText left out because
        // it is also a TextView.
        views(sheet.window!!.decorView).first { it is TextView && it !is EditText && it.text.toString() == "发送" }.performClick()
    }

    /**
     * Depth-first, pre-order list of v and every view under it, shown or not.
     */
    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /**
     * Texts of the shown TextViews under v, used in failure messages and in on-screen checks.
     */
    private fun shownTexts(v: View) = views(v).filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** A second IM client of the test, signed in as [uid], collecting what it receives. */
    private class ImClient(uid: String) {
        /**
         * A copy-on-write list, so the test thread can read it while the message listener adds to
         * it.
         */
        val received = CopyOnWriteArrayList<Message>()
        /**
         * The listener keeps every message it gets and returns false.
         */
        val client = RongIMClient { message, _ -> received.add(message); false }
        var online = false

        init {
            val token = "test_im_$uid"
            // The token is registered for this uid before connecting, so opening with it signs the
            // client in as uid.
            RongCoreClient.registerToken(token, uid)
            client.open(token, object : RongIMClient.ConnectCallback() {
                override fun onSuccess(userId: String?) { online = true }
                override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) = Unit
                override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) = Unit
            })
            // The constructor waits until the connect callback reports success. Connect errors are
            // ignored, so a failed connect shows up as this check throwing.
            check(waitFor { online })
        }

        /**
         * Joins an existing chat room. The result is ignored, and delivery is checked later on the
         * receiving side.
         */
        fun joinRoom(roomId: String) = RongChatRoomClient(client).joinExistChatRoom(roomId, 0, object : IRongCoreCallback.OperationCallback() {
            override fun onSuccess() = Unit
            override fun onError(code: IRongCoreEnum.CoreErrorCode?) = Unit
        })

        fun send(type: Conversation.ConversationType, target: String, text: String) =
            client.sendMessage(Message.obtain(target, type, TextMessage.obtain(text)), null, null, object : IRongCallback.ISendMessageCallback {
                override fun onAttached(msg: Message?) = Unit
                override fun onSuccess(msg: Message?) = Unit
                override fun onError(msg: Message?, errorCode: RongIMClient.ErrorCode?) = Unit
            })
    }

    /** Opens the room of the live tab's card titled [title], as a user taps it from the start. */
    private fun openFromLiveCard(title: String): LiveDetailActivity {
        bindPlaybackService()
        while (shadowOf(app).nextStartedActivity != null) Unit
        val main = launch(MainActivity::class.java)
        // Selecting the live item of the bottom navigation brings up the live tab, where the cards
        // load.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.i_live
        val decor = main.window.decorView
        // A card title is a shown TextView whose text ends with title and whose parent itself has
        // a View parent.
        val isCard = { v: View -> v.isShown && v is TextView && v.text.toString().endsWith(title) && v.parent.parent is View }
        // The wait of 20 gives the live tab time to load its cards. On failure, the message lists
        // every shown text.
        check(waitFor(20) { views(decor).any(isCard) }) { "no live card: ${shownTexts(decor)}" }
        var card = views(decor).first(isCard)
        // Climbs from the title to the direct child of the RecyclerView, which is the item view
        // that takes the click.
        while ((card.parent as View) !is RecyclerView) card = card.parent as View
        card.performClick()
        return startedFrom(LiveDetailActivity::class.java)
    }

    @Test
    fun liveCardOpensTheRoomWithItsStreamInThePlayer() {
        TestLogin.logout()
        val title = "西甲焦点战 西岭流浪者vs东湾体育"
        val room = openFromLiveCard(title)
        check(waitFor { room.mediaController?.currentMediaItem != null }) 
        // The FLV stream plays first; HLS is its fallback.
        assertEquals("${TestBackend.url}/media/live/301.flv", room.mediaController!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("${TestBackend.url}/media/live/301.m3u8", room.fallbackPlayUrl)
        // The room's title matches the card's title.
        assertEquals(title, room.binding.tvLiveTitle.text.toString())
    }

    @Test
    fun matchTabShowsTheRoomsMatchData() {
        TestLogin.logout()
        val room = openFromLiveCard("西甲焦点战 西岭流浪者vs东湾体育")
        check(waitFor { room.binding.tvTabMatch.isShown }) { "no match tab" }
        room.binding.tvTabMatch.performClick()
        // The room's match (1002) shows its goal and possession (52 : 48) from the replacement in the embedded match data page.
        assertTrue(waitFor { shownTexts(room.window.decorView).containsAll(listOf("进球", "52", "48")) })
    }

    @Test
    fun chatTabShowsHistoryAndTalksWithAnotherClient() {
        TestLogin.login("13900002001")
        // User 9201's client is connected before the room opens, so it is ready to join the room's
        // chat room.
        val other = ImClient("9201")
        val room = openRoom(301)
        // Reads the room's chat list afresh on each call.
        val chat = { room.chatFragment!!.messages.map { it.content } }
        // The first line comes from the chat room's history; nobody sends it in this test.
        assertTrue(waitFor { "欢迎大家来看西甲焦点战" in chat() })
        // The room's notice (its live data) shows in the notice box over the chat tab.
        assertTrue(waitFor { room.binding.tvNotice.isShown && room.binding.tvNotice.text.toString() == "欢迎来到直播间" })
        // The other client joins only after the room has joined, so its message goes to a chat
        // room the screen is already in.
        check(waitFor { room.guestChatJoined }) { "the room did not join its chat room" }
        other.joinRoom("live_301")
        other.send(Conversation.ConversationType.CHATROOM, "live_301", "第二个客户端来了")
        assertTrue(waitFor { "第二个客户端来了" in chat() })

        comment(room, "房间里发出的消息")
        // The room's chat is encrypted with the key the server issued for it.
        val key = rows("chat_keys").first { it["chatroom_id"] == "live_301" }
        // The session is built from the chat_keys row for live_301, with its key_version and key
        // taken as strings.
        val session = LiveChatCrypto.Session("live_301", key["key_version"].toString(), key["key"].toString())
        // Decrypts a received TextMessage from its content and its extra field parsed as JSON,
        // using an empty JSON object when extra is null.
        val plain = { m: Message -> (m.content as TextMessage).let { LiveChatCrypto.decrypt(session, it.content, JSONObject(it.extra ?: "{}")) } }
        // The other client must receive the room's line and be able to decrypt it, while the
        // server's chat_messages list holds it as plain text.
        assertTrue(waitFor { other.received.any { plain(it) == "房间里发出的消息" } })
        assertTrue(rows("chat_messages").any { it["content"] == "房间里发出的消息" })
    }

    @Test
    fun anotherUsersLineFloatsOverTheVideoOnlyWhileDanmakuIsOn() {
        TestLogin.login("13900002030")
        // User 9230's client sends the lines that the room should float.
        val other = ImClient("9230")
        val room = openRoom(301)
        check(waitFor { room.guestChatJoined }) { "the room did not join its chat room" }
        other.joinRoom("live_301")
        // Each floated line is noted as it comes: it leaves the video when its run ends.
        val floated = CopyOnWriteArrayList<String>()
        room.binding.danmakuContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            // Each added child is taken to be a TextView. Its text stays in the list after the
            // view is removed, so floated records every line that ever floated.
            override fun onChildViewAdded(parent: View?, child: View?) { floated += (child as TextView).text.toString() }
            override fun onChildViewRemoved(parent: View?, child: View?) = Unit
        })
        other.send(Conversation.ConversationType.CHATROOM, "live_301", "弹幕飘过")
        // The match is by ending, so a floated line may carry text before the message itself.
        assertTrue(waitFor { floated.any { it.endsWith("弹幕飘过") } })
        // The switch turns danmaku off (已关闭弹幕): the next line reaches the chat but not the video.
        room.binding.ivDanmakuToggle.performClick()
        other.send(Conversation.ConversationType.CHATROOM, "live_301", "关了不飘")
        assertTrue(waitFor { room.chatFragment!!.messages.any { it.content == "关了不飘" } })
        // This runs only after the second line has reached the chat list, so the room has already
        // handled it.
        assertTrue(floated.none { it.endsWith("关了不飘") })
    }

    @Test
    fun commentsNeedALoginAndPassTheServersTextCheck() {
        TestLogin.logout()
        val guestRoom = openRoom(302)
        guestRoom.binding.etComment.performClick()
        // A guest is asked to log in instead of getting the comment sheet: the guest HD dialog, whose poster opens the login screen.
        val prompt = guestRoom.promptStateController.dialog!!
        assertTrue(prompt.isShowing)
        // Tapping the poster must start the login screen and close the prompt.
        prompt.findViewById<View>(R.id.ivGuestHdPoster).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        assertTrue(!prompt.isShowing)
        TestLogin.login("13900002005")
        // After login, room 302 opens again as a new screen. The guest screen stays open until
        // closeScreens.
        val room = openRoom(302)
        check(waitFor { room.guestChatJoined })
        comment(room, "今晚一起赌球吗")
        // The condition never holds, so this waits the full time, giving the sent line time to
        // reach the server before the checks that it was kept out.
        waitFor(3) { false }
        // Neither the server's stored messages nor the room's chat list may hold the line that the
        // text check refused.
        assertTrue(rows("chat_messages").none { it["content"].toString().contains("赌球") })
        assertTrue(room.chatFragment!!.messages.none { it.content.contains("赌球") })
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    fun privateChatTabTalksToTheAnchor() {
        val me = TestLogin.login("13900002002")
        // Uid 501 is the anchor of room 301, matching the anchor_uid the follow check below
        // expects.
        val anchor = ImClient("501")
        val room = openRoom(301)
        // The message tab is on in the replacement's config, and the room's private chat comes with it.
        check(waitFor { com.dorvetor.qyty.data.MessageFeatureStore.INSTANCE.tabEnabled }) { "the message tab is off" }
        // The tabs are built again once the message tab flag is on.
        room.setupTabs()
        room.binding.tvFollow.performClick()
        // Tapping follow must reach the server as an anchor_follows row from this user to anchor
        // 501 before the private chat tab is expected.
        check(waitFor { rows("anchor_follows").any { it["uid"].n() == me.id.n() && it["anchor_uid"].n() == 501L } }) { "the follow did not reach the server" }
        check(waitFor { room.binding.layoutTabPrivateChat.visibility == View.VISIBLE }) { "no private chat tab" }
        room.binding.layoutTabPrivateChat.performClick()
        check(waitFor { room.privateChatFragment?.isAdded == true })
        val tab = room.privateChatFragment!!
        // The test waits for the view, the followed anchor and the chat key before typing. The
        // failure message prints each of these, plus keyFailed.
        check(waitFor { tab.isViewReady() && tab.anchor.followed && tab.keyReady }) { "private chat: ${tab.isViewReady()} ${tab.anchor} ${tab.keyReady} ${tab.keyFailed}" }
        tab.binding.messageInput.setText("主播你好")
        tab.binding.sendText.performClick()
        // The anchor's client may see the message with the user's id as its target or as its
        // sender, so either counts.
        check(waitFor { anchor.received.any { it.targetId == me.id.toString() || it.senderUserId == me.id.toString() } }) {
            "not received: ${anchor.received.map { it.targetId + "/" + it.senderUserId }} ${tab.messages.map { it.content }} ${tab.sending} ${tab.draftText} ${room.privateChatFragment?.viewModel?.privateAllow?.value}"
        }
        // The server also keeps the private message, from this user to 501.
        check(waitFor { rows("private_messages").any { it["from_uid"].n() == me.id.n() && it["to_uid"].n() == 501L } }) { "${me.id} ${rows("private_messages")}" }
        // The anchor answers in a private conversation aimed at the user's id, and the tab must
        // show the answer as not the user's own.
        anchor.send(Conversation.ConversationType.PRIVATE, me.id.toString(), "欢迎来私聊")
        assertTrue(waitFor { tab.messages.any { it.content == "欢迎来私聊" && !it.isMine } })
        // Both messages show in the tab's list, on screen with a size.
        val onScreen = { text: String -> views(tab.binding.chatList).any { it is TextView && it.text.toString() == text && it.isShown && it.width > 0 && it.height > 0 } }
        assertTrue(waitFor { onScreen("主播你好") && onScreen("欢迎来私聊") })
    }

    @Test
    fun scheduleTabBooksAReminderOnTheServer() {
        val me = TestLogin.login("13900002003")
        val room = openRoom(301)
        room.binding.tvTabSchedule.performClick()
        check(waitFor { room.scheduleFragment?.isAdded == true })
        val tab = room.scheduleFragment!!
        // The first row needs the list laid out with children. The failure message prints the data
        // size, the adapter count and the list and container heights.
        check(waitFor { tab.isAdded && tab.binding.scheduleList.childCount > 0 }) { "the schedule is empty: ${tab.viewModel.scheduleData.value?.size} ${tab.binding.scheduleList.adapter?.itemCount} ${tab.binding.scheduleList.height} ${room.binding.layoutContentContainer.height} ${rows("anchor_schedule")}" }
        val row = tab.binding.scheduleList.getChildAt(0)
        row.findViewById<View>(R.id.tvScheduleReserve).performClick()
        // The first row's match may be 1004 or 1005, so a reservations row for this user with
        // either id passes.
        assertTrue(waitFor { rows("reservations").any { it["uid"].n() == me.id.n() && it["match_id"].n() in setOf(1004L, 1005L) } })
    }

    @Test
    fun reportAndReviewReachTheServer() {
        val me = TestLogin.login("13900002004")
        val room = openRoom(301)
        room.binding.tvReport.performClick()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).listView.performItemClick(null, 0, 0)
        // The reason dialog is now the latest dialog, and its first EditText takes the reason.
        val reason = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        views(reason.window!!.decorView).filterIsInstance<EditText>().first().setText("画面违规")
        reason.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { rows("live_reports").any { it["uid"].n() == me.id.n() && it["report_type"] == "anchor" && it["reason"] == "画面违规" } })

        // Room 303 is over: the room offers its review, which goes to the server.
        val ended = openRoom(303)
        check(waitFor { ended.endReviewDialog?.binding != null }) { "no review was offered" }
        val review = ended.endReviewDialog!!.binding!!
        review.tvSummaryGoReview.performClick()
        review.etRemark.setText("解说很好")
        review.tvSubmit.performClick()
        // The test sets no score, so the anchor_score of 4 is the value the review sends when the
        // user leaves the score unchanged.
        assertTrue(waitFor { rows("live_feedback").any { it["live_id"].n() == 303L && it["remark"] == "解说很好" && it["anchor_score"].n() == 4L } })
        // After submitting, the dialog shows its success layout.
        assertTrue(waitFor { review.layoutSuccess.visibility == View.VISIBLE })
    }

    @Test
    fun floatWindowAndBackgroundPlaybackTakeOverTheStream() {
        TestLogin.logout()
        val room = openRoom(301)
        // Background playback: the room hands its stream to the playback service.
        assertEquals(LivePlaybackService::class.java.name, shadowOf(app).nextStartedService?.component?.className)
        // Without the overlay permission the room asks for it; back from the settings screen the window opens.
        ShadowSettings.setCanDrawOverlays(false)
        room.binding.ivFloatWindow.performClick()
        check(waitFor { room.window.decorView.findViewById<View>(R.id.tvConfirm)?.isShown == true }) { "the room did not ask for the overlay permission" }
        room.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
        // The confirm starts the overlay settings screen for a result. The test grants the
        // permission and then delivers RESULT_OK, as when the user comes back from that screen.
        val settings = shadowOf(room).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.intent.action)
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(room).receiveResult(settings.intent, Activity.RESULT_OK, null)
        // generateSequence pops started services until none are left, and one of them must be the
        // floating window service.
        assertTrue(generateSequence { shadowOf(app).nextStartedService }.any { it.component?.className == LiveFloatingWindowService::class.java.name })
        // The room finishes once the float window has taken over.
        assertTrue(waitFor { room.isFinishing })
    }

    @Test
    fun playerErrorsAreRetriedThenTheOfflineLayoutShows() {
        TestLogin.logout()
        val room = openRoom(302)
        // The replacement serves no media, so each start fails: the room retries, then shows it is offline.
        assertTrue(waitFor(40) { room.retryCount >= 3 && room.binding.layoutOffline.visibility == View.VISIBLE })
        // The retry button is tapped while the offline layout is showing.
        room.binding.ivOfflineRetry.performClick()
        // Either the offline layout is hidden again or the controller reports no player error.
        assertTrue(waitFor { room.binding.layoutOffline.visibility == View.GONE || room.mediaController?.playerError == null })
    }
}
