/*
 * Posts a report for one group and calls onResult(true) once the request completes. The request is
 * started with async on the IO dispatcher and then awaited. label records whether the coroutine is
 * at its start or resuming after that await. A failed request rethrows from the resume branch, so
 * onResult is never called with false here.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/** Reports a group with the given reason and reports success to [onResult]. */
internal class ReportGroupCoroutine(
    @JvmField val groupId: Long,
    completion: Continuation<*>?,
    @JvmField val onResult: (Boolean) -> Unit,
    @JvmField val reason: String,
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    private var scopeArg: Any? = null
    private var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val coroutine = ReportGroupCoroutine(groupId, completion, onResult, reason)
        coroutine.scopeArg = value
        return coroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as ReportGroupCoroutine)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val scope = scopeArg as CoroutineScope
                // The path ends in "/groups/{groupId}/report", so groupId 42 gives
                // "/groups/42/report" after the authenticated host and "/api/social" are joined.
                val url = NetRequests.joinUrl(HostManager.getAuthenticatedHostOrCurrent(), "/api/social", "/groups") +
                    "/" + groupId + "/report"
                val body = RequestBodyBlock(reason, 2)
                val deferred: Deferred<String?> = NetDeferred(
                    scope.async(
                        Dispatchers.IO + SupervisorJob(),
                        block = PostStringRequest(url, null, body, null) as suspend CoroutineScope.() -> String?,
                    )
                )
                // Clears the scope reference and sets label to 1 before suspending, so a
                // resumption takes the second branch.
                scopeArg = null
                label = 1
                // Awaits on this continuation; a suspended await resumes here with label 1.
                val awaited = suspend { deferred.await() }.startCoroutineUninterceptedOrReturn(this)
                if (awaited === COROUTINE_SUSPENDED) {
                    return awaited
                }
            }
            // Rethrows any failure from the await, which skips onResult.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        onResult.invoke(true)
        return Unit
    }
}
