/*
 * FutureTask that records SystemClock.elapsedRealtime when run starts, before the callable
 * executes. startTimeMillis stays 0 until run is called.
 */
package unnamed;

import android.os.SystemClock;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

// 计时异步线程任务
public final class TimedFutureTask extends FutureTask {
   public long startTimeMillis;

   @Override
   public final void run() {
      startTimeMillis = SystemClock.elapsedRealtime();
      super.run();
   }

   public TimedFutureTask(Callable callable) {
      super(callable);
   }
}
