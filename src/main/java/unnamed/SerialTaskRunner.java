/*
 * Runs tasks one at a time from a shared TaskQueue. execute takes the head task only when it
 * reports ready, runs it, and records it as current. onFinish forwards to that recorded task.
 */
package unnamed;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class SerialTaskRunner extends AbstractTask {

    public final TaskQueue taskQueue;

    public QueuedTask current;

    public SerialTaskRunner(TaskQueue taskQueue) {
        this.taskQueue = taskQueue;
    }

    // Takes the head task off the queue once it is ready and runs it.
    @Override // unnamed.AbstractTask
    public final void execute() {
        ConcurrentLinkedQueue queue = (ConcurrentLinkedQueue) this.taskQueue.queue;
        // A head that is not ready blocks the queue. execute does nothing, even if later tasks are
        // ready.
        QueuedTask next = (QueuedTask) queue.peek();
        if (next != null && next.isReady()) {
            // remove returns false if the task has already left the queue. In that case nothing
            // runs and current keeps its previous task.
            if (queue.remove(next)) {
                this.current = next;
                AbstractTask task = next;
                if (task != null) {
                    task.execute();
                }
            }
        }
    }

    @Override // unnamed.AbstractTask
    public final void onFinish() {
        // current keeps the most recently started task. Before any task has run, onFinish does
        // nothing.
        AbstractTask task = this.current;
        if (task != null) {
            task.onFinish();
        }
    }
}
