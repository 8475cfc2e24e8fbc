/*
 * Routes LiveDetailActivity callbacks by a fixed index. Each MapTransformer is bound to one
 * activity and one index, and invoke casts the incoming value to the type that index expects and
 * applies it to the activity's shared fields. The branches cover view-model results (room details,
 * login prompt policy, IM token, chat crypto key, chat history, user, heartbeat, review data),
 * control taps, follow events and private messages. The room-details branch does the most work: it
 * rewrites playback URLs, swaps chat rooms, requests keys and history, and reselects tabs, and
 * later branches read the fields it sets. Only index 28 and unlisted indices return something
 * other than Unit.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.provider.Settings
import android.util.Log
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.lifecycleScope
import com.drake.brv.BindingAdapter
import com.dorvetor.qyty.data.AnchorFollowChangedEvent
import com.dorvetor.qyty.data.LiveChatBlockStore
import com.dorvetor.qyty.data.LiveChatCryptoKey
import com.dorvetor.qyty.data.LiveChatHistoryItem
import com.dorvetor.qyty.data.LiveHeartbeatResult
import com.dorvetor.qyty.data.LiveItem
import com.dorvetor.qyty.data.LiveLoginPromptPolicy
import com.dorvetor.qyty.data.LivePlaySource
import com.dorvetor.qyty.data.LocalAnchorFollowStore
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qyty.ui.login.LoginActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.cache.UserCache
import com.dorvetor.tybase.im.RongChatRoomManager
import com.dorvetor.tybase.im.RongGroupManager
import com.dorvetor.tybase.model.UseInfo
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.loadImg
import com.dorvetor.tybase.utils.showToast
import com.dorvetor.tybase.utils.visible
import com.dorvetor.tybase.utils.MMKVUtil
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.view.CommonDialogShowUtils
import io.rong.message.TextMessage
import kotlinx.coroutines.launch

/**
 * One instance serves one callback slot; index is fixed at construction and picks the branch that
 * every invoke call takes.
 */
