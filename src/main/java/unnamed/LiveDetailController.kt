package unnamed

import android.animation.ObjectAnimator
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import com.dorvetor.qyty.ui.live.LiveDetailChatFragment
import com.dorvetor.qyty.databinding.ActivityLiveDetailBinding

/**
 * The live room's notice box under the video (the room's chatPanel): it shows the room notice on the chat tab,
 * sized to one or two lines and scrolling through longer text (LiveDetailLayoutTask), and hides while the video
 * fills the screen ([isHidden]) or after the user closed it.
 */
class LiveDetailController(
    private val binding: ActivityLiveDetailBinding? = null,
    @JvmField val isHidden: () -> Any? = { false },
) {
    /** The room's page as the notice sees it: which tab is on screen. */
    class PageState { @JvmField var sourceType = LiveSourceType.CHAT }
    class Page { @JvmField val state = PageState() }

    @JvmField val page = Page()
    @JvmField var released = false
    @JvmField var noticeAnimator: ObjectAnimator? = null
    private var notice = ""
    private var panelShown = true

    /**
     * Drops surrounding spaces and the sentence punctuation a URL run took along at its end, so
     * "www.a.com." gives "www.a.com".
     */
    fun normalizeUrl(raw: String): String = raw.trim().trimEnd('.', ',', ';', ':', '!', '?')

    /** Shows [text] with its web addresses as links (DispatchLambda 0). */
    fun setNotice(text: String) {
        notice = text.trim()
        val spanned = SpannableString(notice)
        LiveDetailChatFragment.URL_PATTERN.findAll(notice).mapNotNull { DispatchLambda(0, this)(it) as NoticeLink? }
            .forEach { spanned.setSpan(URLSpan(it.url), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        binding?.tvNotice?.text = spanned
        binding?.tvNotice?.movementMethod = LinkMovementMethod.getInstance()
        refresh()
    }

    /** Closes the box (the close button, landscape); [restorePanel] opens it again. */
    fun setPanelShown(shown: Boolean) {
        panelShown = shown
        refresh()
    }

    fun restorePanel() = setPanelShown(true)

    /** Shows the box for a notice on the chat tab, then sizes it and starts its scroll. */
    fun refresh() {
        val binding = binding ?: return
        noticeAnimator?.cancel()
        noticeAnimator = null
        val show = !released && panelShown && notice.isNotBlank() && page.state.sourceType == LiveSourceType.CHAT && isHidden() != true
        binding.layoutNotice.visibility = if (show) View.VISIBLE else View.GONE
        if (show) binding.scrollNotice.post(LiveDetailLayoutTask(this, binding, 0))
    }

    fun release() {
        released = true
        noticeAnimator?.cancel()
    }
}
