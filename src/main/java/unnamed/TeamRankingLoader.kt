/*
 * Parses a team ranking list on Dispatchers.Default and shows it in the fragment only if the
 * fragment's selected key is unchanged.
 */
package unnamed

import com.dorvetor.qyty.ui.database.TeamRankingFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonElement

/**
 * 联赛排行列表在后台解析，仅当所选项未变化时回填到 Fragment。
 */
suspend fun TeamRankingLoader(
    fragment: TeamRankingFragment,
    selectedKey: String,
    data: JsonElement?
) {
    val list = withContext(Dispatchers.Default) {
        TeamRankingParser(fragment, selectedKey, data)
    }
    // Drops the result when the user has switched keys during parsing, so an older list cannot
    // replace the current one.
    if (fragment.selectedKey != selectedKey) return
    fragment.showRankingList(list)
}
