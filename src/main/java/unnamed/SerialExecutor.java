/*
 * Hands submitted tasks to a delegate executor one at a time: each is wrapped, queued in FIFO
 * order, and activeTask records the one most recently handed over.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final Executor delegate;
    public final Object lock = new Object();
    public final ArrayDeque tasks = new ArrayDeque();
    public Runnable activeTask;

    public SerialExecutor(Executor executor) {
        this.delegate = executor;
    }

    /**
     * Called inside execute's synchronized block too, which works because Java monitors are
     * reentrant; an empty queue leaves activeTask null so the next execute starts work.
     */
    public final void scheduleNext() {
        synchronized (this.lock) {
            Runnable poll = (Runnable) this.tasks.poll();
            this.activeTask = poll;
            if (poll != null) {
                this.delegate.execute(poll);
            }
        }
    }

    @Override
    public final void execute(final Runnable r) {
        synchronized (this.lock) {
            this.tasks.add(new DispatchRunnable(this, r, 3));
            if (this.activeTask == null) {
                scheduleNext();
            }
        }
    }
}
