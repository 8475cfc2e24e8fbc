/*
 * Thread that either runs a Function0 or drives a ConnectionWorker's channel, reporting channel
 * failures back through the worker's executor.
 */
package unnamed;

import java.io.IOException;
import kotlin.jvm.functions.Function0;

public final class WorkerThread extends Thread {
    public final Object payload;
    public final int kind;

    public WorkerThread(Function0 continuation) {
        super();
        kind = 0;
        payload = continuation;
    }

    /**
     * Only this constructor names the thread; the Function0 constructor keeps the default name.
     */
    public WorkerThread(ConnectionWorker connectionWorker, String name) {
        super(name);
        kind = 1;
        payload = connectionWorker;
    }

    public final void run() {
        switch (kind) {
            // Exceptions thrown by the Function0 are not caught here.
            case 0:
                ((Function0) payload).invoke();
                return;
            default:
                // An IOException after the channel is closed ends the thread quietly. Any other
                // exception, including a rethrown IOException, calls ErrorHooks.onWorkerError and
                // then posts a DispatchRunnable with code 9 and the exception to the worker's
                // executor.
                try {
                    ConnectionChannel channel = ((ConnectionWorker) payload).channel;
                    try {
                        channel.process();
                    } catch (IOException e2) {
                        if (!channel.closed) {
                            throw e2;
                        }
                    }
                    return;
                } catch (Exception e) {
                    ConnectionWorker worker = (ConnectionWorker) payload;
                    ErrorHooks.onWorkerError();
                    worker.executor.execute(new DispatchRunnable(worker, 9, e));
                    return;
                }
        }
    }
}
