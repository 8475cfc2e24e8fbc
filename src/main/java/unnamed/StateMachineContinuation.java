/*
 * Resumption object for ListCache.refreshCache. On each resume it stores the incoming result, sets
 * the sign bit of label, calls refreshCache again with itself, and returns whatever that call
 * returns.
 */
package unnamed;

public final class StateMachineContinuation extends Continuation3 {
    public StateMachineContinuation(ListCache operationState, Continuation3 c) {
        super(c);
        this.listCache = operationState;
    }

    @Override // unnamed.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label = Integer.MIN_VALUE | this.label;
        return this.listCache.refreshCache(this);
    }

    int label;

    int I$0;

    int I$1;

    int I$2;

    long J$0;

    Object L$0;

    Object L$1;

    Object result;

    final ListCache listCache;
}
