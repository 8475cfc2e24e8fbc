package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.FootballDetailParsed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Loads the live football payload, stores it on the IO dispatcher, parses it on
// the default dispatcher and publishes the parsed result.
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "NewApi", "RedundantIf", "ProtectedInFinal", "RemoveEmptyParenthesesFromLambdaCall", "RemoveCurlyBracesFromTemplate")
suspend fun CoroutineScope.loadFootballMatchLive(
    viewModel: FootballDetailViewModel,
    matchId: String,
) {
    val url = "${concatThree(HostManager.currentHost, "/sport/v5", "/football/match/live")}?id=$matchId"
    // A null body becomes an empty string, so null and blank responses both stop here before
    // anything is saved.
    val content = Get<String?>(url).await() ?: ""
    if (content.isBlank()) return
    // The raw payload is saved before parsing, so it is stored even when parsing yields null.
    withContext(Dispatchers.IO) {
        SaveFootballDetailCoroutine(matchId, content)
    }
    val eventsParsed: FootballDetailParsed? = withContext(Dispatchers.Default) { viewModel.parseDetail(content) }
    if (eventsParsed != null) {
        viewModel.eventsLiveData.postValue(eventsParsed)
    }
}
