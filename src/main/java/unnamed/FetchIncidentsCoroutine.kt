/*
 * Runs FootballSceneFragment.parseIncidents on the captured fragment and raw text as a coroutine
 * body and returns its result without suspending. create copies both values into a fresh instance
 * tied to the new completion, and invoke builds that copy and runs its first step.
 */
package unnamed

import com.dorvetor.qyty.ui.event.FootballSceneFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class FetchIncidentsCoroutine(
    val fragment: FootballSceneFragment,
    val raw: String,
    continuation: CoroutineContinuation?,
) : SuspendLambdaBase(2, continuation),
    Function2<Any?, Any?, Any?> {

    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<Unit> {
        return FetchIncidentsCoroutine(fragment, raw, completion as CoroutineContinuation) as Continuation<Unit>
    }

    override fun invoke(
        scope: Any?,
        completion: Any?,
    ): Any? = (create(scope as CoroutineScope?, completion as CoroutineContinuation) as FetchIncidentsCoroutine)
        .invokeSuspend(Result.success(Unit))

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        // Only label 0 does work, and nothing here changes the label, so the failure branch is
        // reached only if the label is set elsewhere.
        if (label == 0) {
            result.getOrThrow()
            return FootballSceneFragment.parseIncidents(fragment, raw)
        }
        StateErrors.fail("call to 'resume' before 'invoke' with coroutine")
        return null
    }
}
