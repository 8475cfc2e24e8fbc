/*
 * Wraps a continuation through interceptContinuation and takes a wrapped one back through
 * releaseInterceptedContinuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import org.jetbrains.annotations.NotNull;

public interface ContinuationInterceptorApi extends ContextElement {
    public abstract void releaseInterceptedContinuation(@NotNull Continuation continuation);

    Continuation interceptContinuation(@NotNull Continuation continuation);
}
