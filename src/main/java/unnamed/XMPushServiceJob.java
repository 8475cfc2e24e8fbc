/*
 * Runs one maintenance step of the push service chosen by jobType, which also sets the job's
 * priority and its log label. Type 0 prepares the push account, 1 drops the current connection, 2
 * reconnects, 3 runs the init step, and 4 makes the job worker quit and empties its queue. Any
 * other type resets the connection and then reconnects.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class XMPushServiceJob extends BaseJob {
   public final int jobType;
   public final XMPushService service;

   public XMPushServiceJob(XMPushService service, int jobType) {
      super(priorityFor(jobType));
      this.jobType = jobType;
      this.service = service;
   }

   /**
    * Types 1 to 5 map to 2, 1, 65535, 5 and 3; type 0 and any other value get 11. The result goes
    * to BaseJob's constructor.
    */
   private static int priorityFor(int jobType) {
      int priority;
      if (jobType == 1) {
         priority = 2;
      } else if (jobType == 2) {
         priority = 1;
      } else if (jobType == 3) {
         priority = 65535;
      } else if (jobType == 4) {
         priority = 5;
      } else if (jobType == 5) {
         priority = 3;
      } else {
         priority = 11;
      }

      return priority;
   }

   @Override
   public final String getLabel() {
      switch(this.jobType) {
      case 0:
         return "prepare the mi push account.";
      case 1:
         return "disconnect for service destroy.";
      case 2:
         return "do reconnect..";
      case 3:
         return "Init Job";
      case 4:
         return "ask the job queue to quit";
      default:
         return "reset the connection.";
      }
   }

   @Override
   public final void execute() {
      switch(this.jobType) {
      case 0: {
         AccountStore store = AccountStoreProvider.get(this.service.getApplicationContext());
         // Without an account store the account setup is skipped, but the enable check below still
         // runs.
         if (store != null) {
            com.xiaomi.push.service.a account = AccountStoreProvider.get(this.service.getApplicationContext()).buildAccount(this.service);
            AppLogger.logMessage("prepare account. " + account.a);
            account.c(null);
            account.o.add(new AccountStateListener(this.service, account));
            ChannelManager.getInstance().register(account);
            PeriodicTaskRegistry registry = PeriodicTaskRegistry.getInstance(this.service);
            PeriodicAccountTask task = new PeriodicAccountTask(172800L, this.service, store);
            // putIfAbsent keeps the first task registered under "MSAID", so only the first run
            // schedules it and later runs leave the registered task in place.
            if (registry.tasks.putIfAbsent("MSAID", task) == null) {
               // first run after a random delay between 10 and 39
               int delay = (int) (Math.random() * 30.0) + 10;
               DelayedJobRunner.getInstance(registry.context).schedule(delay, task);
            }
         }
         if (PushEnvironment.isEnabled()) {
            this.service.a(true);
         }
         break;
      }
      case 1:
         // Acts only while a connection exists; after disconnecting, the service's connection is
         // set to null.
         if (XMPushService.a_5(this.service) != null) {
            XMPushService.a_5(this.service).disconnect(15, null);
            XMPushService.a(this.service, (Connection)null);
         }
         break;
      case 2:
         // Both service checks must pass before reconnecting; otherwise the job only logs and
         // ends.
         if (this.service.a_14() && XMPushService.a(this.service, this.service.getApplicationContext())) {
            XMPushService.c_4(this.service);
         } else {
            AppLogger.logMessage("should not connect. quit the job.");
         }
         break;
      case 3:
         XMPushService.b(this.service);
         break;
      case 4: {
         JobQueueController controller = XMPushService.a_8(this.service);
         AppLogger.logMessage("quit. finalizer:" + controller.finalizer);
         JobWorker worker = controller.worker;
         // Under the worker's monitor, quit is set and the queue is replaced by an empty 256-slot
         // heap, which drops pending jobs. notify then wakes the worker if it is waiting on this
         // monitor.
         synchronized (worker) {
            worker.quit = true;
            JobHeap heap = worker.queue;
            heap.entries = new QueuedJob[256];
            heap.size = 0;
            worker.notify();
         }
         break;
      }
      default:
         // Resets first, then reconnects under the same two checks as type 2, skipping the
         // reconnect without logging when they fail.
         this.service.a(11, null);
         if (this.service.a_14() && XMPushService.a(this.service, this.service.getApplicationContext())) {
            XMPushService.c_4(this.service);
         }
         break;
      }

   }
}
