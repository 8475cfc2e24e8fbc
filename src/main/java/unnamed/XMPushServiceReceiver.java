/*
 * Broadcast receiver tied to one XMPushService that runs the service's start handling for a
 * received intent when the service's b_4 check passes.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class XMPushServiceReceiver extends BroadcastReceiver {
    public final XMPushService service;

    @Override
    public final void onReceive(Context context, Intent intent) {
        XMPushService xMPushService = this.service;
        // When b_4 returns false the broadcast is ignored. Otherwise the hook runs, and then
        // onStart receives the intent with start id 1.
        if (!XMPushService.b_4(xMPushService)) {
            return;
        }
        PushServiceHooks.beforeStart();
        xMPushService.onStart(intent, 1);
    }

    public XMPushServiceReceiver(XMPushService xMPushService) {
        this.service = xMPushService;
    }
}
