/*
 * Defers a power-stats ping record: the service, time, result flag and interval are captured at
 * construction and passed to SavedStateKeys.onPing when the task runs.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class PowerStatsPingTask implements Runnable {
    public final int interval;
    public final boolean isOk;
    public final XMPushService service;
    public final long timestamp;

    public PowerStatsPingTask(XMPushService service, long timestamp, boolean isOk, int interval) {
        this.service = service;
        this.timestamp = timestamp;
        this.isOk = isOk;
        this.interval = interval;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Exceptions are logged and swallowed, so a failed record never reaches the thread running
        // this task.
        try {
            SavedStateKeys.onPing(this.service, this.timestamp, this.isOk, this.interval);
        } catch (Exception e) {
            LogHelper.logException(e, new StringBuilder("PowerStatsSP onPing exception: "));
        }
    }
}
