/*
 * Push-service job with four behaviors chosen by the constructor used: kind 0 binds a client
 * channel, kind 1 reports a failed notification arrival, kind 2 sends a batch of packets, and kind
 * 3 uploads an exposure byte payload. Each constructor passes an id to BaseJob and stores the
 * service and payload that getLabel and execute cast back according to kind. When sending fails
 * with a PushException (or any Exception while binding), execute logs it and calls the service's
 * a(10, error).
 */
package unnamed;

import android.util.Pair;

import com.xiaomi.push.service.XMPushService;

import java.util.HashMap;

public final class XmTask extends BaseJob {
    public XMPushService service;
    public Object payload;
    public final int kind;

    public XmTask(XMPushService service, com.xiaomi.push.service.a payload) {
        super(9);
        this.kind = 0;
        this.service = service;
        this.payload = payload;
    }

    /**
     * This constructor leaves service and payload unset; they are public and must be assigned
     * before execute, otherwise the batch is null and nothing is sent.
     */
    public XmTask(int kind) {
        super(kind);
        this.kind = 2;
    }

    public XmTask(HashMap payload, XMPushService service) {
        super(4);
        this.kind = 1;
        this.payload = payload;
        this.service = service;
    }

    public XmTask(XMPushService service, Pair payload) {
        super(4);
        this.kind = 3;
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final String getLabel() {
        switch (kind) {
            case 0:
                // The label includes the binding's h field, so the payload must be set even before
                // execute.
                return "bind the client. " + ((com.xiaomi.push.service.a) payload).h;
            case 1:
                return "report arrive failed notification .";
            case 2:
                return "batch send message.";
            default:
                return "upload notification exposure event after network reconnected";
        }
    }

    @Override
    public final void execute() {
        com.xiaomi.push.service.a bindInfo;
        switch (kind) {
            case 0:
                XMPushService xMPushService = this.service;
                try {
                    // Binding stops with a warning when c_5 returns false.
                    if (!xMPushService.c_5()) {
                        AppLogger.warn("trying bind while the connection is not created, quit!");
                        return;
                    }
                    ChannelManager cm = ChannelManager.getInstance();
                    bindInfo = (com.xiaomi.push.service.a) this.payload;
                    // Finds the current binding by the payload's h and b; a missing binding means
                    // the channel was removed, and the job stops.
                    com.xiaomi.push.service.a binding = cm.getBinding(bindInfo.h, bindInfo.b);
                    if (binding == null) {
                        AppLogger.info("ignore bind because the channel " + ((com.xiaomi.push.service.a) this.payload).h + " is removed ");
                        return;
                    } else if (binding.m == ConnectionState.unbind) {
                        binding.d(ConnectionState.binding, 0, 0, null, null);
                        ConnectionWorker connectionWorker = (ConnectionWorker) XMPushService.a_5(xMPushService);
                        // sendBind runs while holding the worker's monitor, so bindToken is read
                        // and the bind is sent under the same lock.
                        synchronized (connectionWorker) {
                            ConnectionHelper.sendBind(binding, connectionWorker.bindToken, connectionWorker);
                        }
                        // The binding is recorded in stats only after the bind has been sent.
                        StatsUtil.addBindingTask(xMPushService, binding);
                        return;
                    } else {
                        AppLogger.info("trying duplicate bind, ingore! " + binding.m);
                        return;
                    }
                } catch (Exception e) {
                    AppLogger.warn("Meet error when trying to bind. " + e);
                    xMPushService.a(10, e);
                    return;
                } catch (Throwable th) {
                    return;
                }
            case 1:
                XMPushService xMPushService2 = this.service;
                try {
                    PushMessage pushMessage = new PushMessage();
                    // The report is addressed to the com.xiaomi.xmsf package with the shared appId
                    // and a fresh id from BasketballRouter.nextId, and the payload map becomes its
                    // extra.
                    pushMessage.type = MessageType.NOTIFICATION_ARRIVED_FAIL.value;
                    pushMessage.id = BasketballRouter.nextId();
                    pushMessage.appId = Constants.appId;
                    pushMessage.packageName = "com.xiaomi.xmsf";
                    pushMessage.extra = (HashMap) this.payload;
                    DisplayMode disp_mode = DisplayMode.Notification;
                    ProtoMessage2.sendMessage(xMPushService2, ProtoMessage2.createPushContainer("com.xiaomi.xmsf", pushMessage.appId, pushMessage, disp_mode, true));
                } catch (PushException e2) {
                    AppLogger.warn("report arrive failed notification failed:" + e2);
                    xMPushService2.a(10, e2);
                }
                return;
            case 2:
                XMPushService xMPushService3 = this.service;
                try {
                    PushPacket[] messageBatch = (PushPacket[]) this.payload;
                    // A null batch sends nothing and raises no error.
                    if (messageBatch != null) {
                        xMPushService3.a(messageBatch);
                    }
                } catch (PushException e3) {
                    AppLogger.logException(e3);
                    xMPushService3.a(10, e3);
                }
              return;
            default:
                XMPushService xMPushService4 = this.service;
                try {
                    Pair pushData = (Pair) this.payload;
                    // The pair's first element is passed as a String and its second as a byte
                    // array, so the payload must hold exactly those types.
                    ProtoMessage2.sendBytesMessage(xMPushService4, (String) pushData.first, (byte[]) pushData.second);
                } catch (PushException e4) {
                    AppLogger.warn("send a exposure packet failed :" + e4);
                    xMPushService4.a(10, e4);
                }
        }
    }
}
