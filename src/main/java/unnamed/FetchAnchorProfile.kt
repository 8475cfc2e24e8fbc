/*
 * Requests an anchor's profile on the IO dispatcher and awaits it. Only when the response's uid
 * matches the requested one are the profile and a load state for that uid written to the view
 * model.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.drake.net.request.UrlRequest
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.qyty.data.AnchorProfileData
import com.dorvetor.qyty.data.AnchorProfileLoadState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** 拉取主播资料并更新资料与加载状态。 */
suspend fun CoroutineScope.fetchAnchorProfile(
    anchorUid: Long,
    viewModel: SportsNicknameViewModel
) {
    val endpoint = HostManager.currentHost + "/api" + "/anchor/profile"
    val params: UrlRequest.() -> Unit = { param("anchor_uid", anchorUid) }
    // With SupervisorJob in its context, the request's parent is not the scope's job, so its
    // failure does not cancel the calling scope.
    val deferred: Deferred<AnchorProfileData?> = NetDeferred(
        async(Dispatchers.IO + SupervisorJob()) { AnchorProfileFetcher(endpoint, null, params).fetchProfile(this) }
    )
    val profile = deferred.await()
    // A null profile fails this check too and so also ends in error.
    if (profile?.uid == anchorUid) {
        viewModel.anchorProfileData.value = profile
        viewModel.anchorProfileState.value = AnchorProfileLoadState(uid = anchorUid)
    } else {
        error("主播资料响应无效")
    }
}
