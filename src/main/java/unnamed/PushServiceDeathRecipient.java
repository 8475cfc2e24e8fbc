/*
 * Reacts to the death of the bound peer by logging the client's h value and submitting a
 * BindStatsJob, variant 0, to the owner's push service with 0L. When h equals 9 and the service
 * runs in the com.xiaomi.xmsf package, a second BindStatsJob, variant 1, is submitted with 60000L
 * instead. Both jobs receive this recipient, and through it the owner, client and messenger.
 */
package unnamed;

import android.os.IBinder;
import android.os.Messenger;

import com.xiaomi.push.service.XMPushService;

/**
 * Death recipient class for monitoring IPC binder termination.
 */
public final class PushServiceDeathRecipient implements IBinder.DeathRecipient {

    public final com.xiaomi.push.service.a owner;

    public final com.xiaomi.push.service.a client;

    public final Messenger messenger;

    public PushServiceDeathRecipient(com.xiaomi.push.service.a aVar, com.xiaomi.push.service.a aVar2, Messenger messenger) {
        this.owner = aVar;
        this.client = aVar2;
        this.messenger = messenger;
    }

    @Override
    public final void binderDied() {
        com.xiaomi.push.service.a aVar = this.client;
        AppLogger.log("peer died, chid = " + aVar.h);
        XMPushService xMPushService = this.owner.p;
        xMPushService.a(new BindStatsJob(this, 0), 0L);
        if ("9".equals(aVar.h)) {
            if ("com.xiaomi.xmsf".equals(xMPushService.getPackageName())) {
                xMPushService.a(new BindStatsJob(this, 1), 60000L);
            }
        }
    }
}
