package unnamed

import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async

/**
 * Sends the reservation cancel request for sport and matchId. The response is discarded and Unit
 * is returned.
 */
class CancelReservationCoroutine(
    val sport: String,
    val matchId: String,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(2, continuation),
    TwoArgFunction {

    private var scopeHolder: Any? = null

    var label: Int = 0

    override fun create(
        value: Any?,
        completion: CoroutineContinuation?,
    ): CoroutineContinuation {
        val receiver = CancelReservationCoroutine(
            sport,
            matchId,
            completion,
        )
        // The scope is kept so invokeSuspend can start the request in it. The later !! requires
        // this scope to be non-null.
        receiver.scopeHolder = value
        return receiver
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? = (create(scope as CoroutineScope?, completion as CoroutineContinuation?) as CancelReservationCoroutine)
        .invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineScope = scopeHolder as CoroutineScope?
        when (label) {
            0 -> {
                CoreHelpers.throwOnFailure(result)
                val url = SessionHelpers.joinPath(HostManager.currentHost, "/api", "/live/reservation/cancel")
                val params = ReservationParamsBlock(sport, matchId, 6)
                // The request runs on the IO dispatcher under a new SupervisorJob as its parent,
                // so a failed request does not cancel the caller's scope.
                val deferred: Deferred<Any?> = NetDeferred(
                    coroutineScope!!.async(
                        Dispatchers.IO + SupervisorJob(),
                        block = ReservationCancelRequest(url, null, params, null),
                    )
                )
                this.scopeHolder = null
                // Label 1 must be set before awaiting, so that a resume takes the branch that
                // checks the result.
                this.label = 1
                if (deferred.await(this) == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }

            // After a resume, a failed await is rethrown here. Otherwise the coroutine finishes
            // with Unit.
            1 -> CoreHelpers.throwOnFailure(result)
            else -> {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        return UnitValue.INSTANCE
    }
}
