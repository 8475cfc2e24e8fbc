/*
 * Carries resume state for MatchListViewModel.loadFollowedMatches: invokeSuspend stores the
 * incoming result, sets the top bit of label, and calls that method again with null and itself,
 * returning its value.
 */
package unnamed;

public final class ContinuationState extends Continuation3 {
   Object result;
   int label;
   Object L$0;
   Object L$1;
   Object L$2;
   Object L$3;
   Object L$4;
   final MatchListViewModel this$0;

   public ContinuationState(MatchListViewModel viewModel, Continuation3 completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        MatchListViewModel viewModel = this.this$0;
        Object saveResult = viewModel.loadFollowedMatches(null, this);
        return saveResult;
    }
}
