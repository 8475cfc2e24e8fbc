/*
 * One BroadcastReceiver type serves four alarm targets, chosen by the mode given at construction.
 * Mode 0 hands the alarm to an AlarmHandler, mode 1 runs connection statistics, mode 2 runs a
 * delayed init, and any other mode forwards an interval trigger to a HwKaManager. The target is
 * cast to the type its mode expects, so a mismatched pair throws ClassCastException when a
 * broadcast arrives.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ConnectionAlarmReceiver extends BroadcastReceiver {
    public final int mode;
    public final Object target;

    public ConnectionAlarmReceiver(int mode, Object target) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((AlarmHandler) target).handleAlarm();
                return;
            case 1:
                {
                    ConnectStats stats = (ConnectStats) target;
                    // Mode 1 ignores a null intent or context. It acts only when the action
                    // matches and stats.enabled is set, and any error thrown here is logged
                    // instead of escaping onReceive.
                    if (intent != null && context != null) {
                        try {
                            if ("com.xiaomi.push.PING_TIMER_TASK_trigger_cnt_stat".equals(intent.getAction())
                                    && stats.enabled.get()) {
                                JobManager manager = ConnectStatsConfig.instance;
                                manager.getClass();
                                TaskExecutor.submit("ConnectStatMonitor", new ConnectStatsTask(manager, context, 1));
                                stats.report(context);
                            }
                        } catch (Throwable e) {
                            AppLogger.error("ConnectStatsHelper", "Failed to trigger connect stat alarm: " + e.getMessage());
                        }
                    }
                    return;
                }
            case 2:
                AppLogger.info("HwKaMgr", "HwKa delay init alarm triggered.");
                ((AtomicFlags) target).onDelayInit();
                return;
            default:
                {
                    HwKaBase manager = (HwKaManager) target;
                    if (intent != null && "com.xiaomi.push.PING_TIMER_TASK_trigger_md_ka".equals(intent.getAction())) {
                        AppLogger.info("HwKaMgr", "[IdleState] trigger task running.");
                        // The event is dispatched only while the AtomicReference in
                        // FeatureFlags.current.value holds a HwKaManager instance.
                        if (HwKaManager.class.isInstance(((AtomicReference) FeatureFlags.current.value).get())) {
                            manager.dispatch(new KaEvent(1), "intervalTrigger");
                        }
                    }
                    return;
                }
        }
    }
}
