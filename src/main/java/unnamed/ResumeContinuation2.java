/*
 * Continuation step that passes the resume value through ResultUtils.throwOnFailure and then
 * returns it unchanged.
 */
package unnamed;

public final class ResumeContinuation2 extends ContinuationBase {
    @Override
    public final Object invokeSuspend(Object obj) {
        ResultUtils.throwOnFailure(obj);
        return obj;
    }

    public ResumeContinuation2(Continuation2 continuation2) {
        super(continuation2);
    }
}
