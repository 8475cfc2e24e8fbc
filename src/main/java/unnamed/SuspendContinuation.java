/*
 * Continuation for MatchListViewModel.loadLiveMatches. On resumption it stores the result, sets
 * the sign bit of label, and calls loadLiveMatches again, passing null as its first argument and
 * this object as the continuation.
 */
package unnamed;

public final class SuspendContinuation extends Continuation2 {
    final MatchListViewModel viewModel;
    Object result;
    int label;
    Object spilled0;
    Object spilled1;
    Object spilled2;
    Object spilled3;

    public SuspendContinuation(MatchListViewModel matchListViewModel, Continuation2 $completion) {
        super($completion);
        this.viewModel = matchListViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadLiveMatches(null, this);
    }
}
