package unnamed

import com.dorvetor.qyty.data.FootballDetailParsed
import com.dorvetor.qyty.ui.event.FootballDetailBaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * Parses [payload] off the main thread, stores the results on the fragment and then hands
 * [payload] to [onDetailParsed].
 */
suspend fun FootballDetailBaseFragment<*, *>.footballDetailLoad(
    payload: FootballDetailParsed,
) {
        // Parsing runs on Default; the fields below are set after resuming in the caller's
        // context.
        val parsed = withContext(Dispatchers.Default) { FootballDetailLoader(this@footballDetailLoad, payload).load() }
        detailJson = parsed.lineup
        extras = @Suppress("UNCHECKED_CAST") (parsed.playerStats as Map<Int, JSONObject>)
        statsJson = parsed.trend
        eventsArray = parsed.incidents
        // loaded is set only after all four fields are assigned and before onDetailParsed, so the
        // callback sees complete state.
        loaded = true
        onDetailParsed(payload)
}
