package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.WorldCupNativeMatch
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope

/**
 * Resolves a world cup match via GET
 * `/api/football/worldcup/match/resolve?fid=&home=&away=&match_time=`.
 * A match with a non-blank id is published as a match item; otherwise the
 * view model is told that no match was found.
 */
@Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS", "NewApi", "RedundantIf", "ProtectedInFinal", "RemoveEmptyParenthesesFromLambdaCall", "RemoveCurlyBracesFromTemplate")
suspend fun CoroutineScope.worldCupMatchResolver(
    fid: String,
    home: String,
    away: String,
    matchTime: String,
    viewModel: MatchViewModel,
) {
    // Trailing slashes are trimmed so appending the path never gives a double slash.
    val base = HostManager.getPrimaryHost().trimEnd('/')
    // Each value is form-encoded as UTF-8, so a space becomes "+" and "&" becomes "%26".
    val encFid = URLEncoder.encode(fid, "UTF-8")
    val encHome = URLEncoder.encode(home, "UTF-8")
    val encAway = URLEncoder.encode(away, "UTF-8")
    val encMatchTime = URLEncoder.encode(matchTime, "UTF-8")
    val url = base + "/api/football/worldcup/match/resolve?fid=" + encFid + "&home=" + encHome + "&away=" + encAway + "&match_time=" + encMatchTime
    val envelope = Get<WorldCupNativeMatch?>(url).await()
    val match = envelope
    // A null response and a blank matchId both count as not found, and nothing is posted to
    // stateLiveData.
    if (match == null || match.matchId.isBlank()) {
        viewModel.showMatchNotFound()
        return
    }
    viewModel.stateLiveData.postValue(match.toMatchItem())
}
