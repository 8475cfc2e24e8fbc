/*
 * Drives the message tab of MainActivity under Robolectric against TestBackend's in-memory server,
 * one scenario per test. Each test logs a phone number in through messageTab, optionally seeding
 * the server's lists (private_messages, notices, groups) in the seed callback, then clicks through
 * the screens and asserts on both the visible text and the server's lists. Screens opened by a
 * click are taken with next(), which records their ActivityController in screens so that back()
 * can later close the top one and resume the one below it. Sends, loads and server writes are
 * checked by polling with waitFor rather than read at once.
 */
package com.dorvetor.qyty.ui.social

import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.dorvetor.backend.AppTestBase
import com.dorvetor.backend.TestBackend
import com.dorvetor.backend.TestLogin
import com.dorvetor.backend.TestLogin.peer
import com.dorvetor.backend.TestLogin.say
import com.dorvetor.backend.TestLogin.waitFor
import com.dorvetor.backend.TestScreens
import com.dorvetor.backend.TestScreens.tabPage
import com.dorvetor.backend.TestScreens.texts
import com.dorvetor.backend.TestScreens.viewIn
import com.dorvetor.backend.i
import com.dorvetor.backend.s
import com.dorvetor.qyty.data.GroupPrefStore
import com.dorvetor.qyty.ui.MainActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.drake.brv.PageRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import io.rong.imlib.model.Conversation
import io.rong.message.ImageMessage
import io.rong.message.RecallNotificationMessage
import io.rong.message.TextMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowWindowManagerImpl
import org.robolectric.shadow.api.Shadow
import android.os.Looper
import android.view.MenuItem
import android.widget.ListView
import java.io.ByteArrayInputStream

