/*
 * Keeps the suspended state of LiveViewModel.fetchUpdateUrl between resumptions. invokeSuspend
 * stores the result and re-enters that method with this object.
 */
package unnamed;

public final class ResumeContinuation extends ContinuationImpl {
    int I$0;
    int I$1;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final LiveViewModel this$0;

    public ResumeContinuation(LiveViewModel viewModel, ContinuationImpl completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label is how the re-entered method tells a resumption from a
        // first call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetchUpdateUrl(null, null, 0, null, this);
    }
}
