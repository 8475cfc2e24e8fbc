/*
 * Loads a page of follow relations for SportsNicknameViewModel and publishes it. loadRelations
 * picks the follower URL or the follow URL, fetches the page on the IO dispatcher and rewrites
 * each item's follow flags before writing stateQ. pageAllFollow and pageRelationList launch these
 * loads, each passing a lambda that clears the state it will fill.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.UserRelationPageData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

private suspend fun SportsNicknameViewModel.loadRelations(scope: CoroutineScope, fans: Boolean, page: Int, limit: Int) {
        val url = if (fans) {
            HostManager.getCurrentHost() + "/api" + "/follow" + "/follower"
        } else {
            HostManager.getCurrentHost() + "/api" + "/follow"
        }
        val block: com.drake.net.request.UrlRequest.() -> Unit = { param("page", page); param("limit", limit) }
        // Passing a SupervisorJob makes it, rather than the scope's job, the parent of this async.
        // A result of another type fails the cast with ClassCastException.
        val result = NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            fetchUserRelationPageSuspend(url, null, block)
        }).await() as UserRelationPageData
        if (fans) {
            // In the follower list, an item is marked followed (1) only if its id is in the
            // related-user ids. In the followed list below, every item is 1. isFollowCamel is
            // always reset to 0.
            val followedIds = fetchRelatedUserIds()
            stateQ.value = result.copy(
                list = result.list.map { item ->
                    item.copy(isFollow = if (followedIds.contains(item.id)) 1 else 0, isFollowCamel = 0)
                }
            )
        } else {
            stateQ.value = result.copy(
                list = result.list.map { item ->
                    item.copy(isFollow = 1, isFollowCamel = 0)
                }
            )
        }
    }

fun SportsNicknameViewModel.pageAllFollow(page: Int, pageSize: Int) = launch(false, { stateQ.value = null }) { loadRelations(this, false, page, pageSize) }

/** Fans load the follower page (stateQ); the anchor tab loads the followed anchors' page (anchorListPage, loadAnchorListPage). */
fun SportsNicknameViewModel.pageRelationList(page: Int, pageType: String) = launch(false, { if (pageType == "fans") stateQ.value = null else anchorListPage.value = null }) {
    // Any pageType other than "fans" loads the anchor page, and both branches use a page size of
    // 20.
    if (pageType == "fans") {
        loadRelations(this, true, page, 20)
    } else {
        loadAnchorListPage(this@pageRelationList, page, 20)
    }
}