/** Jobs 29-37, each from the message tab (third bottom tab) as a logged-in user with IM connected. */
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MessagesTest : AppTestBase() {
    private val server get() = TestBackend.server
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Depth-first search for the first TextView whose whole text equals [text]; this is unlike
     * shows and row, which match substrings. A branch with no match throws inside firstNotNullOf,
     * and runCatching turns that into null so the search moves on to the next child. A miss at the
     * top level is not caught and throws NoSuchElementException.
     */
    private fun withText(v: View, text: String): View = if (v is TextView && v.text.toString() == text) v
        else (0 until ((v as? ViewGroup)?.childCount ?: 0)).firstNotNullOf { runCatching { withText((v as ViewGroup).getChildAt(it), text) }.getOrNull() }

    /**
     * Returns waitFor's result instead of asserting it, so callers wrap it in assertTrue or check;
     * any text under the decor view that contains [text] counts.
     */
    private fun shows(a: Activity, text: String) = waitFor { texts(a.window.decorView).any { text in it } }

    /** The row (a direct child) of the list that shows [text]. */
    private fun row(list: RecyclerView, text: String): View {
        // First waits until some attached child holds [text], failing with every text on the
        // screen. Only then does it pick the row, since the list may still be binding. Only
        // laid-out children are searched, so a row scrolled out of view is not found, and when
        // several rows contain the substring the first one wins.
        check(waitFor { (0 until list.childCount).any { i -> texts(list.getChildAt(i)).any { text in it } } }) { "no row shows $text: " + texts(list.rootView) }
        return (0 until list.childCount).map { list.getChildAt(it) }.first { r -> texts(r).any { text in it } }
    }

    /** Taps the item [title] of the popup menu that is shown over [a]. */
    private fun popupItem(a: Activity, title: String) {
        // Runs the pending main-looper tasks so that the popup the long click posted is attached
        // before the window manager is searched.
        shadowOf(Looper.getMainLooper()).idle()
        // The popup lives in its own window, outside a.window, so its ListView is looked for among
        // all the views the window manager holds; the first one that contains a ListView is used.
        val list = Shadow.extract<ShadowWindowManagerImpl>(a.windowManager).views.firstNotNullOf { viewIn<ListView>(it) }
        // The position is found by MenuItem title, so an adapter whose items are not MenuItem
        // makes the cast throw.
        list.performItemClick(list, (0 until list.adapter.count).first { (list.adapter.getItem(it) as MenuItem).title == title }, 0)
    }

    /**
     * Controllers of the activities opened through next(), keyed by activity; only back() removes
     * entries, and MainActivity from messageTab is never in here.
     */
    private val screens = HashMap<Activity, ActivityController<*>>()

    /** The activity that the last click started, created and shown. */
    private inline fun <reified T : Activity> next(): T = TestScreens.next<T>().also { screens[it.get()] = it }.get()

    /** Leaves [a] as the back key does, back to [below]. */
    private fun back(a: Activity, below: Activity) {
        // The !! fails when [a] did not come from next() or was already left. The same holds for
        // [below], so back() cannot return to the main screen.
        screens.remove(a)!!.pause().stop().destroy()
        screens[below]!!.pause().resume()
    }

    /** Logs [phone] in and opens the message tab; returns the user's id and the main screen. */
    private fun messageTab(phone: String, seed: (Int) -> Unit = {}): Pair<Int, MainActivity> {
        // The id is the logged-in user's, and the seeds use it as receiver, sender or group
        // member.
        val me = TestLogin.login(phone).id
        // The seed runs before tabPage asks for the message tab, so the seeded rows are on the
        // server before the tab is opened.
        seed(me)
        return me to tabPage<Fragment>(R.id.i_message).requireActivity() as MainActivity
    }

    /** Types [text] into the send dialog that a tap on [input] opens, and sends it. */
    private fun typeAndSend(input: View, text: String) {
        Thread.sleep(450) // a second tap within 400 ms is taken as a double tap and dropped
        input.performClick()
        // The latest dialog is the one the click above opened; its comment field and send button
        // are found by id inside it.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<TextView>(R.id.etDialogComment).text = text
        dialog.findViewById<View>(R.id.tvDialogSend).performClick()
    }

    /**
     * Adds a private message row whose id is the list size plus 1000, so with two rows already
     * present the next id is 1002. The type is image whenever a media URL is given, otherwise
     * text, and message_uid is blank and read_time 0.
     */
    private fun privateMessage(from: Int, to: Int, content: String, mediaUrl: String = "") = server.list("private_messages").add(mutableMapOf(
        "id" to server.list("private_messages").size + 1000, "from_uid" to from, "to_uid" to to, "content" to content, "media_url" to mediaUrl,
        "message_type" to if (mediaUrl.isEmpty()) "text" else "image", "sent_time" to System.currentTimeMillis(), "message_uid" to "", "read_time" to 0L))

    /**
     * Uses the same id scheme as privateMessage. The preview is the title followed by an ellipsis,
     * and read starts false, which the mark-read tests expect to turn true.
     */
    private fun notice(uid: Int, category: String, title: String) = server.list("notices").add(mutableMapOf("id" to server.list("notices").size + 1000,
        "uid" to uid, "category" to category, "title" to title, "preview" to "$title…", "updated_at" to System.currentTimeMillis(), "read" to false))

    /** A group of the test's own: [roles] by uid, the IM id grp_[id]. */
    private fun group(id: Int, name: String, roles: Map<Int, String>) = server.list("groups").add(mutableMapOf("id" to id, "rong_group_id" to "grp_$id",
        "type" to "public", "name" to name, "icon" to "", "cover" to "", "announcement" to "", "category" to "other", "all_muted" to 0,
        "can_speak_during_mute_all" to 1, "is_fan_group" to false,
        "members" to roles.map { (uid, role) -> mutableMapOf<String, Any?>("uid" to uid, "role" to role, "joined_at" to 0L, "read_at" to 0L) }.toMutableList()))

    /**
     * Both private chats and groups show in this list, as the group tests open their rooms from
     * it.
     */
    private fun conversations(main: MainActivity) = main.findViewById<RecyclerView>(R.id.rvConversation)

    @Test
    fun messageTabShowsConversationsNoticesAndGroups() {
        // One private message from 501 and one likes notice are seeded, so the tab is expected to
        // show a count of 1 on the conversation row and on the likes counter.
        val (me, main) = messageTab("13921000029") { me ->
            privateMessage(501, me, "今晚一起看球")
            notice(me, "likes", "赞了你的评论")
        }
        row(conversations(main), "足球阿飞")
        // contains matches a whole text equal to 1 among the row's texts, that is, the badge
        // rather than part of the message.
        assertTrue(texts(row(conversations(main), "足球阿飞")).contains("1"))
        assertEquals("1", main.findViewById<TextView>(R.id.tvLikesUnread).text.toString())
        // No group is seeded in this test, so the group in the discover list has to come from the
        // server's own data.
        row(main.findViewById(R.id.rvDiscover), "中超球迷交流群")

        main.findViewById<View>(R.id.itemMessageLikes).performClick()
        // noticeType of the opened screen tells which notice category it lists.
        assertEquals("likes", next<SystemNoticeActivity>().noticeType())
        // The all() covers every notice of this user, here the single seeded one, so opening the
        // list is expected to mark it read on the server.
        assertTrue(waitFor { server.list("notices").filter { it.i("uid") == me }.all { it["read"] == true } })
    }

    @Test
    fun privateChatSendsAndReceives() {
        // As used below, peer(502) gives an IM client acting as user 502 and the list of messages
        // it receives.
        val (client, inbox) = peer(502)
        val (me, main) = messageTab("13921000030") { privateMessage(502, it, "有空聊聊") }
        row(conversations(main), "篮球老周").performClick()
        val chat = next<ChatActivity>()
        assertTrue(shows(chat, "有空聊聊"))

        typeAndSend(chat.findViewById(R.id.etMessage), "比赛几点开始")
        // A received message carries the sender as targetId, as RongGroupManagerTest also checks,
        // so "$me" shows it came over IM from this user; the server copy is checked separately.
        assertTrue(waitFor { inbox.any { it.targetId == "$me" } })
        assertTrue(waitFor { server.list("private_messages").any { it.i("from_uid") == me && it.s("content") == "比赛几点开始" } })
        client.say("$me", Conversation.ConversationType.PRIVATE, "晚上八点")
        assertTrue(shows(chat, "晚上八点"))
    }

    @Test
    fun aPickedImageReachesThePeerAndTheHistory() {
        val (_, inbox) = peer(501)
        val (me, main) = messageTab("13921000042") { privateMessage(501, it, "发张现场照片") }
        row(conversations(main), "足球阿飞").performClick()
        val chat = next<ChatActivity>()
        // The chat is ready once its send allowance and the conversation's key have come in.
        check(waitFor { chat.privateAllow?.allowed == true && chat.isKeyReady })
        // The picked image is a documents-provider URI registered with three bytes, so the chat
        // can read it through the content resolver without a file.
        val picked = Uri.parse("content://com.android.providers.media.documents/document/image%3A42")
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(byteArrayOf(1, 2, 3)))
        chat.findViewById<View>(R.id.ivPickImage).performClick()
        // The picker (GET_CONTENT) answers with the chosen image.
        shadowOf(chat).run { receiveResult(nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(picked)) }
        // The image has to reach the peer as an ImageMessage, be stored on the server with type
        // image, and be marked sent in the chat's own list, with no message left failed.
        assertTrue(waitFor { inbox.any { it.targetId == "$me" && it.content is ImageMessage } })
        assertTrue(waitFor { server.list("private_messages").any { it.i("from_uid") == me && it.s("message_type") == "image" } })
        assertTrue(waitFor { chat.messages.any { it.isImage && it.sendStatus == "sent" } })
        assertTrue(chat.messages.none { it.isSendFailed })
    }

    @Test
    fun chatSettingsPinMuteClearAndReport() {
        val (me, main) = messageTab("13921000031") { privateMessage(503, it, "欢迎关注") }
        row(conversations(main), "解说小林").performClick()
        val chat = next<ChatActivity>()
        chat.findViewById<View>(R.id.ivMore).performClick()
        val settings = next<ChatDetailActivity>()
        // Pinning is kept locally in GroupPrefStore and is checked at once, while muting goes to
        // the server and is therefore polled.
        settings.findViewById<View>(R.id.switchPin).performClick()
        settings.findViewById<View>(R.id.switchMute).performClick()
        assertTrue(GroupPrefStore.INSTANCE.isPrivatePinned(503))
        assertTrue(waitFor { server.list("private_mutes").any { it.i("uid") == me && it.i("to_uid") == 503 } })

        settings.findViewById<View>(R.id.layoutReport).performClick()
        // confirm types the reason into the dialog's text field and then presses confirm.
        confirm(settings, "骚扰信息")
        assertTrue(waitFor { server.list("private_reports").any { it.i("uid") == me && it.s("reason") == "骚扰信息" } })

        settings.findViewById<View>(R.id.tvClearChat).performClick()
        // Clearing records a local clear time, and the chat screen still open below the settings
        // must drop the seeded message.
        confirm(settings)
        assertTrue(waitFor { GroupPrefStore.INSTANCE.privateClearedAt(503) > 0 })
        assertTrue(waitFor { texts(chat.window.decorView).none { "欢迎关注" in it } })
    }

    @Test
    fun groupChatSendsReceivesAndRecalls() {
        val (client, inbox) = peer(503)
        // The user owns the group and 503 is a member, so the peer acting as 503 receives what is
        // sent to the room.
        val (me, main) = messageTab("13921000032") { group(3201, "周末约球群", mapOf(it to "owner", 503 to "member")) }
        row(conversations(main), "周末约球群").performClick()
        val room = next<ChatRoomActivity>()
        typeAndSend(room.findViewById(R.id.etMessage), "周六下午三点")
        assertTrue(waitFor { inbox.any { (it.content as? TextMessage)?.content == "周六下午三点" } })
        assertTrue(waitFor { server.list("group_messages").any { it.i("sender_uid") == me && it.s("content") == "周六下午三点" } })
        // The peer writes to grp_3201, the IM id that group() derives from the group id, as a
        // GROUP conversation.
        client.say("grp_3201", Conversation.ConversationType.GROUP, "收到，准时到")
        assertTrue(shows(room, "收到，准时到"))

        // The sent text gets its server id with the next history load (every 15 s); then it may be recalled.
        assertTrue(waitFor(40) { room.messages.any { it.content == "周六下午三点" && it.messageUid.isNotBlank() } })
        val list = room.findViewById<RecyclerView>(R.id.rvChat)
        // The long click goes to the own-message bubble of that row, which opens the popup menu
        // whose recall item is then tapped.
        row(list, "周六下午三点").findViewById<View>(R.id.tvMineContent).performLongClick()
        popupItem(room, "撤回")
        // A recall has to remove the server row, reach the peer as a RecallNotificationMessage and
        // remove the text from the room's screen.
        assertTrue(waitFor { server.list("group_messages").none { it.s("content") == "周六下午三点" } })
        assertTrue(waitFor { inbox.any { it.content is RecallNotificationMessage } })
        assertTrue(waitFor { texts(room.window.decorView).none { "周六下午三点" in it } })
    }

    @Test
    fun groupInfoShowsMembersReportsAndQuits() {
        // There are three members, with the user as a plain member, so the info screen is expected
        // to show the count 3 and the owner marked as owner.
        val (me, main) = messageTab("13921000033") { group(3301, "球迷茶话会", mapOf(501 to "owner", 503 to "admin", it to "member")) }
        row(conversations(main), "球迷茶话会").performClick()
        next<ChatRoomActivity>().findViewById<View>(R.id.ivMore).performClick()
        val info = next<GroupInfoActivity>()
        assertTrue(shows(info, "3人"))
        assertTrue(shows(info, "足球阿飞（群主）"))
        info.findViewById<View>(R.id.layoutMemberHeader).performClick()
        val members = next<GroupMemberListActivity>()
        assertTrue(shows(members, "群成员(3)"))
        row(members.findViewById(R.id.rvMember), "解说小林")
        // Both the member list and the info screen came from next(), so back() can close one and
        // resume the other.
        back(members, info)
        info.findViewById<View>(R.id.layoutReport).performClick()
        confirm(info, "广告刷屏")
        assertTrue(waitFor { server.list("group_reports").any { it.i("uid") == me && it.s("reason") == "广告刷屏" } })

        info.findViewById<View>(R.id.tvExitGroup).performClick()
        confirm(info)
        // Quitting finishes the info screen, and the group on the server no longer lists the user.
        assertTrue(waitFor { info.isFinishing })
        assertTrue(server.byId("groups", 3301)!!.let { g -> (g["members"] as List<Map<String, Any?>>).none { it.i("uid") == me } })
    }

    @Test
    fun discoverJoinsAGroup() {
        val (me, main) = messageTab("13921000034")
        main.findViewById<View>(R.id.ivAdd).performClick()
        val discover = next<DiscoverGroupActivity>()
        // The group with id 4 is not seeded here, so it comes from the server's own data; joining
        // opens its room with the IM id grp_4.
        row(discover.findViewById(R.id.rvGroup), "电竞与其他").findViewById<View>(R.id.tvJoin).performClick()
        assertEquals("grp_4", next<ChatRoomActivity>().rongGroupId)
        assertTrue((server.byId("groups", 4)!!["members"] as List<Map<String, Any?>>).any { it.i("uid") == me })
    }

    @Test
    fun myGroupsListsTheJoinedGroups() {
        val (_, main) = messageTab("13921000035") { group(3501, "我的足球群", mapOf(501 to "owner", it to "member")) }
        // The search bar on the tab opens the list of the user's own groups.
        main.findViewById<View>(R.id.layoutSearch).performClick()
        val mine = next<MyGroupsActivity>()
        row(mine.findViewById(R.id.rvGroups), "我的足球群").performClick()
        assertEquals("grp_3501", next<ChatRoomActivity>().rongGroupId)
    }

    @Test
    fun typedNoticesListAndMarkRead() {
        val (me, main) = messageTab("13921000036") { me ->
            notice(me, "match", "比赛即将开始")
            notice(me, "match", "比赛已结束")
        }
        // The tab's notice rows are matched by substring, so the first row whose text contains
        // this word is opened.
        row(main.findViewById(R.id.rvNotices), "比赛").performClick()
        val notices = next<SystemNoticeActivity>()
        row(notices.findViewById(R.id.rvNotices), "比赛即将开始")
        row(notices.findViewById(R.id.rvNotices), "比赛已结束")
        notices.findViewById<View>(R.id.tvMarkAllRead).performClick()
        assertTrue(waitFor { server.list("notices").filter { it.i("uid") == me }.all { it["read"] == true } })
        assertTrue(shows(notices, "已全部标为已读"))
    }

    @Test
    fun chatImageOpensInThePreviewAndSaves() {
        // The URL points at TestBackend's static path, so the chat can load the image from the
        // test server.
        val url = "${TestBackend.url}/static/chat/photo.png"
        val (_, main) = messageTab("13921000037") { privateMessage(501, it, "", url) }
        row(conversations(main), "足球阿飞").performClick()
        val chat = next<ChatActivity>()
        // findViewById gives null until a peer image message is bound, hence the safe call before
        // isShown.
        check(waitFor { chat.findViewById<View>(R.id.ivOtherImage)?.isShown == true })
        chat.findViewById<View>(R.id.ivOtherImage).performClick()
        val preview = ShadowDialog.getLatestDialog() as ImagePreviewDialog
        assertEquals(url, preview.imageUrl)
        // The download button of the preview is found by its exact text inside the dialog's own
        // window.
        withText(preview.window!!.decorView, "下载").performClick()
        val dm = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        // The newest DownloadManager request, at index requestCount - 1, must be for the previewed
        // URL.
        assertEquals(url, shadowOf(dm.getRequest(dm.requestCount - 1L)).uri.toString())
    }

    @Test
    fun aPrivateSendPastTheQuotaIsRefusedAndMarkedFailed() {
        // Two messages from the user to 501 are seeded with no reply, so the third send is the
        // last that the limit shown below lets through and the fourth is refused.
        val (me, main) = messageTab("13921000038") { me -> repeat(2) { privateMessage(me, 501, "在吗") } }
        row(conversations(main), "足球阿飞").performClick()
        val chat = next<ChatActivity>()
        check(waitFor { chat.privateAllow?.allowed == true })
        typeAndSend(chat.findViewById(R.id.etMessage), "第三条")
        // Waiting until isSending clears keeps the fourth send from overlapping the third.
        check(waitFor { !chat.isSending })
        typeAndSend(chat.findViewById(R.id.etMessage), "第四条")
        assertTrue(shows(chat, "对方回复前最多发送3条私信"))
        // single also proves that exactly one local message holds the fourth text.
        assertTrue(chat.messages.single { it.content == "第四条" }.isSendFailed)
        assertTrue(shows(chat, "发送失败"))
        // The server holds only the three accepted texts, in the order they were sent.
        assertEquals(listOf("在吗", "在吗", "第三条"), server.list("private_messages").filter { it.i("from_uid") == me }.map { it.s("content") })
    }

    @Test
    fun groupTextCheckBlocksAndMasks() {
        val (me, main) = messageTab("13921000039") { group(3901, "文明观赛群", mapOf(501 to "owner", it to "member")) }
        row(conversations(main), "文明观赛群").performClick()
        val room = next<ChatRoomActivity>()
        // The first text is refused before sending: the hint names the banned word and no local
        // message keeps it.
        typeAndSend(room.findViewById(R.id.etMessage), "一起赌球吗")
        assertTrue(shows(room, "包含违规内容：赌球"))
        assertTrue(room.messages.none { "赌球" in it.content })
        check(waitFor { !room.sending })
        typeAndSend(room.findViewById(R.id.etMessage), "裁判太垃圾了")
        // The second text goes through with the offending part masked by asterisks, and the server
        // stores the masked form.
        assertTrue(waitFor { server.list("group_messages").any { it.i("sender_uid") == me && it.s("content") == "裁判太**了" } })
        assertTrue(shows(room, "裁判太**了"))
    }

    @Test
    fun aGroupThatFailsToLoadSaysSoOnSend() {
        val (_, main) = messageTab("13921000040") { group(4001, "已解散的群", mapOf(501 to "owner", it to "member")) }
        // The row is taken while the group still exists; the group is then removed from the
        // server, so the room opened from the row cannot load it.
        val gone = row(conversations(main), "已解散的群")
        server.list("groups").removeAll { it.i("id") == 4001 }
        gone.performClick()
        val room = next<ChatRoomActivity>()
        typeAndSend(room.findViewById(R.id.etMessage), "有人吗")
        assertTrue(shows(room, "群聊加载失败，请稍后重试"))
        // The failed send leaves no pending message behind.
        assertEquals(null, room.pendingMessage)
    }

    @Test
    fun aFailedHomeLoadEndsThePullToRefresh() {
        val (_, main) = messageTab("13921000041")
        // Removing the current token from the server's token table leaves the session without a
        // valid token for the next load.
        server.tokens.remove(UserCache.getInstance().token)
        // The tab's fragment is looked up by the tag tab_ followed by the menu id.
        val page = main.supportFragmentManager.findFragmentByTag("tab_${R.id.i_message}")!!.requireView().findViewById<PageRefreshLayout>(R.id.page)
        val states = ArrayList<RefreshState>()
        // Every new state is recorded; the assert needs Refreshing to have been entered and the
        // layout to be back at None, so a failed load still ends the refresh.
        page.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(layout: RefreshLayout, old: RefreshState, new: RefreshState) { states += new }
        })
        page.autoRefresh()
        assertTrue(waitFor { RefreshState.Refreshing in states && page.state == RefreshState.None })
    }

    /** Answers the dialog [a] shows: types [reason] when given, then confirms. */
    private fun confirm(a: Activity, reason: String? = null) {
        // The condition never holds, so this simply waits out the bound of 2 and gives the dialog
        // time to appear.
        waitFor(2) { false }
        // Reason dialogs take the reason in the etNickname field; with null the field is left
        // untouched.
        reason?.let { a.window.decorView.findViewById<TextView>(R.id.etNickname).text = it }
        a.window.decorView.findViewById<View>(R.id.tvConfirm).performClick()
    }
}
