/*
 * Sends a follow or unfollow for one user to the current host, waits for the reply, then updates
 * the view model's cached set of followed ids and posts a success result. `isFollowed` is the
 * state being requested: true hits `/add`, false hits `/remove`. `requestFollow` runs the job in a
 * fresh coroutine scope. `onFollowError` reports a failed attempt with the same user and
 * direction.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.UserFollowActionResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

class FollowRequestJob(
    private var isFollowed: Boolean,
    private var sportsNicknameViewModel: SportsNicknameViewModel,
    private var userId: Int
) {
    suspend fun run(scope: CoroutineScope) {
        val url = if (this@FollowRequestJob.isFollowed) {
            HostManager.getCurrentHost() + "/api" + "/follow" + "/add"
        } else {
            HostManager.getCurrentHost() + "/api" + "/follow" + "/remove"
        }
        val requestParams = AnchorUidRequestParams(anchorUid = userId)

        // The new `SupervisorJob` becomes the parent of this `async`, so the request runs on IO
        // outside the scope's own job tree. Because `await` suspends until it finishes, the cache
        // update below happens only after the request completes and is skipped if it throws.
        NetDeferred(scope.async(Dispatchers.IO + SupervisorJob()) {
            return@async PostStringRequest(
                url, tag = null, block = requestParams
            ).run(this)
        }).await()
        val currentIds = this.sportsNicknameViewModel.userIds
        // A null cache stays null rather than being created here. Otherwise the ids are copied
        // into a fresh set, so adding an id that is already there or removing one that is absent
        // leaves it unchanged.
        val userIds = if (currentIds != null) {
            val userIds = currentIds.toMutableSet()
            if (this.isFollowed) {
                userIds.add(this.userId)
                userIds
            } else {
                userIds.remove(this.userId)
                userIds
            }
        } else null
        this.sportsNicknameViewModel.userIds = userIds
        // The success flag is true; failures are reported separately through `onFollowError` with
        // false.
        this.sportsNicknameViewModel.followActionResult.postValue(UserFollowActionResult(this.userId, this.isFollowed, true))
    }
}

suspend fun SportsNicknameViewModel.requestFollow(userId: Int, follow: Boolean) = kotlinx.coroutines.coroutineScope { FollowRequestJob(follow, this@requestFollow, userId).run(this) }

/**
 * Sets the value directly instead of posting it as the success path does.
 */
fun SportsNicknameViewModel.onFollowError(userId: Int, follow: Boolean) { followActionResult.value = com.dorvetor.qyty.data.UserFollowActionResult(userId, follow, false) }
