/*
 * Builds one KeepAliveManager when the class is first loaded and wires a receiver into it. If
 * elapsed time since boot has reached initAt, init runs immediately. Otherwise a broadcast
 * PendingIntent is scheduled as an alarm for initAt and the receiver is registered for that
 * action. A missing context or PendingIntent is only logged, leaving the manager created but
 * neither initialized nor scheduled.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.SystemClock;

/**
 * Creates the keep-alive manager and either initializes it right away or schedules
 * a delayed initialization alarm.
 */
public abstract class HwKaInitializer {

    public static final KeepAliveManager manager;

    static {
        KeepAliveManager keepAliveManager = new KeepAliveManager();
        // Receiver and manager reference each other, so a later broadcast can reach this manager.
        MultiReceiver receiver = new MultiReceiver(2, keepAliveManager);
        keepAliveManager.receiver = receiver;
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Long initAt = KeepAliveManager.initAt;
        // initAt is a boxed Long compared with elapsed time since boot; for example, elapsed 5000
        // with initAt 60000 takes the delayed path.
        if (elapsedRealtime >= initAt) {
            PushLog.note("Device elapsed time " + elapsedRealtime + "HwKaManager now init");
            keepAliveManager.init();
        } else {
            PushLog.info("HwKaMgr", "Device elapsed time " + elapsedRealtime + "HwKaManager delay init");
            Context context = AppContextHolder.context;
            if (context == null) {
                PushLog.warn("HwKaMgr", "HwKaManager register delay init alarm failed. context is null");
            } else {
                // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT on API 30+, FLAG_UPDATE_CURRENT before
                PendingIntent broadcast = PendingIntent.getBroadcast(context, 0,
                        new Intent("com.xiaomi.push.PING_TIMERdelay_init_hwka_timer").setPackage("com.xiaomi.xmsf"),
                        Build.VERSION.SDK_INT >= 30 ? 201326592 : 134217728);
                if (broadcast == null) {
                    PushLog.warn("HwKaMgr", "HwKaManager register delay init alarm failed. pendingIntent is null");
                } else {
                    // Unregistering first avoids a second registration of the same receiver; the
                    // error thrown when it was not registered is swallowed.
                    try {
                        context.unregisterReceiver(receiver);
                    } catch (Throwable ignored) {
                    }
                    ReceiverCompat.register(context, receiver,
                            new IntentFilter("com.xiaomi.push.PING_TIMERdelay_init_hwka_timer"));
                    // The alarm fires the same action the receiver was just registered for.
                    AlarmScheduler.schedule(context, 2, initAt, broadcast);
                }
            }
        }
        // Assigned on every path, whether init ran, was scheduled or failed to schedule.
        manager = keepAliveManager;
    }
}
