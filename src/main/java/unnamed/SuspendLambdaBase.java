package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Kotlin's base of a suspend lambda, for the tree's hand-written ones.
 */
public abstract class SuspendLambdaBase extends kotlin.coroutines.jvm.internal.SuspendLambda {
    public SuspendLambdaBase(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
