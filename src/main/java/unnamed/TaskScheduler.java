/*
 * Worker thread that runs queued tasks in order of their runAt time. enqueue inserts into a binary
 * min-heap held in queue.items and notifies the thread. run takes the head under this object's
 * monitor, drops cancelled tasks, waits until the head is due, removes it and then runs its
 * runnable outside the monitor. A task that throws stops the thread for good.
 */
package unnamed;

import android.os.SystemClock;

public final class TaskScheduler extends Thread {
    /**
     * Upper bound on each wait for a task that is not yet due; it grows by 50 per wait up to 500
     * and resets to 50 once a task is due.
     */
    public long backoff;
    public boolean quitWhenIdle;
    public volatile long lastRunTime;
    public PreLoginPriorityQueue queue;
    public volatile boolean running;
    public boolean stopped;

    public static void enqueue(TaskScheduler taskScheduler, Task task) {
        PreLoginPriorityQueue preLoginPriorityQueue = taskScheduler.queue;
        Task[] items = (Task[]) preLoginPriorityQueue.items;
        // When the array is full, it is doubled and the live entries are copied over.
        if (items.length == preLoginPriorityQueue.size) {
            Task[] grown = new Task[preLoginPriorityQueue.size * 2];
            System.arraycopy(items, 0, grown, 0, preLoginPriorityQueue.size);
            preLoginPriorityQueue.items = grown;
        }
        int index = preLoginPriorityQueue.size;
        preLoginPriorityQueue.size = index + 1;
        ((Task[]) preLoginPriorityQueue.items)[index] = task;
        // Example: runAt heap [10, 30, 20] plus a task due at 5 placed at index 3 swaps with index
        // 1 (30), then index 0 (10), ending at the root; there parent becomes (0 - 1) / 2, which
        // is 0 in Java, and the child check stops the loop.
        int parent = (index - 1) / 2;
        int child = index;
        // sift the new task up while it is due earlier than its parent
        while (true) {
            if (child <= 0) {
                break;
            }
            Task[] heap = (Task[]) preLoginPriorityQueue.items;
            if (heap[child].runAt >= heap[parent].runAt) {
                break;
            }
            heap[child] = heap[parent];
            heap[parent] = task;
            child = parent;
            parent = (parent - 1) / 2;
        }
        taskScheduler.notify();
    }

    @Override // java.lang.Thread, java.lang.Runnable
    public final void run() {
        while (true) {
            Task task;
            synchronized (this) {
                if (this.stopped) {
                    return;
                }
                // An empty queue ends the thread when quitWhenIdle is set; otherwise the thread
                // waits for enqueue's notify.
                if (this.queue.size == 0) {
                    if (this.quitWhenIdle) {
                        return;
                    }
                    try {
                        wait();
                    } catch (InterruptedException unused) {
                    }
                    continue;
                }
                // Only the head is inspected; a cancelled head is removed and the loop restarts
                // with the next one.
                long now = Clock2.now();
                task = ((Task[]) this.queue.items)[0];
                long delay;
                synchronized (task.lock) {
                    if (task.cancelled) {
                        this.queue.removeAt(0);
                        continue;
                    }
                    delay = task.runAt - now;
                }
                // Waits are capped at backoff so the due time is rechecked often; example: after a
                // reset to 50, a task due in 300 ms is rechecked after waits of 50, 100 and 150
                // ms.
                if (delay > 0) {
                    if (delay > this.backoff) {
                        delay = this.backoff;
                    }
                    this.backoff += 50;
                    if (this.backoff > 500) {
                        this.backoff = 500L;
                    }
                    try {
                        wait(delay);
                    } catch (InterruptedException unused2) {
                    }
                    continue;
                }
                this.backoff = 50L;
                synchronized (task.lock) {
                    PreLoginPriorityQueue preLoginPriorityQueue = this.queue;
                    int headIndex;
                    // The head is reused when its runAt still matches; otherwise the task is found
                    // by a linear scan for the same reference.
                    if (((Task[]) preLoginPriorityQueue.items)[0].runAt == task.runAt) {
                        headIndex = 0;
                    } else {
                        int index = 0;
                        while (true) {
                            if (index >= ((Task[]) preLoginPriorityQueue.items).length) {
                                headIndex = -1;
                                break;
                            } else if (((Task[]) preLoginPriorityQueue.items)[index] == task) {
                                headIndex = index;
                                break;
                            } else {
                                index++;
                            }
                        }
                    }
                    // The task may have been cancelled after the earlier check, so it is located
                    // again and removed instead of run.
                    if (task.cancelled) {
                        PreLoginPriorityQueue cancelledQueue = this.queue;
                        int cancelledIndex = -1;
                        int index2 = 0;
                        while (true) {
                            if (index2 >= ((Task[]) cancelledQueue.items).length) {
                                break;
                            } else if (((Task[]) cancelledQueue.items)[index2] == task) {
                                cancelledIndex = index2;
                                break;
                            } else {
                                index2++;
                            }
                        }
                        cancelledQueue.removeAt(cancelledIndex);
                        continue;
                    }
                    synchronized (task.lock) {
                        this.queue.removeAt(headIndex);
                        // runAt is cleared once the task leaves the queue.
                        task.runAt = 0L;
                    }
                }
            }
            try {
                // The monitor is released before the runnable runs; lastRunTime and running are
                // volatile, so other threads can read them while it executes.
                this.lastRunTime = SystemClock.uptimeMillis();
                this.running = true;
                task.runnable.run();
                this.running = false;
            } catch (Throwable th) {
                synchronized (this) {
                    this.stopped = true;
                }
                throw th;
            }
        }
    }
}
