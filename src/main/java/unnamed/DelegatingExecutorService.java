/*
 * Wraps an ExecutorService so that lifecycle calls pass straight through to it. Task submission
 * goes through AbstractExecutorService, which builds each task with newTaskFor as a ListenableTask
 * and hands it to the delegate's execute. The submit overrides cast their results to
 * ListenableMediaFuture, which relies on newTaskFor producing that type. close shuts the delegate
 * down and blocks until it terminates.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.TimeUnit;

public class DelegatingExecutorService extends AbstractExecutorService implements ListenableExecutor, AutoCloseable {

    public final ExecutorService delegate;

    public DelegatingExecutorService(ExecutorService delegate) {
        // Fails fast with NullPointerException when the delegate is null.
        delegate.getClass();
        this.delegate = delegate;
    }

    @Override
    public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
        return this.delegate.awaitTermination(timeout, unit);
    }

    @Override
    public final void close() {
        boolean interrupted = false;
        if (this != ForkJoinPool.commonPool()) {
            boolean terminated = isTerminated();
            if (!terminated) {
                boolean interrupted2 = false;
                shutdown();
                while (true) {
                    try {
                        // An interrupt leaves terminated unchanged, so the loop retries the wait.
                        terminated = awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted2) {
                            shutdownNow();
                            interrupted2 = true;
                        }
                    }
                    if (terminated) {
                        interrupted = interrupted2;
                        break;
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    @Override
    public final void execute(Runnable command) {
        this.delegate.execute(command);
    }

    @Override
    public final boolean isShutdown() {
        return this.delegate.isShutdown();
    }

    @Override
    public final boolean isTerminated() {
        return this.delegate.isTerminated();
    }

    @Override
    public final RunnableFuture newTaskFor(Runnable runnable, Object value) {
        // Executors.callable makes the task's result be value once the runnable completes.
        return new ListenableTask(Executors.callable(runnable, value));
    }

    @Override
    public final void shutdown() {
        this.delegate.shutdown();
    }

    @Override
    public final List shutdownNow() {
        return this.delegate.shutdownNow();
    }

    @Override
    public final String toString() {
        return super.toString() + "[" + this.delegate + "]";
    }

    public final ListenableMediaFuture submitCallable(Callable task) {
        return (ListenableMediaFuture) super.submit(task);
    }

    @Override
    public final Future submit(Runnable task) {
        // Each submit variant relies on super.submit calling newTaskFor and then execute, so tasks
        // reach the delegate already wrapped.
        return (ListenableMediaFuture) super.submit(task);
    }

    @Override
    public final Future submit(Runnable task, Object result) {
        return (ListenableMediaFuture) super.submit(task, result);
    }

    @Override
    public final Future submit(Callable task) {
        return (ListenableMediaFuture) super.submit(task);
    }

    @Override
    public final RunnableFuture newTaskFor(Callable callable) {
        return new ListenableTask(callable);
    }
}
