package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.dorvetor.qyty.data.MatchItem

/** Diff of two match lists: same row by match id (else league, teams and time), same content by equality. */
class ReplaceModelsTask(private val old: List<MatchItem>, private val new: List<MatchItem>, private val host: Any) : DiffUtil.Callback() {
    private fun key(m: MatchItem) = m.matchId.ifBlank { "${m.league}|${m.homeTeam}|${m.awayTeam}|${m.time}" }
    override fun getOldListSize() = old.size
    override fun getNewListSize() = new.size
    override fun areItemsTheSame(o: Int, n: Int) = key(old[o]) == key(new[n])
    override fun areContentsTheSame(o: Int, n: Int) = old[o] == new[n]
}
