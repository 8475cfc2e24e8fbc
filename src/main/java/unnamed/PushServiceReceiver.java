/*
 * A broadcast receiver tied to one push service instance. On each broadcast it first runs the
 * service's static check, makes a static call with `true` when that check returns false, and then
 * forwards the intent to the service's `onStart` with start id 1.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class PushServiceReceiver extends BroadcastReceiver {
    public final XMPushService service;

    public PushServiceReceiver(XMPushService service) {
        this.service = service;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        if (!XMPushService.c(this.service)) {
            XMPushService.a(this.service, true);
        }
        this.service.onStart(intent, 1);
    }
}
