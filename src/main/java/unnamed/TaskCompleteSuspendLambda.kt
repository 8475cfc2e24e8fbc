/*
 * Posts an app callback marking an external points task complete, publishes that result, and then
 * fetches the points center and publishes it. Both requests run in sequence, so the points reload
 * starts only after the callback result has been posted.
 */
package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Reports a completed external points task, then reloads the points center.
 */
class TaskCompleteSuspendLambda(
    private val viewModel: SportsNicknameViewModel,
    private val code: String,
    private val completionToken: String,
    private val sourcePackage: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The host is read from HostManager each time invoke runs, so the URL follows the current
        // host.
        val requestUrl = MiscUtils.concatThree(
            HostManager.currentHost,
            "/api",
            "/points/task/app-callback",
        )
        val body = CallbackBody(code, completionToken, sourcePackage, 0)
        // A new SupervisorJob is passed in the context, so the request coroutine's parent is that
        // job rather than the job of scope. The caller still suspends in await until the result
        // arrives.
        val result = NetDeferred(
            scope.async(
                Dispatchers.IO + SupervisorJob(),
                block = PostPointExternalTaskCompleteCall(requestUrl, null, body, null),
            ),
        ).await()
        // The result is posted before the second request begins. If the callback request throws,
        // the exception leaves invoke and the points center is not reloaded.
        viewModel.taskCompleteState.postValue(result)
        val pointsState = viewModel.pointsCenterState
        val pointsUrl = MiscUtils.concatThree(HostManager.currentHost, "/api", "/points/center")
        val points = NetDeferred(
            scope.async(
                Dispatchers.IO + SupervisorJob(),
                block = PointsCenterGetCall(pointsUrl, null, null, null),
            ),
        ).await()
        pointsState.postValue(points)
    }
}
