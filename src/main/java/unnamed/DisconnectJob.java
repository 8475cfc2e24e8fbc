/*
 * Queued push-service job that, when run, asks the service to drop its connection, passing the
 * stored reason code and a null exception.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

/**
 * Job that disconnects the push connection.
 */
public final class DisconnectJob extends PushJob {

    public final XMPushService service;

    /**
     * Reason code given at construction and forwarded unchanged as the first argument of the
     * service call in execute.
     */
    public final int reason;

    public DisconnectJob(XMPushService xMPushService, int i) {
        super(2);
        this.service = xMPushService;
        this.reason = i;
    }

    @Override
    public final String getDescription() {
        return "disconnect the connection.";
    }

    /**
     * Disconnect with {@link XMPushService}.
     */
    @Override
    public final void execute() {
        this.service.a(this.reason, (Exception) null);
    }
}
