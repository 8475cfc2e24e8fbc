/*
 * Rejection handler for a thread pool that drops the rejected task and only logs a message tagged
 * with the current thread's name.
 */
package unnamed;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * @description 日志版实现
 */
public final class LoggingRejectionHandler implements RejectedExecutionHandler {
    @Override
    public final void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
        /**
         * 线程池溢出且本次指定已被拒绝
         */
        AppLogger.log(Thread.currentThread().getName(), "Thread pool overflows, and this task has been refused.");
    }
}
