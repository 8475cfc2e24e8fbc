/*
 * Adapts a one-argument suspending block into a continuation whose label tracks progress. The
 * first resume starts the block with this object as its continuation, the second returns the value
 * it is resumed with, and any later resume throws.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class CreateCoroutineContinuation extends RestrictedSuspendContinuation {
    private int label;
    final Function1 block;

    public CreateCoroutineContinuation(Function1 function1, Continuation2 continuation2) {
        super(continuation2);
        this.block = function1;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        Object objInvoke;
        int i = this.label;
        if (i == 0) {
            this.label = 1;
            // A failed result is rethrown before the block starts.
            ResultUtils.throwOnFailure(obj);
            BasketballRouter.checkFunctionArity(1, this.block);
            objInvoke = this.block.invoke(this);
        } else if (i == 1) {
            this.label = 2;
            ResultUtils.throwOnFailure(obj);
            objInvoke = obj;
        } else {
            CoroutineErrors.throwIllegalState("This coroutine had already completed");
            objInvoke = null;
        }
        return objInvoke;
    }
}
