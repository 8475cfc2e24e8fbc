/*
 * A single Function3 that routes each call to a static helper on a kotlinx.coroutines class chosen
 * by kind. The captured object is passed first, followed by the three invoke arguments cast to
 * that helper's types. Cases 0 and 2 expect a SelectInstance as the first argument; cases 1 and 3
 * expect a Throwable.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.CancellableContinuationImpl;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.selects.SelectInstance;
import kotlinx.coroutines.sync.MutexImpl;
import kotlinx.coroutines.sync.SemaphoreAndMutexImpl;

public final class InvokeDispatcher implements Function3 {

    /**
     * Routing: 0 goes to BufferedChannel, 1 to CancellableContinuationImpl with a Function1, 2 to
     * MutexImpl, and any other value to SemaphoreAndMutexImpl.
     */
    public final int kind;

    public final Object captured;

    public InvokeDispatcher(int kind, Object captured) {
        this.kind = kind;
        this.captured = captured;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object first, Object second, Object third) {
        int kind = this.kind;
        Object captured = this.captured;
        switch (kind) {
            case 0:
                // The casts are checked only at call time, so a captured object or argument of the
                // wrong type throws ClassCastException.
                return BufferedChannel.b((BufferedChannel) captured, (SelectInstance) first, second, third);
            case 1:
                return CancellableContinuationImpl.a((Function1) captured, (Throwable) first, second, (CoroutineContextHolder) third);
            case 2:
                return MutexImpl.c((MutexImpl) captured, (SelectInstance) first, second, third);
            default:
                return SemaphoreAndMutexImpl.a((SemaphoreAndMutexImpl) captured, (Throwable) first, (UnitValue) second, (CoroutineContextHolder) third);
        }
    }
}
