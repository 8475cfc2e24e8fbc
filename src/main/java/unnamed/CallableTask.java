/*
 * Adapts a Callable to the TaskBase contract: compute runs the callable and returns its value, and
 * describe reports the callable's toString.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableTask extends TaskBase {
    final TaskExecutor2 executor;
    private final Callable<Object> callable;

    public CallableTask(TaskExecutor2 taskExecutor, TaskCallable callable) {
        super(taskExecutor);
        this.executor = taskExecutor;
        this.callable = callable;
    }

    @Override
    public final Object compute() {
        try {
            return this.callable.call();
        } catch (Throwable th) {
            // A checked exception from call leaves compute as it is, not wrapped, because
            // rethrowUnchecked throws it through an erased type parameter.
            throw rethrowUnchecked(th);
        }
    }

    @Override
    public final String describe() {
        return this.callable.toString();
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}
