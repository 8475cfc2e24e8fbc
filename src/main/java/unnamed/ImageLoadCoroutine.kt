/*
 * Runs a Coil image request on the given loader as a coroutine body and returns the result. create
 * copies loader and request into a fresh instance for the new completion, and invoke runs its
 * first step. invokeSuspend is a two-state machine: label 0 starts the load, and label 1 receives
 * the value when a suspended load resumes.
 */
package unnamed

import coil3.ImageLoader
import coil3.request.ImageRequest
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

class ImageLoadCoroutine(
    val loader: ImageLoader,
    val request: ImageRequest,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(2, continuation),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        return ImageLoadCoroutine(
            loader,
            request,
            completion as CoroutineContinuation,
        ) as Continuation<Unit>
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? = (create(scope as CoroutineScope?, completion as CoroutineContinuation) as ImageLoadCoroutine)
        .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                // Set before the load starts, so a resume after suspension reaches the label 1
                // branch instead of starting a second load.
                label = 1
                val execute: suspend () -> Any? = { loader.execute(this.request) }
                val loaded = execute.startCoroutineUninterceptedOrReturn(this)
                // A suspended load passes the marker up to the caller; a load that finishes at
                // once returns its value directly.
                if (loaded == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
                return loaded
            }
            1 -> {
                // After a resume, the value passed in is the loaded result, returned once
                // getOrThrow confirms it is not a failure.
                return result.getOrThrow()
            }
            else -> {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
