package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorvetor.tybase.R

/** Colours of the schedule and live match card redesigns, shared by the match list rows. */
object CardStyler {
    /**
     * Resolves the colour against the view's own context, so the colour follows that view's theme.
     */
    private fun TextView.tint(res: Int) = setTextColor(ContextCompat.getColor(context, res))
    /**
     * The start value is a colour resource id, applied as a solid background colour.
     */
    private fun shell(card: View, start: Int, header: TextView, headerColor: Int) {
        card.setBackgroundColor(ContextCompat.getColor(card.context, start))
        header.tint(headerColor)
    }
    /**
     * Schedule cards pair the schedule start colour for the background with the date text colour
     * for the header.
     */
    fun styleScheduleCard(root: View, card: View, header: TextView) = shell(card, R.color.match_schedule_card_start, header, R.color.match_schedule_date_text)
    fun styleScheduleLeague(tv: TextView) = tv.tint(R.color.match_schedule_chip_text)
    fun styleScheduleTime(tv: TextView) = tv.tint(R.color.match_schedule_time_text)
    fun styleScheduleStatus(tv: TextView) = tv.tint(R.color.match_text_secondary)
    /**
     * Live cards use the live league text colour for the header, the same colour styleLiveLeague
     * gives the league label.
     */
    fun styleLiveCard(root: View, card: View, header: TextView) = shell(card, R.color.match_live_card_start, header, R.color.match_live_league_text)
    fun styleLiveLeague(tv: TextView) = tv.tint(R.color.match_live_league_text)
    fun styleLiveTime(tv: TextView) = tv.tint(R.color.match_live_meta_text)
    fun styleLiveStatus(tv: TextView) = tv.tint(R.color.match_live_status_text)
    fun styleLiveTeam(tv: TextView) = tv.tint(R.color.match_live_team_text)
    fun styleLiveFollow(tv: TextView) = tv.tint(R.color.match_live_accent)
    /** Tints the text cells of an anchor strip; avatar cells keep their images. */
    fun tintAnchors(container: ViewGroup, colorRes: Int) {
        // The safe cast skips children that are not TextViews, and only direct children of the
        // container are visited.
        for (i in 0 until container.childCount) (container.getChildAt(i) as? TextView)?.tint(colorRes)
    }
}
