/*
 * Job that sends one push reply for a received message, with kind choosing which. Kind 0 sends an
 * app-absent message built from the message's target and action. Kind 1, and any other kind, sends
 * an ack tagged in its extras with a flag, an error code and a reason. A send that throws
 * PushException is logged and passed to service.a with 10 and the exception, so the failure does
 * not escape execute.
 */
package unnamed;

import com.xiaomi.push.service.XMPushService;

public final class PushAckJob extends BaseJob {
    public final int kind;
    public final XMPushService service;
    public final NotificationData message;

    @Override
    public final String getLabel() {
        // Any kind other than 0 or 1 gets the unrecognized-message label, which matches the
        // default branch of execute.
        switch (this.kind) {
            case 0:
                return "send app absent message.";
            case 1:
                return "send ack message for obsleted message.";
            default:
                return "send ack message for unrecognized new miui message.";
        }
    }

    public PushAckJob(XMPushService xMPushService, NotificationData notification, int i) {
        super(4);
        this.kind = i;
        this.service = xMPushService;
        this.message = notification;
    }

    @Override
    public final void execute() {
        switch (this.kind) {
            case 0:
                try {
                    ProtoMessage2.sendMessage(this.service, ProtoMessage2.createAppAbsentMessage(this.message.target, this.message.action));
                    return;
                } catch (PushException e) {
                    AppLogger.log(e);
                    this.service.a(10, e);
                    return;
                }
            case 1:
                try {
                    // The ack is built from the received message first and then tagged in its
                    // extras, so the tags travel with the ack that is sent.
                    NotificationData ack = TrackingEvents.createAck(this.service, this.message, null);
                    ack.extras.put("message_obsleted", "1");
                    ack.extras.put("error", "message_obsleted");
                    ack.extras.put("reason", "message is obsleted");
                    ProtoMessage2.sendMessage(this.service, ack);
                    return;
                } catch (PushException e) {
                    AppLogger.log(e);
                    this.service.a(10, e);
                    return;
                }
            default:
                try {
                    // This mirrors kind 1, with the unrecognized-message flag, error and reason in
                    // place of the obsolete ones.
                    NotificationData ack = TrackingEvents.createAck(this.service, this.message, null);
                    ack.extras.put("miui_message_unrecognized", "1");
                    ack.extras.put("error", "miui_message_unrecognized");
                    ack.extras.put("reason", "miui message unrecognized");
                    ProtoMessage2.sendMessage(this.service, ack);
                    return;
                } catch (PushException e) {
                    AppLogger.log(e);
                    this.service.a(10, e);
                    return;
                }
        }
    }
}
