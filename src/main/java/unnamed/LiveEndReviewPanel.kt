/*
 * Builds and runs a bottom-sheet dialog where a viewer rates a finished live. show() inflates the
 * binding, links each button to a numbered ReviewDialogHandler kind, draws the tag chips and star
 * rows, and opens the sheet on the summary page. Star and chip taps rebuild their views from panel
 * state instead of patching them, so what is shown comes from teamScore, serviceScore,
 * selectedTags and tagOptions. showState keeps one of the three pages visible and fills the
 * next-live reservation box when the success page appears.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import com.dorvetor.tybase.utils.UrlUtils
import com.dorvetor.tybase.utils.loadImg
import android.view.View
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.qyty.databinding.DialogLiveEndReviewBinding
import com.dorvetor.qyty.ui.live.LiveDetailActivity
import com.dorvetor.qytyxm.R
import com.dorvetor.tybase.utils.click
import com.dorvetor.tybase.utils.dp
import com.dorvetor.tybase.utils.gone
import com.dorvetor.tybase.utils.visible
import java.util.Locale

/**
 * Bottom-sheet panel for rating a finished live: team and service scores, tag chips, and a
 * reservation box for the next live. The three pages are switched by ReviewStatus.
 */
class LiveEndReviewPanel(
    val activity: LiveDetailActivity,
    private val matchId: Int,
    sportCode: String,
    teamName: String,
    teamId: Int,
    opponentId: Int,
    private val sportType: Int,
    private val animTeamName: String,
    var reviewData: ReserveInfo?,
    val onReserve: () -> Unit,
    private val onShare: () -> Unit,
    private val onDismiss: () -> Unit,
    private val onSuccess: () -> Unit
) {
    /**
     * Both stay null until show() runs, and the render helpers return early while binding is null.
     */
    @JvmField var dialog: AppDialog? = null
    @JvmField var binding: DialogLiveEndReviewBinding? = null
    /**
     * These defaults mean scoreText shows the good label for the team row and the normal label for
     * the service row before any tap.
     */
    @JvmField var firstRating = 4
    @JvmField var secondRating = 3
    /**
     * teamScore and serviceScore are aliases, so a write through either name changes firstRating
     * or secondRating.
     */
    private var teamScore get() = firstRating; set(value) { firstRating = value }
    private var serviceScore get() = secondRating; set(value) { secondRating = value }
    /**
     * selectedTags drives the anchor-reason grid and tagOptions drives the watch-reason grid, and
     * each is read when chips are drawn to mark the active ones.
     */
    @JvmField var selectedTags = listOf<String>()
    @JvmField var tagOptions = listOf<String>()
    var submitted = false
    /**
     * While this is true, bindReservation disables the reserve button and its click ignores taps.
     */
    var busy = false
    /**
     * dismiss() sets this, so onDismiss runs at most once while it stays true.
     */
    @JvmField var dismissed = false

    // The review form as ReviewDialogHandler reads it: the room, its match and sport, and where a review goes.
    @JvmField val context: Context = activity
    @JvmField var submitting = false
    /**
     * Read from the activity once, when the panel is constructed.
     */
    @JvmField var liveId = activity.liveId
    @JvmField val feedbackSource = matchId
    @JvmField val feedbackExtra = sportCode
    @JvmField val onSubmit: (Any?, Any?, Any?) -> Any? = LiveDetailHandler(activity, 0)
    /**
     * onClosed is the same callback as onSuccess.
     */
    @JvmField val onClosed: () -> Unit = onSuccess
    private val summaryName = teamName

    fun dismiss() {
        // A second call returns here without calling onDismiss again.
        if (dismissed) return
        dismissed = true
        onDismiss()
    }

    /** Opens the sheet on its summary page; every button runs its ReviewDialogHandler kind. */
    fun show() {
        // Each call makes a new binding and dialog, which replace any earlier ones in binding and
        // dialog.
        val current = DialogLiveEndReviewBinding.inflate(LayoutInflater.from(activity))
        // binding is stored before the render calls below because they return early while it is
        // null.
        binding = current
        val sheet = AppDialog(activity)
        dialog = sheet
        sheet.setContentView(current.root)
        sheet.setOnDismissListener(DismissClearer(0, this))
        current.tvSummaryAnchorName.text = summaryName
        current.ivSummaryAnchorAvatar.loadImg(UrlUtils.fullUrl(activity.anchorAvatarUrl), R.mipmap.ic_logo, true)
        current.tvSummaryFollowers.text = formatCount(activity.sportId)
        current.tvSummarySessions.text = formatCount(activity.durationSec)
        // Any sport code other than basketball, matched case-insensitively, shows the football
        // abbreviation.
        current.tvSummaryTagSport.text = activity.getString(
            if (feedbackExtra.equals("basketball", true)) R.string.live_end_review_basketball_abbr else R.string.live_end_review_football_abbr
        )
        current.tvSubmit.text = activity.getString(R.string.live_end_review_form_submit)
        // Each view is paired with the ReviewDialogHandler kind that its tap runs, so tvSubmit
        // runs kind 7 and tvSummaryGoReview runs kind 17, and the handler always gets null as its
        // argument.
        listOf(current.tvClose to 0, current.tvLater to 5, current.tvCloseSummary to 6, current.tvSubmit to 7, current.tvReturnLive to 12,
            current.tvDone to 13, current.tvSummaryLater to 16, current.tvSummaryGoReview to 17).forEach { (view, kind) ->
            view.click { ReviewDialogHandler(this, kind).invoke(null) }
        }
        // Chips and stars are drawn before sheet.show(), so the first page appears already filled
        // in.
        renderReasonTags()
        bindScores()
        showState(ReviewStatus.SUMMARY)
        sheet.show()
    }

    private fun renderReasonTags() {
        val current = binding ?: return
        // The option list is read from a string array resource on every render, and selectedTags
        // supplies the active set.
        renderTags(current.gridAnchorReasons, arrayListOf(*activity.resources.getStringArray(R.array.live_end_review_anchor_reasons)), { selectedTags }) {
            // The toggled list goes to ReviewDialogHandler kind 3, and then both grids are rebuilt
            // so the chip colours follow whatever selection the panel holds afterwards.
            ReviewDialogHandler(this, 3).invoke(it)
            renderReasonTags()
        }
        renderTags(current.gridWatchReasons, arrayListOf(*activity.resources.getStringArray(R.array.live_end_review_watch_reasons)), { tagOptions }) {
            // Same pattern as the anchor grid, using tagOptions and handler kind 4.
            ReviewDialogHandler(this, 4).invoke(it)
            renderReasonTags()
        }
    }

    /** The keyboard goes before the sheet does. */
    fun beforeDismiss() {
        // Uses the content box's window token, and does nothing when binding or etContent is null.
        binding?.etContent?.let { (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(it.windowToken, 0) }
    }

    /**
     * Redraws the star rows and score labels from the current scores.
     */
    fun updateState() = bindScores()

    fun showStep(step: ReviewStep) = showState(step)

    private fun renderTags(
        layout: GridLayout,
        options: ArrayList<String>,
        selected: () -> List<String>,
        onChanged: (List<String>) -> Unit
    ) {
        // Clearing the grid first makes repeated calls replace the chips instead of appending new
        // ones.
        layout.removeAllViews()
        options.forEach { option ->
            val chip = TextView(activity).apply {
                minHeight = 27.dp
                gravity = Gravity.CENTER
                text = option
                textSize = 12f
                setPadding(4.dp, 0, 4.dp, 0)
                layoutParams = GridLayout.LayoutParams().apply {
                    // A zero width with a column weight of 1 gives every chip an equal share of
                    // its row.
                    width = 0
                    height = GridLayout.LayoutParams.WRAP_CONTENT
                    columnSpec = GridLayout.spec(GridLayout.UNDEFINED, 1f)
                    setMargins(4.dp, 3.dp, 4.dp, 3.dp)
                }
                click {
                    // Toggle this option in the current selection
                    val current = selected()
                    onChanged(if (current.contains(option)) current - option else current + option)
                }
                // A chip's active look is fixed when it is built, which is why every change
                // rebuilds the grid.
                val active = selected().contains(option)
                setBackgroundResource(
                    if (active) R.drawable.bg_live_end_review_chip_selected else R.drawable.bg_live_end_review_chip
                )
                setTextColor(ContextCompat.getColor(activity,
                    if (active) R.color.live_end_review_primary else R.color.live_end_review_text_secondary
                ))
            }
            layout.addView(chip)
        }
    }

    private fun bindScores() {
        val current = binding ?: return
        // Each tap stores the new score and calls bindScores again, redrawing all four rows so the
        // 20dp summary stars and the 22dp form stars stay in step.
        renderStars(current.layoutSummaryAnchorStars, teamScore, 20) { teamScore = it; bindScores() }
        renderStars(current.layoutSummaryWatchStars, serviceScore, 20) { serviceScore = it; bindScores() }
        renderStars(current.layoutAnchorStars, teamScore, 22) { teamScore = it; bindScores() }
        renderStars(current.layoutWatchStars, serviceScore, 22) { serviceScore = it; bindScores() }
        current.tvFormAnchorScoreText.text = scoreText(teamScore)
        current.tvFormWatchScoreText.text = scoreText(serviceScore)
    }

    private fun renderStars(
        layout: LinearLayout,
        score: Int,
        size: Int,
        onSelected: (Int) -> Unit
    ) {
        layout.removeAllViews()
        // There are five stars, and star n is active when n <= score, so a score of 3 lights stars
        // 1 to 3 and a score of 0 lights none.
        repeat(5) { index ->
            val star = index + 1
            layout.addView(ImageView(activity).apply {
                setImageResource(
                    if (star <= score) R.drawable.ic_live_end_review_star_active
                    else R.drawable.ic_live_end_review_star_inactive
                )
                scaleType = ImageView.ScaleType.FIT_CENTER
                layoutParams = LinearLayout.LayoutParams(size.dp, size.dp).apply {
                    // Only stars after the first get an 8dp left gap.
                    if (index > 0) leftMargin = 8.dp
                }
                // Tapping star n reports n, so tapping the current top star keeps the same score.
                click { onSelected(star) }
            })
        }
    }

    fun bindReservation(current: DialogLiveEndReviewBinding) {
        val data = reviewData
        val reserveCount = data?.reserveCount ?: 0
        // The box is hidden when there is no data, reserveCount is zero or negative, or the title
        // is blank; for example, reserveCount 0 hides it even when a title is present.
        if (data == null || reserveCount <= 0 || data.title.isBlank()) {
            current.layoutSuccessNextLive.gone()
            return
        }
        val reserved = data.reserved
        current.layoutSuccessNextLive.visible()
        current.tvNextLiveTitle.text = data.title
        current.tvNextLiveTime.text = activity.getString(
            R.string.live_end_review_next_live_time_format,
            data.preStartTime.takeIf { it.isNotBlank() } ?: activity.getString(R.string.live_end_review_next_live_time_pending)
        )
        current.tvNextLiveSport.text = if (data.preSportType.equals("basketball", ignoreCase = true)) activity.getString(R.string.live_end_review_basketball_abbr)
        else activity.getString(R.string.live_end_review_football_abbr)
        current.tvReserveNextLive.text = activity.getString(
            if (reserved) R.string.live_end_review_success_reserved else R.string.live_end_review_success_reserve_action
        )
        // The button is enabled only when the next live is not yet reserved and busy is false.
        current.tvReserveNextLive.isEnabled = !reserved && !busy
        // The click checks busy again, because isEnabled only reflects busy at the moment of
        // binding.
        current.tvReserveNextLive.click { if (!busy) onReserve() }
    }

    fun showState(state: ReviewStatus) {
        val current = binding ?: return
        // For any state, only the matching page is VISIBLE and the other two are GONE.
        current.layoutSummary.visibility = if (state == ReviewStatus.SUMMARY) View.VISIBLE else View.GONE
        current.layoutForm.visibility = if (state == ReviewStatus.FORM) View.VISIBLE else View.GONE
        current.layoutSuccess.visibility = if (state == ReviewStatus.SUCCESS) View.VISIBLE else View.GONE
        when (state) {
            // Entering SUCCESS rebinds the reservation box, so it reflects the current reviewData.
            ReviewStatus.SUCCESS -> bindReservation(current)
            else -> Unit
        }
    }

    private fun scoreText(score: Int) = activity.getString(
        when {
            score >= 5 -> R.string.live_end_review_score_excellent
            score >= 4 -> R.string.live_end_review_score_good
            score >= 3 -> R.string.live_end_review_score_normal
            score >= 2 -> R.string.live_end_review_score_bad
            else -> R.string.live_end_review_score_terrible
        }
    )

    companion object {
        // Values under 10000 are returned unchanged as digits, and larger values are shown in
        // units of 10000 with a 万 suffix.
        @JvmStatic
        fun formatCount(value: Int): String = if (value < 10000) value.toString() else {
            // For example, 123456 gives 12.3456 and prints as 12.3万, while 1500000 gives 150 and
            // prints as 150万 with no decimal.
            val wan = value / 10000.0
            // Locale.CHINA keeps the decimal point as '.', which the replace relies on to drop a
            // trailing .0; for example, 20000 formats as 2.0万 and becomes 2万.
            String.format(Locale.CHINA, if (wan >= 100) "%.0f万" else "%.1f万", wan)
                .replace(".0万", "万")
        }
    }
}
