package unnamed

import androidx.lifecycle.Lifecycle
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding
import com.dorvetor.qyty.ui.live.LiveDetailActivity

// Parts of the live room built lazily by LiveDetailCallback cases 9, 10 and 12 to 15. The room controller,
// the info panel and the bottom panel act; the others hold the inputs they are built with.

class LiveRoomStateHolder(@JvmField val anchorIdProvider: () -> Any?)

/** Books the anchor's next live offered by the end-of-live review (LiveDetailHandler's booking kind). */
class LiveRoomController(
    @JvmField val actionHandler: LiveDetailHandler,
    @JvmField val liveIdProvider: () -> Any?,
    @JvmField val source: Any?,
) {
    fun reserve(info: ReserveInfo, onDone: () -> Unit, onMessage: (String) -> Unit) {
        actionHandler.invoke(info, onDone, onMessage)
    }
}

class LiveRoomLifecycleBinder(
    @JvmField val lifecycle: Lifecycle,
    @JvmField val scope: LifecycleScope,
    @JvmField val controller: LiveRoomController,
    @JvmField val collectBlock: LiveRoomCollectBlock,
)

class LiveRoomCollectBlock(@JvmField val activity: LiveDetailActivity, @JvmField val completion: Any?)

class LiveDetailListener(@JvmField val activity: LiveDetailActivity, @JvmField val kind: Int)

class LiveOverlayController(
    @JvmField val activity: LiveDetailActivity,
    @JvmField val binding: ActivityLiveDetailBinding,
    @JvmField val guestCheck: () -> Any?,
    @JvmField val fullscreenCheck: () -> Any?,
    @JvmField val refresh: () -> Any?,
    @JvmField val listener: LiveDetailListener,
)

/** The room's tab bar under the video: hidden while the video fills the screen, the current tab marked. */
class LiveInfoPanel(
    @JvmField val activity: LiveDetailActivity,
    @JvmField val binding: ActivityLiveDetailBinding,
    @JvmField val fullscreenCheck: () -> Any?,
    @JvmField val currentTabProvider: () -> Any?,
) {
    fun refresh() {
        binding.layoutTabBar.visibility = if (fullscreenCheck() == true) android.view.View.GONE else android.view.View.VISIBLE
        activity.chatPanel.page.state.sourceType = currentTabProvider() as LiveSourceType
    }
}

/** The room's comment bar: shown on the chat tab in portrait (its refreshInputBar). */
class LiveBottomPanel(
    @JvmField val activity: LiveDetailActivity,
    @JvmField val binding: ActivityLiveDetailBinding,
    @JvmField val source: Any?,
    @JvmField val refreshInputBar: () -> Any?,
) {
    fun refresh() {
        refreshInputBar()
    }
}
