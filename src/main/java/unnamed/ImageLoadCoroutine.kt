package unnamed

import coil3.ImageLoader
import coil3.request.ImageRequest
import kotlinx.coroutines.CoroutineScope

class ImageLoadCoroutine(
    val loader: ImageLoader,
    val request: ImageRequest,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(2, continuation),
    TwoArgFunction {

    var label: Int = 0

    override fun create(
        value: Any?,
        completion: CoroutineContinuation?,
    ): CoroutineContinuation {
        return ImageLoadCoroutine(
            loader,
            request,
            completion,
        )
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? = (create(scope as CoroutineScope?, completion as CoroutineContinuation?) as ImageLoadCoroutine)
        .invokeSuspend(UnitValue.INSTANCE)

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                CoreHelpers.throwOnFailure(result)
                // Label 1 is set before execute, so a later resume takes the result branch.
                label = 1
                val loaded = loader.execute(this.request, this)
                if (loaded == SuspendMarker.COROUTINE_SUSPENDED) {
                    return SuspendMarker.COROUTINE_SUSPENDED
                }
                // When execute completes without suspending, its result is returned immediately.
                return loaded
            }
            1 -> {
                CoreHelpers.throwOnFailure(result)
                // After a resume, the value passed in is the loaded result, returned once
                // throwOnFailure confirms it is not a failure.
                return result
            }
            else -> {
                StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
                return null
            }
        }
    }
}
