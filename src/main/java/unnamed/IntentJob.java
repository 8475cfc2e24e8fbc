/*
 * Job that handles one push service intent by passing the service, the intent and the time to
 * XMPushService.a; its label names the intent's action.
 */
package unnamed;

import android.content.Intent;

import com.xiaomi.push.service.XMPushService;

public final class IntentJob extends BaseJob {
    public final XMPushService service;
    public final Intent intent;
    /**
     * The constructor does not set this, so it stays 0 unless it is assigned before execute runs.
     */
    public long time;

    @Override
    public final String getLabel() {
        return "Handle intent action = " + this.intent.getAction();
    }

    @Override
    public final void execute() {
        XMPushService.a(this.service, this.intent, this.time);
    }

    public IntentJob(XMPushService xMPushService, Intent intent) {
        super(15);
        this.service = xMPushService;
        this.intent = intent;
    }
}
