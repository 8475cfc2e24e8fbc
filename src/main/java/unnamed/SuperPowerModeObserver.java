/*
 * Reacts to a change in the watched setting by asking XMPushService whether the mode is on,
 * logging the result and storing it in the shared keep-alive state, then posting a KeepAliveUpdate
 * to that state's handler. It then calls a_9 on the service and, when the mode is on, queues a
 * DisconnectJob; otherwise it calls a(true).
 */
package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.xiaomi.push.service.XMPushService;

import java.util.concurrent.atomic.AtomicBoolean;

public final class SuperPowerModeObserver extends ContentObserver {
    public final XMPushService service;

    public SuperPowerModeObserver(XMPushService xMPushService, Handler handler) {
        super(handler);
        this.service = xMPushService;
    }

    @Override
    public final void onChange(boolean z) {
        super.onChange(z);
        boolean enabled = XMPushService.a_10(this.service);
        AppLogger.log("SuperPowerMode:" + enabled);
        AtomicBoolean atomicBoolean = AtomicFlags.state;
        HwKaInitializer.manager.getClass();
        AppLogger.logTagged("HwKaMgr", "super power mode is changed. enable:" + enabled);
        KeepAliveState keepAlive = FeatureFlags.keepAlive;
        ((AtomicBoolean) keepAlive.superPowerMode).set(enabled);
        Handler handler = (Handler) keepAlive.handler;
        if (handler != null) {
            handler.post(new KeepAliveUpdate(keepAlive, enabled, 0));
        }
        XMPushService.a_9(this.service);
        if (enabled) {
            this.service.a(new DisconnectJob(this.service, 24));
        } else {
            this.service.a(true);
        }
    }
}
