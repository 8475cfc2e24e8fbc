package unnamed

import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.databinding.FragmentFootballDetailBinding
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Parses [payload] off the main thread, stores the results on the fragment and then hands
 * [payload] to [onDetailParsed].
 */
suspend fun FootballDetailBaseFragment<FootballDetailViewModel, FragmentFootballDetailBinding>.footballDetailLoad(
    payload: FootballDetailParsed,
) {
        // Parsing runs on Default; the fields below are set after resuming in the caller's
        // context.
        val parsed = withContext(Dispatchers.Default) { parseDetail(payload) }
        detailJson = parsed.jsonString
        extras = parsed.match
        statsJson = parsed.type
        eventsArray = parsed.media
        // loaded is set only after all four fields are assigned and before onDetailParsed, so the
        // callback sees complete state.
        loaded = true
        onDetailParsed(payload)
}
