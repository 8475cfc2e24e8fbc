/*
 * Adapts a `ScheduledExecutorService` so that every scheduled job is first wrapped in a local task
 * type and then handed to the underlying scheduler. One-shot runs use `CallableFutureTask`, and a
 * `Runnable` is first turned into a callable that yields null. Fixed-rate and fixed-delay runs use
 * `RepeatingTask`. Each method returns a `ScheduledTaskFuture` that pairs the wrapper with the
 * scheduler's own future. Plain submission and shutdown go through the `DelegatingExecutorService`
 * superclass, which gets the same service.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DelegatingScheduledExecutor extends DelegatingExecutorService implements ScheduledExecutorService {
    /**
     * The same service passed to the superclass, kept here with its scheduling type so the four
     * `schedule*` methods can call it.
     */
    public final ScheduledExecutorService scheduler;

    public DelegatingScheduledExecutor(ScheduledExecutorService scheduledExecutorService) {
        super(scheduledExecutorService);
        this.scheduler = scheduledExecutorService;
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture<?> schedule(Runnable runnable, long delay, TimeUnit timeUnit) {
        // The wrapper, not the raw runnable, is what the scheduler runs, and the returned future
        // holds both that wrapper and the scheduler's handle.
        CallableFutureTask task = new CallableFutureTask(Executors.callable(runnable, null));
        return new ScheduledTaskFuture(task, this.scheduler.schedule(task, delay, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit timeUnit) {
        CallableFutureTask task = new CallableFutureTask(callable);
        return new ScheduledTaskFuture(task, this.scheduler.schedule(task, delay, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture<?> scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit timeUnit) {
        // Periodic work gets a separate wrapper type because it runs many times and never produces
        // a single result.
        RepeatingTask task = new RepeatingTask(runnable);
        return new ScheduledTaskFuture(task, this.scheduler.scheduleAtFixedRate(task, initialDelay, period, timeUnit));
    }

    @Override // java.util.concurrent.ScheduledExecutorService
    public final ScheduledFuture<?> scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit timeUnit) {
        RepeatingTask task = new RepeatingTask(runnable);
        return new ScheduledTaskFuture(task, this.scheduler.scheduleWithFixedDelay(task, initialDelay, delay, timeUnit));
    }
}
