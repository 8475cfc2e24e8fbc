/*
 * Coroutine continuation for HotMatchViewModel.loadCachedMatches whose fields hold state between
 * suspensions. invokeSuspend stores the resumed result, sets the sign bit of label, and calls that
 * method again, passing itself so it can resume.
 */
package unnamed;

public final class LoadCachedMatchesContinuation extends yq {
    Object L$0;
    Object L$1;
    Object L$2;
    int label;
    java.lang.Object result;
    final HotMatchViewModel this$0;

    public LoadCachedMatchesContinuation(HotMatchViewModel viewModel, yq continuation) {
        super(continuation);
        this.this$0 = viewModel;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        java.lang.Object matches;
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        matches = HotMatchViewModel.loadCachedMatches(this.this$0, null, null, this);
        return matches;
    }
}
