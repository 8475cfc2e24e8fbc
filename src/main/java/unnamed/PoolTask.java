/*
 * A base for runnables that share one static pool, where activePool starts as that pool and is
 * volatile so that any thread reads the latest assignment.
 */
package unnamed;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public abstract class PoolTask implements Runnable {
    /**
     * Runs 5 core threads and at most 128, with extra idle threads ending after one second; once 5
     * threads are busy, tasks wait in the queue of 10, and more threads start only when it is
     * full.
     */
    public static final ThreadPoolExecutor threadPool = new ThreadPoolExecutor(5, 128, 1, TimeUnit.SECONDS, new LinkedBlockingQueue(10), new PoolSupport(1));
    public static volatile ThreadPoolExecutor activePool = threadPool;
}
