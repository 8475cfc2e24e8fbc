/*
 * Resumes a suspended fillMissingPlayers call on a BasketballMatchViewModel. invokeSuspend stores
 * the value it is resumed with, flags the label, then re-enters that static method with a null
 * argument and this object as the continuation.
 */
package unnamed;

public final class AccountSyncContinuation extends Continuation3 {

    Object L$0;

    Object L$1;
    int label;
    /**
     * Holds the value passed to the latest invokeSuspend, so the re-entered method can read it.
     */
    Object result;

    final BasketballMatchViewModel this$0;

    public AccountSyncContinuation(BasketballMatchViewModel basketballMatchViewModel, Continuation3 completion) {
        super(completion);
        this.this$0 = basketballMatchViewModel;
    }

    @Override // unnamed.Continuation3
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks the call as a resumption and leaves the lower bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return BasketballMatchViewModel.fillMissingPlayers(this.this$0, null, this);
    }
}
