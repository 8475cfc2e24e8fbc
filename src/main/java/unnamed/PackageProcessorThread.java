/*
 * A single background worker takes tasks from its queue and runs them, posting message 0 to the
 * owner's handler before each task and message 1 after it. It loops until owner.stopped is set.
 * With a positive keepAliveSeconds it stops itself and clears owner.worker after an idle poll;
 * otherwise it waits for work indefinitely.
 */
package unnamed;

import android.os.Handler;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public final class PackageProcessorThread extends Thread {
   public final LinkedBlockingQueue queue;
   public final TaskProcessor owner;

   @Override
   public final void run() {
      long timeoutSeconds;
      if (this.owner.keepAliveSeconds > 0) {
         timeoutSeconds = (long)this.owner.keepAliveSeconds;
      } else {
         // Long.MAX_VALUE seconds makes poll wait without a practical limit, so this worker leaves
         // only when stopped is set elsewhere.
         timeoutSeconds = Long.MAX_VALUE;
      }

      while(!this.owner.stopped) {
         try {
            AbstractTask task = (AbstractTask)this.queue.poll(timeoutSeconds, TimeUnit.SECONDS);
            if (task != null) {
               try {
                  Handler handler = this.owner.handler;
                  // A failure to post is logged, and the task still runs.
                  handler.sendMessage(handler.obtainMessage(0, task));
               } catch (Exception e) {
                  AppLogger.logThrowable(e);
               }

               task.execute();

               try {
                  Handler handler = this.owner.handler;
                  handler.sendMessage(handler.obtainMessage(1, task));
               } catch (Exception e) {
                  AppLogger.logThrowable(e);
               }

            } else if (this.owner.keepAliveSeconds > 0) {
               // idle for too long: stop this worker
               synchronized(this.owner) {
                  // The queue is checked again under the owner's lock: if a task arrived after the
                  // poll timed out, the worker keeps running and takes it on the next loop.
                  if (this.queue.isEmpty()) {
                     this.owner.worker = null;
                     this.owner.stopped = true;
                  }
               }
            }
         } catch (InterruptedException e) {
            // An interrupt is only logged; the loop continues until stopped is true.
            AppLogger.logThrowable(e);
         }
      }

   }

   public PackageProcessorThread(TaskProcessor owner) {
      super("PackageProcessor");
      this.owner = owner;
      this.queue = new LinkedBlockingQueue();
   }
}
