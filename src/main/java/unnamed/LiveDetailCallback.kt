/*
 * Works as a zero-argument function that runs one LiveDetailActivity action chosen by caseId, so
 * one class can stand in for many separate lambdas. Some cases build helpers such as the stats
 * reporter, overlay, panels and player controls, and pass them further LiveDetailCallback
 * instances as callbacks. Other cases toggle playback flags, start timers or return activity
 * properties. Cases 6 and 7 form a pair: 6 records whether playback was running and pauses it, and
 * 7 restores it.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import com.dorvetor.qyty.data.RegistrationPromptStore
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.tybase.utils.visible

/**
 * Runs one of several LiveDetailActivity callbacks, chosen by [caseId].
 */
class LiveDetailCallback(
    @JvmField val activity: LiveDetailActivity,
    @JvmField val caseId: Int
) : Function0<Any?> {
    override fun invoke(): Any? {
      // Ids with no case of their own reach the else branch that cancels refreshJob. This includes
      // 29, which case 26 passes to LivePlayerControls.
      return when (caseId) {
        0 -> activity.buildReportParams(MapUtils.of(
        ValuePair("stream_type", "anchor_live")
      ))
        1 -> activity.onPlaybackError("start_timeout_to_hls")
        2 -> activity.onPlaybackError("long_buffering_to_hls")
        3 -> MapUtils.of(ValuePair("live_id", activity.liveId.toString()),
      ValuePair("anchor_uid", activity.anchorId.toString()),
      ValuePair("class_id", activity.shareCount.toString()),
      ValuePair("stream_type", "anchor_live"))
        4 -> activity.loginPromptPolicy
        5 -> activity.canChatAsGuest()
        6 -> {
      val ctrl = activity.mediaController
      // With no controller there is nothing to pause, so the player is only marked as suspended.
      if (ctrl == null) {
        activity.playerSuspended = true
        return Unit
      }
      activity.playerSuspended = false
      // Saved so that case 7 resumes only if playback was running before the pause.
      activity.resumeAfterDialog = ctrl.playWhenReady
      ctrl.playWhenReady = false
    }
        7 -> {
      val ctrl = activity.mediaController
      if (ctrl == null) {
        activity.resumeAfterDialog = false
        activity.playerSuspended = false
        return Unit
      }
      // Resuming is skipped when the activity is finishing or destroyed, but both flags are
      // cleared either way.
      if (activity.resumeAfterDialog && !activity.isFinishing && !activity.isDestroyed) {
        ctrl.playWhenReady = true
      }
      activity.resumeAfterDialog = false
      activity.playerSuspended = false
    }
        8 -> {
      // The pending watch-save job is cancelled on every path, even when a later check returns
      // early.
      activity.watchSaveJob?.cancel()
      activity.watchSaveJob = null
      if (!activity.canChatAsGuest()) return Unit
      if (!activity.loginPromptPolicy.enabled) return Unit
      if (!LiveDetailActivity.isRegistrationPromptEnabled()) return Unit
      if (activity.isFinishing || activity.isDestroyed) return Unit
      // watchMs is reset and saved before the region and lifecycle checks, so this happens even
      // when no registration check is scheduled.
      activity.watchMs = 0L
      activity.saveWatchDuration()
      if (RegionFlags.isXiaomiAllowed() && !RegistrationPromptStore.shouldShowLiveClosablePrompt()) return Unit
      if (!activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) return Unit
      activity.scheduleRegistrationCheck()
    }
        9 -> LiveRoomStateHolder(LiveDetailLazyProvider(activity, 17))
        10 -> LiveRoomController(LiveDetailHandler(activity, 29), LiveDetailLazyProvider(activity, 8), activity.getRoomControllerSource())
        // Cases 0, 1 and 2 give this reporter its report parameters and its two playback-error
        // reasons.
        11 -> PlaybackStatsReporter(activity, LifecycleScopeUtils.scopeOf(activity), LiveDetailLazyProvider(activity, 19),
      LiveDetailCallback(activity, 0), LiveDetailCallback(activity, 1), LiveDetailCallback(activity, 2), ValueSupplier(20))
        12 -> LiveRoomLifecycleBinder(activity.lifecycle, LifecycleScopeUtils.scopeOf(activity), activity.roomController,
      LiveRoomCollectBlock(activity, null))
        13 -> LiveOverlayController(activity, activity.binding, ValueSupplier(activity, 24),
      LiveDetailLazyProvider(activity, 0), LiveDetailLazyProvider(activity, 1), LiveDetailListener(activity, 0))
        14 -> LiveInfoPanel(activity, activity.binding, LiveDetailLazyProvider(activity, 10), LiveDetailLazyProvider(activity, 11))
        15 -> LiveBottomPanel(activity, activity.binding, activity.getBottomPanelSource(), LiveDetailLazyProvider(activity, 3))
        16 -> {
      activity.visitedLiveIds.add(activity.liveId)
      Unit
    }
        17 -> {
      activity.floatingWindowActive = false
      activity.mediaController?.playWhenReady = false
      activity.finish()
    }
        18 -> activity.reloadLiveRoom()
        // Case 3 supplies the page parameters: the live id, the anchor uid, the share count under
        // class_id, and the stream type.
        19 -> PageTracker(activity, "LiveDetailActivity", "live_room", LiveDetailCallback(activity, 3))
        20 -> { activity.mediaController?.playWhenReady = false }
        21 -> {
      // Playback resumes only when no overlay is showing and playerSuspended is false.
      if (!activity.isOverlayShowing() && !activity.playerSuspended) {
        activity.mediaController?.playWhenReady = true
      }
      Unit
    }
        22 -> activity.showGuestPrompt()
        23 -> activity.startLiveTimer()
        24 -> {
      // Works as a toggle. A tap while the controls are visible hides the chat panel instead.
      // Otherwise the controls are shown, synced with the player, and startLiveTimer is called.
      if (activity.controlsVisible) {
        activity.hideChatPanel()
        return Unit
      }
      activity.controlsVisible = true
      activity.binding.layoutVideoControls.visible()
      LivePlayerControls.syncWithPlayer(activity.seekController)
      activity.startLiveTimer()
    }
        25 -> activity.startLiveTimer()
        // Cases 27 and 28 give the controls the current media controller and the visibility flag.
        26 -> LivePlayerControls(activity.binding, LifecycleScopeUtils.scopeOf(activity),
      LiveDetailCallback(activity, 27), LiveDetailCallback(activity, 28), LiveDetailCallback(activity, 29),
      activity::startLiveTimer)
        27 -> activity.mediaController
        28 -> activity.controlsVisible
        else -> {
      activity.refreshJob?.cancel()
      activity.refreshJob = null
    }
      }
    }
    
}
