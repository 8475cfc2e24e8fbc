/*
 * Holds one of three small jobs for the push client; kind picks which one execute() runs and
 * getLabel() describes. Kinds 0 and 1 carry a PeerJobContext and act on its client's peer
 * messenger field r. The listener constructor always sets kind 2, which unregisters a bind-status
 * listener and may report one stats event about how the bind ended.
 */
package unnamed;

import android.os.Messenger;

public final class BindStatsJob extends BaseJob {
    /**
     * 0 = clear peer, 1 = check peer; every other value, including the 2 set by the listener
     * constructor, takes the bind-stats branch.
     */
    public final int kind;
    /**
     * Cast back to PeerJobContext for kinds 0 and 1 and to BindStatusListener otherwise; a payload
     * that doesn't match its kind throws ClassCastException.
     */
    public final Object payload;

    public BindStatsJob(BindStatusListener listener) {
        super(4);
        this.kind = 2;
        this.payload = listener;
    }

    public BindStatsJob(PeerJobContext peerContext, int i) {
        super(0);
        this.kind = i;
        this.payload = peerContext;
    }

    @Override
    public final String getLabel() {
        switch (this.kind) {
            case 0:
                return "clear peer job";
            case 1:
                return "check peer job";
            default:
                return "Handling bind stats";
        }
    }

    @Override
    public final void execute() {
        int i = this.kind;
        Object obj = this.payload;
        switch (i) {
            case 0: {
                PeerJobContext peerContext = (PeerJobContext) obj;
                Messenger messenger = peerContext.messenger;
                com.xiaomi.push.service.a clientInfo = peerContext.clientInfo;
                // r is cleared only if it still holds this job's messenger, so a newer peer that
                // has since replaced it stays in place.
                if (messenger == clientInfo.r) {
                    PushLogger.log("clean peer, chid = " + clientInfo.h);
                    clientInfo.r = null;
                    return;
                }
                return;
            }
            case 1: {
                ClientInfoRegistry registry = ClientInfoRegistry.getInstance();
                PeerJobContext peerContext2 = (PeerJobContext) obj;
                com.xiaomi.push.service.a clientInfo2 = peerContext2.clientInfo;
                // Looks up the current record for the channel h and user b in the registry rather
                // than reading the captured clientInfo, so a peer that reconnected in the meantime
                // counts as present.
                if (registry.find(clientInfo2.h, clientInfo2.b).r == null) {
                    peerContext2.service.p.a(clientInfo2.h, clientInfo2.b, 2, null, null);
                    return;
                }
                return;
            }
            default: {
                BindStatusListener listener = (BindStatusListener) obj;
                com.xiaomi.push.service.a clientInfo3 = listener.clientInfo;
                // The listener is removed before the early returns below, so it is unregistered
                // even when no stats are sent.
                clientInfo3.o.remove(listener);
                // Nothing is reported when stats are off for this listener or when reason is 11.
                if (!listener.reportStats || listener.reason == 11) {
                    return;
                }
                StatsEvent statsEvent = null;
                StatsEvent event = StatsHelper.instance.createEvent();
                // ci2 maps the state enum's ordinal to these case labels. In case 1 every path
                // breaks, so none falls through into case 3.
                switch (ci2.$SwitchMap$unnamed$jc2[listener.state.ordinal()]) {
                    case 1:
                        int reason = listener.reason;
                        // Reason 17 gives BIND_TCP_READ_TIMEOUT and 21 gives BIND_TIMEOUT; any
                        // other reason takes its type and annotation from the last connection
                        // error.
                        if (reason != 17) {
                            if (reason == 21) {
                                event.type = StatsEventType.BIND_TIMEOUT.getValue();
                                statsEvent = event;
                                break;
                            } else {
                                try {
                                    ValuePair pair = StatsUtils.errorTypeFor(ConnectionErrorTracker.getInstance().lastError);
                                    event.type = ((StatsEventType) pair.first).getValue();
                                    event.annotation = (String) pair.second;
                                    statsEvent = event;
                                    break;
                                } catch (NullPointerException e) {
                                    // If building the error type throws NullPointerException,
                                    // statsEvent stays null and nothing is reported.
                                    break;
                                }
                            }
                        } else {
                            event.type = StatsEventType.BIND_TCP_READ_TIMEOUT.getValue();
                            statsEvent = event;
                            break;
                        }
                    case 3:
                        event.type = StatsEventType.BIND_SUCCESS.getValue();
                        statsEvent = event;
                        break;
                    default:
                        // Any other state reports the event with whatever type createEvent gave
                        // it.
                        statsEvent = event;
                        break;
                }
                if (statsEvent != null) {
                    statsEvent.host = ((PushConnection) listener.connection).host;
                    statsEvent.user = clientInfo3.b;
                    statsEvent.count = 1;
                    try {
                        // The (byte) cast keeps only the low 8 bits: a channel id of "300" is sent
                        // as 44, since 300 - 256 = 44. A non-numeric id leaves the channel unset,
                        // but the event is still reported.
                        statsEvent.setChannelId((byte) Integer.parseInt(clientInfo3.h));
                    } catch (NumberFormatException e) {
                    }
                    StatsHelper.instance.report(statsEvent);
                    return;
                }
                return;
            }
        }
    }
}
