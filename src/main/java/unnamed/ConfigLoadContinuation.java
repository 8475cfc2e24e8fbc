/*
 * Resumes a suspended enrichWithAnchors call on a HotMatchViewModel. invokeSuspend stores the
 * incoming value, flags the label, then re-enters that static method with a null argument and this
 * object as the continuation.
 */
package unnamed;

public final class ConfigLoadContinuation extends Continuation3 {

    Object L$0;

    Object L$1;
    int label;
    /**
     * Holds the value passed to the latest invokeSuspend, so the re-entered method can read it.
     */
    Object result;

    final HotMatchViewModel this$0;

    public ConfigLoadContinuation(HotMatchViewModel hotMatchViewModel, Continuation3 completion) {
        super(completion);
        this.this$0 = hotMatchViewModel;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption and keeps the lower bits of label
        // intact.
        this.label |= Integer.MIN_VALUE;
        return HotMatchViewModel.enrichWithAnchors(this.this$0, null, this);
    }
}