class MapTransformer(
    val activity: LiveDetailActivity,
    val index: Int,
) : LiveDetailCallback2 {
    /**
     * Returns Unit for side-effect branches; index 28 returns a tab fragment or null, and any
     * unlisted index returns the report parameters built from a map.
     */
    override fun invoke(value: Any?): Any? {
        // Each branch casts value with an unchecked as, so a value of the wrong type throws
        // ClassCastException; null is accepted only where the cast target is nullable.
        when (index) {
            // A failed entry message is only logged with the room id; nothing is retried.
            0 -> { val success = value as Boolean; if (!success) Log.w("LiveDetail", "send entry message failed: roomId=${activity.chatRoomId}") }
            // runOnUiThread runs the block at once on the main thread and posts it otherwise, so a
            // connection callback from a background thread can touch the player view safely.
            1 -> { val connected = value as Boolean; activity.runOnUiThread { if (connected) activity.binding.playerView.hideController() else activity.cancelControllerHide() } }
            // A tap on the back image leaves through onBack.
            2 -> { val it = value as AppCompatImageView; activity.onBack() }
            // Events for other anchors, or that match the current follow state, are ignored, so
            // only a real change redraws the follow button and private chat.
            3 -> { val event = value as AnchorFollowChangedEvent; if (event.anchorUid.toLong() == activity.anchorId.toLong() && activity.followed != event.followed) { activity.followed = event.followed; activity.updateFollowButton(); activity.refreshPrivateChat() } }
            // A null room with a known URL retries playback; otherwise it toasts and shows the end
            // review. Start times below 10000000000 count as seconds, so 1700000000 becomes
            // 1700000000000. Playback prefers the selected source, then the HLS fallback if
            // already degraded to it, then FLV, raw and HLS URLs; an FLV-only URL gets an HLS
            // fallback, so 'a.flv?t=1' gives 'a.m3u8?t=1'. A seekable replay clamps its resume
            // point below its length: 120 s into a 100 s replay resumes at 99000 ms. A changed
            // chat room is quit and cleared first; a cached key within 60 s of expiry is not
            // reused.
            4 -> { val live = value as LiveItem?; if (live != null) { val binding = activity.binding; activity.wasInBackground = true; activity.lastEntryRefreshMs = SystemClock.elapsedRealtime(); binding.tvLiveTitle.text = live.title.ifBlank { "直播详情" }; binding.tvLiveTitle.isSelected = true; activity.chatPanel.setNotice(live.notice); activity.programTitle = live.title; activity.sportName = live.sport; val previousAnchor = activity.anchorId; activity.anchorId = live.uid.takeIf { it > 0 } ?: live.anchorUid; if (previousAnchor != 0 && previousAnchor != activity.anchorId) { activity.chatTabVisible = false; activity.selectedSourceKey = "auto" }; activity.shareCount = live.classId; activity.viewerCount = live.viewers; activity.sportId = live.displayFollowersCount; activity.durationSec = live.displayAnchorSessionCount; activity.isReplay = live.isLive(); val startTime = live.startTime; activity.lastMessageTimeMs = if (startTime <= 0L) 0L else if (startTime < 10000000000L) startTime * 1000L else startTime; activity.followed = live.isFollow() || LocalAnchorFollowStore.isFollowed(activity.anchorId); activity.updateFollowButton(); val primaryPlayUrl = live.adaptiveHlsUrl.ifBlank { live.playUrlAdaptive }; activity.playSources = live.playSources.mapNotNull { source -> val playUrl = source.playbackUrl.ifBlank { primaryPlayUrl }.ifBlank { return@mapNotNull null }; source.copy(playUrl = source.playUrl.ifBlank { playUrl }, playUrlHls = source.playUrlHls.ifBlank { playUrl }) }.distinctBy { it.key }.ifEmpty { if (primaryPlayUrl.isBlank()) emptyList<LivePlaySource>() else listOf(LivePlaySource("auto", activity.getString(R.string.live_quality_auto), 0, 1, primaryPlayUrl, playUrlHls = primaryPlayUrl)) }; if (activity.playSources.none { it.key == activity.selectedSourceKey }) activity.selectedSourceKey = "auto"; val currentSelectedUrl = activity.getCurrentSource()?.playbackUrl.orEmpty(); val explicitSourceSelection = activity.playSources.isNotEmpty() && currentSelectedUrl.isNotBlank(); val preserveDegradedPlaybackUrl = activity.sourceSwitched && activity.playUrl.isNotBlank() && activity.playUrl == activity.fallbackPlayUrl; activity.lastPlayUrl = live.playUrlFlv.ifBlank { live.playUrl.takeIf { Regex("\\.flv(?=\\?|$)").containsMatchIn(it) }.orEmpty() }; activity.fallbackPlayUrl = if (explicitSourceSelection) currentSelectedUrl else live.playUrlHls.ifBlank { live.playUrl.takeIf { Regex("\\.m3u8(?=\\?|$)").containsMatchIn(it) }.orEmpty() }.ifBlank { val flvSource = activity.lastPlayUrl.ifBlank { live.playUrl }; if (Regex("\\.flv(?=\\?|$)").containsMatchIn(flvSource)) Regex("\\.flv(?=\\?|$)").replace(flvSource, ".m3u8") else "" }; activity.playUrl = when { explicitSourceSelection -> currentSelectedUrl; preserveDegradedPlaybackUrl && activity.fallbackPlayUrl.isNotBlank() -> activity.fallbackPlayUrl; else -> activity.lastPlayUrl.ifBlank { live.playUrl }.ifBlank { activity.fallbackPlayUrl } }; activity.sourceSwitched = explicitSourceSelection || (preserveDegradedPlaybackUrl && activity.fallbackPlayUrl.isNotBlank()); activity.resumePositionMs = 0L; if (live.isSeekableReplay()) { val replayPlaybackUrl = live.seekableReplayUrl(); if (replayPlaybackUrl.isNotBlank()) { activity.playSources = emptyList<LivePlaySource>(); activity.selectedSourceKey = "auto"; activity.lastPlayUrl = ""; activity.fallbackPlayUrl = replayPlaybackUrl.takeIf { Regex("\\.m3u8(?=\\?|$)").containsMatchIn(it) }.orEmpty(); activity.playUrl = replayPlaybackUrl; activity.sourceSwitched = activity.fallbackPlayUrl.isNotBlank(); val duration = live.replayDurationSeconds.coerceAtLeast(0L); var position = live.replayPositionSeconds.coerceAtLeast(0L); if (duration > 0L) position = position.coerceAtMost((duration - 1L).coerceAtLeast(0L)); activity.resumePositionMs = position * 1000L } }; activity.updateQualityButton(); activity.applyTrackSelection(activity.mediaController); activity.anchorName = live.anchor; activity.coverUrl = live.resolvedCover(); val liveRoomId = live.chatroomId.ifBlank { "live_${live.id}" }; if (activity.chatRoomId.isNotBlank() && activity.chatRoomId != liveRoomId) { val currentRoomId = activity.chatRoomId; activity.queueJob?.cancel(); activity.queueJob = null; activity.connectRetryCount = 0; activity.chatJoinPending = false; activity.guestChatJoined = false; activity.guestChatPending = false; activity.joinTimeMs = 0L; activity.chatRoomLeft = false; activity.pendingHistoryRoomId = ""; activity.pendingChatJoinToken = ""; activity.connectAttemptToken = ""; activity.liveNoticeCrypto = null; RongChatRoomManager.quitChatRoom(currentRoomId); RongChatRoomManager.clearChatCryptoKey(currentRoomId); val chatFragment = activity.chatFragment; if (chatFragment != null) { chatFragment.messages.clear(); chatFragment.messageKeys.clear(); chatFragment.flushJob?.cancel(); chatFragment.flushJob = null; chatFragment.lastMessageKey = ""; chatFragment.lastMessageTimeMs = 0L; if (chatFragment.isAdded && chatFragment.view != null) { (chatFragment.binding.rvChat.adapter as? BindingAdapter)?.models = emptyList<Any>(); chatFragment.binding.layoutNewMessage.gone() } } }; activity.chatRoomId = liveRoomId; activity.liveNoticeCrypto = live.noticeCrypto; activity.decryptNotice(); val viewModel = activity.viewModel; val roomKey = activity.chatRoomId.trim(); if (roomKey.isBlank()) viewModel.cryptoKey.value = null else { val cachedKey = viewModel.cryptoKeyCache[roomKey]?.takeUnless { it.expireAt > 0L && it.expireAt <= System.currentTimeMillis() / 1000L + 60L }; if (cachedKey != null) viewModel.cryptoKey.value = cachedKey else if (viewModel.cryptoKeyRequestKey != roomKey) { viewModel.cryptoKeyRequestKey = roomKey; viewModel.launch(false, { viewModel.onCryptoKeyRequestFailed(roomKey) }, { viewModel.loadCryptoKey(roomKey) }) } }; activity.updateCastController(); val anchorAvatar = live.anchorAvatar.ifBlank { live.avatarImg.ifBlank { live.avatar } }; activity.anchorAvatarUrl = anchorAvatar; if (activity.anchorId > 0 && anchorAvatar.isNotBlank()) { binding.ivLiveAnchorAvatar.visible(); binding.ivLiveAnchorAvatar.loadImg(UrlUtils.fullUrl(anchorAvatar), round = true); binding.ivLiveAnchorAvatar.click { activity.openAnchorProfile() } } else binding.ivLiveAnchorAvatar.gone(); activity.updateProgramHeader(); activity.refreshPrivateChat(); activity.registerPrivateListener(); activity.loadPrivateConversation(); val normalizedSport = live.sport.trim().lowercase(); val sportUnsupportedForChat = (live.classId == 2 && normalizedSport == "football") || (live.classId == 1 && normalizedSport == "basketball"); val safeMatchId = if (sportUnsupportedForChat) 0 else live.matchId; val safeSport = if (sportUnsupportedForChat) "" else live.sport; val matchStatusId = live.matchStatusId; val fq = activity.chatTabHolder; val previousTab = activity.currentTab; fq.matchId = safeMatchId; fq.sportName = safeSport; fq.matchStatusId = matchStatusId; fq.homeTeamName = live.homeTeamName; fq.awayTeamName = live.awayTeamName; fq.chatEnabled = safeMatchId > 0 && safeSport.isNotBlank(); fq.lineupEnabled = fq.chatEnabled; val nextTab = when { !fq.chatEnabled && ChatRoomLauncher.isChatOnly(previousTab) -> LiveTab.CHAT; previousTab == LiveTab.LINEUP && !fq.lineupEnabled -> LiveTab.MATCH; else -> previousTab }; activity.currentTab = nextTab; activity.selectTab(nextTab, true); activity.playOrRetry(); activity.setupTabs(); if (activity.chatRoomId.isNotBlank() && activity.pendingHistoryRoomId != activity.chatRoomId) { activity.pendingHistoryRoomId = activity.chatRoomId; val liveId = activity.liveId; val historyRoomId = activity.chatRoomId.trim(); val requestKey = "$liveId|$historyRoomId"; if (liveId <= 0 && historyRoomId.isBlank()) { viewModel.historyRequestKey = ""; viewModel.chatHistory.value = emptyList() } else { viewModel.historyRequestKey = requestKey; viewModel.launch(false, { viewModel.onChatHistoryFailed(requestKey) }, { viewModel.loadChatHistory(requestKey, liveId, historyRoomId, 50) }) } }; val retentionTracker = activity.retentionTracker.value; if (!retentionTracker.reported && retentionTracker.liveIdProvider() > 0) { retentionTracker.reported = true; val params = retentionTracker.paramsBuilder(emptyMap()); MMKVUtil.putBoolean("retention_has_watched_live", true); AnalyticsTracker.track("live_room_enter", params) }; activity.endReviewController.reset(); activity.refreshLiveStatus(); activity.chatRefreshJob?.cancel(); if (activity.isReplay) { activity.chatRefreshJob = activity.lifecycleScope.launch { activity.pollHeartbeat() } }; val streamId = live.stream.trim().lowercase(); val isCustomStream = live.isNativeStream() || streamId.contains("robot") || streamId.contains("bot") || streamId.contains("virtual"); val shouldSecure = !isCustomStream; if (shouldSecure && !activity.secureScreen) { activity.secureScreen = true; activity.chatUiMutationController.value.enable() } else if (!shouldSecure && activity.secureScreen) { activity.secureScreen = false; activity.chatUiMutationController.value.disable() } } else if (activity.playUrl.isNotBlank()) { activity.playOrRetry(); activity.setupTabs(); activity.refreshLiveStatus() } else { showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_2)); activity.showEndReview() } }
            // Notice updates are applied only after a room load has set wasInBackground and only
            // for the room currently shown, so a late result for another live id is dropped.
            5 -> { val room = value as LiveItem?; room?.let { if (activity.wasInBackground && it.id == activity.liveId) { activity.chatPanel.setNotice(it.notice); activity.liveNoticeCrypto = it.noticeCrypto; activity.decryptNotice() } } }
            // Any policy result allows IM connection and cancels a pending login prompt. For
            // guests a disabled policy stops watch saving and dismisses an open prompt, while an
            // enabled one restarts watch timing and schedules the registration check; signed-in
            // users only have the policy stored.
            6 -> { val policy = value as LiveLoginPromptPolicy?; policy?.let { activity.loginPromptPolicy = it; activity.imConnectAllowed = true; activity.loginPromptJob?.cancel(); activity.loginPromptJob = null; if (LiveDetailActivity.isGuest() && !it.enabled) { activity.watchSaveJob?.cancel(); activity.watchSaveJob = null; activity.promptStateController.dialog?.dismiss() } else if (LiveDetailActivity.isGuest()) { activity.watchSaveJob?.cancel(); activity.watchSaveJob = null; activity.resetWatchDuration(); activity.recordRoomEntry(); activity.scheduleRegistrationCheck() } } }
            // A blank token clears guest join flags and retries. If the token's login state
            // disagrees with the current guest status, the IM connection is rebuilt instead;
            // otherwise a signed-in token is cached and the chat room joined, reconnecting only
            // when Rong is not already connected with that token.
            7 -> { val token = value as LiveImTokenResult?; val isLogin = token?.loggedIn ?: activity.guestMode; activity.privateTabRequested = false; val imToken = token?.data?.token.orEmpty(); if (imToken.isBlank()) { activity.guestChatJoined = false; activity.guestChatPending = false; activity.retryConnect() } else if (isLogin != !LiveDetailActivity.isGuest()) activity.connectIm(true) else { if (isLogin) UserCache.getInstance().imToken = imToken; activity.connectChatRoom(imToken, isLogin, isLogin && !RongChatRoomManager.isConnectedWithToken(imToken), null) } }
            // A key is installed only when enabled and its room, version and key are all
            // non-blank; any other result clears the current room's key. The notice is decrypted
            // again either way, since its readable form depends on the key.
            8 -> { val crypto = value as LiveChatCryptoKey?; if (crypto != null && crypto.enabled && crypto.chatroomId.isNotBlank() && crypto.keyVersion.isNotBlank() && crypto.key.isNotBlank()) { RongChatRoomManager.setChatCryptoKey(crypto.chatroomId, crypto.keyVersion, crypto.key); activity.decryptNotice() } else { if (activity.chatRoomId.isNotBlank()) RongChatRoomManager.clearChatCryptoKey(activity.chatRoomId); activity.decryptNotice() } }
            // Null history counts as empty. Blank messages, messages older than room entry and
            // those from blocked senders are dropped before appending; with no chat fragment
            // attached nothing is shown.
            9 -> { val result = value as List<LiveChatHistoryItem>?; val messages = (result ?: emptyList<LiveChatHistoryItem>()).filter { it.content.isNotBlank() }.map { it.toLiveChatMessage() }.filterNot { activity.isMessageBeforeEntry(it) }.filterNot { LiveChatBlockStore.INSTANCE.isBlocked(it.senderId) }; val chatFragment = activity.chatFragment; if (chatFragment != null) chatFragment.appendMessages(messages) }
            // The user is cached and the chat identity refreshed only for signed-in viewers; for
            // guests the result is ignored.
            10 -> { val user = value as UseInfo?; if (user != null && !LiveDetailActivity.isGuest()) { UserCache.getInstance().setUser(user); activity.updateChatUser() } }
            // A negative viewer count is ignored, so a heartbeat with -1 keeps the last known
            // count.
            11 -> { val result = value as LiveHeartbeatResult?; result?.let { if (it.viewers >= 0) activity.viewerCount = it.viewers } }
            // Review data is applied only while the end review dialog exists, and bound to its
            // views only if they are already inflated.
            12 -> { val reviewData = value as List<*>?; activity.endReviewDialog?.let { dialog -> dialog.reviewData = activity.buildReservationItem(reviewData.orEmpty()); dialog.binding?.let(dialog::bindReservation) } }
            // A tap on the comment input opens the comment dialog instead of typing inline.
            13 -> { val it = value as androidx.appcompat.widget.AppCompatEditText; activity.inputBarHolder.value.showCommentDialog() }
            14 -> { val it = value as androidx.appcompat.widget.AppCompatEditText; activity.inputBarHolder.value.showCommentDialog() }
            // The checked item falls back to the first entry when the selected key is not in the
            // list. With no sources a toast is shown; the control timer restarts in both cases.
            15 -> { val it = value as TextView; val sources = activity.playSources; if (sources.isNotEmpty()) { val labels = sources.map { source -> activity.getQualityLabel(source) }.toTypedArray(); val checked = sources.indexOfFirst { it.key == activity.selectedSourceKey }.takeIf { it >= 0 } ?: 0; AlertDialog.Builder(activity).setTitle(R.string.live_quality_dialog_title).setSingleChoiceItems(labels, checked) { dialog, which -> sources.getOrNull(which)?.let { activity.switchSource(it) }; dialog.dismiss() }.show() } else showToast(activity.getString(R.string.live_quality_unavailable)); activity.startLiveTimer() }
            // Not signed in opens login; without a live id nothing can be reported; without an
            // anchor only the room can be reported. Otherwise choice 0 reports the anchor and
            // choice 1 the room.
            16 -> { val it = value as TextView; if (UserCache.getInstance().getUser() == null) { activity.startActivity(Intent(activity, LoginActivity::class.java)) } else if (activity.liveId <= 0) showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_4)) else if (activity.anchorId <= 0) activity.showReportDialog("room", null) else { val options = arrayOf<CharSequence>(activity.getString(R.string.live_report_anchor), activity.getString(R.string.live_report_room)); AlertDialog.Builder(activity).setTitle(R.string.live_report_target_title).setItems(options) { dialog, which -> activity.showReportDialog(if (which == 0) "anchor" else "room", null); dialog.dismiss() }.show() }; activity.startLiveTimer() }
            // Playback restarts from the reload control, and the control timer is restarted so the
            // controls stay visible.
            17 -> { val it = value as androidx.appcompat.widget.AppCompatImageView; activity.restartPlayback(); activity.startLiveTimer() }
            // Locking pins orientation to the current one, using the Android constants 1 for
            // portrait and 0 for landscape; unlocking leaves orientation alone. Each tap flips the
            // lock flag, so two taps return to the start state.
            18 -> { val it = value as androidx.appcompat.widget.AppCompatImageView; val controller = activity.playerStateController; val wasLocked = controller.locked; controller.locked = !wasLocked; if (!wasLocked) { controller.host.requestedOrientation = if (!controller.isLandscape()) 1 else 0; showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_7)) } else showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_8)); controller.refreshLockState(); activity.startLiveTimer() }
            // Turning barrage off also removes views already on screen, so no old comments keep
            // scrolling.
            19 -> { val it = value as androidx.appcompat.widget.AppCompatImageView; val controller = activity.playerStateController; val wasEnabled = controller.barrageEnabled; controller.barrageEnabled = !wasEnabled; if (wasEnabled) { controller.binding.barrageContainer.removeAllViews(); showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_9)) } else showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_10)); controller.refreshBarrageState(); activity.startLiveTimer() }
            // Rotation is refused while locked; otherwise it flips between portrait and landscape
            // based on the current state.
            20 -> { val it = value as androidx.appcompat.widget.AppCompatImageView; val controller = activity.playerStateController; if (controller.locked) showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_6)) else controller.host.requestedOrientation = if (controller.isLandscape()) 1 else 0; activity.startLiveTimer() }
            // Without a play URL there is nothing to float. The floating window starts only with
            // overlay permission; otherwise a confirm dialog leads to the permission request.
            21 -> { val it = value as androidx.appcompat.widget.AppCompatImageView; if (activity.playUrl.isBlank()) showToast(ResourceUtils.getString(R.string.livedetailactivity_code_text_5)) else if (Settings.canDrawOverlays(activity)) activity.startFloatingWindow() else CommonDialogShowUtils.showConfirmDialog(activity, ResourceUtils.getString(R.string.livedetailactivity_code_text_18), ResourceUtils.getString(R.string.livedetailactivity_code_text_19), activity::showFloatPermissionDialog); activity.startLiveTimer() }
            // Guest-only overlays route every tap to the sign-up prompt.
            22 -> { val it = value as androidx.constraintlayout.widget.ConstraintLayout; activity.showGuestPrompt() }
            23 -> { val it = value as androidx.constraintlayout.widget.ConstraintLayout; activity.showGuestPrompt() }
            24 -> { val it = value as androidx.appcompat.widget.AppCompatEditText; activity.showGuestPrompt() }
            25 -> { val it = value as androidx.appcompat.widget.AppCompatEditText; activity.showGuestPrompt() }
            // Follow is optimistic: the button changes at once, and the failure callback restores
            // the old state. Room values are read before launch so the request uses the state at
            // tap time.
            26 -> { val it = value as TextView; if (LiveDetailActivity.isGuest()) activity.showGuestPrompt() else { val nextFollowed = !activity.followed; activity.followed = nextFollowed; activity.updateFollowButton(); activity.refreshPrivateChat(); val viewModel = activity.viewModel; val anchorUid = activity.anchorId; val liveId = activity.liveId; val anchorName = activity.anchorName; val anchorAvatar = activity.anchorAvatarUrl; val liveTitle = activity.programTitle; val sportId = activity.sportId; val isReplay = activity.isReplay; val onFollowFailed = { activity.followed = !nextFollowed; activity.updateFollowButton(); activity.refreshPrivateChat() }; viewModel.launch(false, { onFollowFailed() }, { viewModel.followAnchor(nextFollowed, anchorUid, anchorName, anchorAvatar, liveId, liveTitle, sportId, isReplay, "LiveDetailActivity", "live_detail_follow") }) } }
            27 -> {
                val message = value as io.rong.imlib.model.Message
                // Only private messages are considered; chat room and group messages have no
                // effect here.
                if (message.conversationType == io.rong.imlib.model.Conversation.ConversationType.PRIVATE) {
                    // Without an anchor id there is no conversation to match, so the message is
                    // dropped.
                    val conversationId = activity.anchorId.takeIf { it > 0 }?.toString()
                    // Messages sent by the current user, by Rong id or cached user id, are
                    // skipped; the rest must be addressed to or sent by the anchor.
                    if (conversationId != null && message.senderUserId.orEmpty() != RongChatRoomManager.currentUserId && message.senderUserId.orEmpty() != UserCache.getInstance().getUser()?.id?.takeIf { it > 0 }?.toString().orEmpty() && (message.targetId == conversationId || message.senderUserId.orEmpty() == conversationId)) {
                        // Decoded private text is preferred, falling back to a plain text message
                        // body.
                        val content = RongGroupManager.privateTextContent(message).ifBlank { (message.content as? TextMessage)?.content.orEmpty() }
                        // Only a non-blank message triggers the UI update, which runs on the main
                        // thread.
                        if (content.isNotBlank()) activity.runOnUiThread(PrivateMessageAction(activity, 2))
                    }
                }
            }
            // Ordinal 1 yields a fragment only when chat is enabled and ordinal 4 only when lineup
            // is enabled; every other tab gets null, which the caller must handle.
            28 -> { val tab = value as LiveTab; val fq = activity.chatTabHolder; return when (tab.ordinal) { 1 -> if (fq.chatEnabled) fq.buildFragment(false, true) else null; 4 -> if (fq.lineupEnabled) fq.buildFragment(true, false) else null; else -> null } }
            else -> { val params = value as Map<*, *>; return activity.buildReportParams(params) }
        }
        // Side-effect branches fall through to here; only branch 28 and the default branch return
        // early with their own value.
        return Unit
    }
}
