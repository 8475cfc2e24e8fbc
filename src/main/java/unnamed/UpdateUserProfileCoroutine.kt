/*
 * Posts the nickname and intro to the user-edit endpoint. Review is marked pending only when the
 * reply's profilePendingReview is 1, and a null reply counts as not pending. saveResult is then
 * set to true.
 */
package unnamed

import com.drake.net.Post
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.model.UseInfo
import kotlinx.coroutines.CoroutineScope

suspend fun UpdateUserProfileCoroutine(vm: SportsNicknameViewModel, nickname: String, intro: String, scope: CoroutineScope) {
    val s = HostManager.currentHost + "/api" + "/user/edit"
    val info: UseInfo? = scope.Post<UseInfo>(s) {
        json("nickname" to nickname, "intro" to intro)
    }.await()
    vm.reviewPending.value = (info?.profilePendingReview ?: 0) == 1
    vm.saveResult.value = true
}
