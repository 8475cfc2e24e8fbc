/*
 * Fetches a basketball team's squad by awaiting a GET on the current host's team path plus
 * "/<teamId>/squad".
 */
package unnamed

import com.drake.net.Get
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.coroutineScope

suspend fun FetchTeamSquadTask(teamId: Int): Any? = coroutineScope {
    val root = HostManager.getCurrentHost()
    val prefix = MiscUtils.concatThree(root, "/api", "/data/basketball/team")
    val url = "$prefix/$teamId/squad"
    Get<Any?>(url).await()
}
