/*
 * Uploads a Xiaomi push regId to the push register endpoint and records the outcome.
 * FetchPushTokenCoroutine runs this body inside coroutineScope, and create stores that scope in
 * scopeHolder. invokeSuspend then starts the request as an async job on the IO dispatcher and
 * awaits it. finish either saves the upload sign and reports success, or reports failure and logs
 * the error; request failures are caught rather than rethrown.
 */
package unnamed

import android.util.Log
import com.drake.net.internal.NetDeferred
import com.dorvetor.qyty.api.HostManager
import com.dorvetor.tybase.utils.MMKVUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

class UploadRegIdCoroutine(
    val regId: String,
    val uploadSign: String,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(2, continuation),
    Function2<Any?, Any?, Any?> {

    /**
     * Holds the scope passed to create; it is needed only in state 0 to start the request and is
     * cleared before suspending.
     */
    private var scopeHolder: Any? = null

    var savedScope: Any? = null

    var savedInt: Int = 0

    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        val receiver = UploadRegIdCoroutine(
            regId,
            uploadSign,
            completion as CoroutineContinuation,
        )
        receiver.scopeHolder = value
        return receiver as Continuation<Unit>
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? = (create(scope as CoroutineScope?, completion as CoroutineContinuation) as UploadRegIdCoroutine)
        .invokeSuspend(Result.success(UnitValue.INSTANCE))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        val coroutineScope = scopeHolder as CoroutineScope?
        var response: Any? = result.getOrNull()
        var failure: Throwable? = null
        when (label) {
            0 -> {
                result.getOrThrow()
                try {
                    val url = (HostManager.authenticatedHostOrCurrent + "/api").plus("/push/register")
                    val params = PushParamsBlock(regId, 23)
                    val deferred: Deferred<Any?> = NetDeferred(
                        coroutineScope!!.async(
                            Dispatchers.IO + SupervisorJob(),
                            block = PushRegisterRequest(url, null, params, null),
                        )
                    )
                    this.scopeHolder = null
                    this.savedScope = null
                    this.savedInt = 0
                    // The label moves to 1 before the await, so a resume after suspension goes to
                    // the branch that checks the result.
                    this.label = 1
                    response = deferred::await.startCoroutineUninterceptedOrReturn(this)
                } catch (error: Throwable) {
                    failure = error
                }
                // A thrown error or an immediate result falls through to finish; only a real
                // suspension returns the marker.
                if (failure == null && response == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
            }
            1 -> {
                try {
                    // On resume, a failed await becomes the failure, and a success keeps the value
                    // already copied into response.
                    result.getOrThrow()
                } catch (error: Throwable) {
                    failure = error
                }
            }
            else -> {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
        val out: Any? = if (failure != null) {
            FailureResult(failure)
        } else {
            try {
                // A response that is neither a String nor null is wrapped as a failure too.
                response as String?
            } catch (error: Throwable) {
                FailureResult(error)
            }
        }
        finish(out)
        return UnitValue.INSTANCE
    }

    private fun finish(out: Any?) {
        // Only a result that is not a failure stores the sign under push_xiaomi_last_upload_sign
        // and reports success.
        if (out !is FailureResult) {
            MMKVUtil.putString("push_xiaomi_last_upload_sign", uploadSign)
            PushDiagnostics.report("xiaomi", true)
        }
        val error = ResultHelpers.exceptionOrNull(out)

        if (error != null) {
            PushDiagnostics.report("xiaomi", false)
            Log.e("XiaomiPush", "uploadRegId: FAILED - " + error.message, error)
        }
    }
}

/** Runs the Xiaomi regId upload ([UploadRegIdCoroutine]) in the caller's coroutine. */
@Suppress("UNCHECKED_CAST")
suspend fun FetchPushTokenCoroutine(regId: String, uploadSign: String) {
    // Casting to a suspend lambda makes invoke pass through create, which keeps this scope for the
    // async request.
    coroutineScope { (UploadRegIdCoroutine(regId, uploadSign, null) as suspend CoroutineScope.() -> Any?).invoke(this) }
}
