/*
 * Carries one analytics event's time, a string and two long values so that a ListenerSet can
 * deliver them to each AnalyticsListener, with invoke forwarding them to one of two static
 * DefaultAnalyticsCollector methods picked by kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventNotifier implements ListenerSet.Event {
    /**
     * Kind 0 selects DefaultAnalyticsCollector.a0; any other value selects d.
     */
    public final int kind;
    public final AnalyticsListener.EventTime emptyEventTime;
    public final String sessionId;
    public final long outputBufferSize;
    public final long decoderReleasedTimestampMs;

    /**
     * The first long goes to decoderReleasedTimestampMs and the second to outputBufferSize, and
     * invoke passes them on in that same order.
     */
    public AnalyticsEventNotifier(AnalyticsListener.EventTime eventTime, String str, long j, long j2, int i) {
        kind = i;
        this.emptyEventTime = eventTime;
        this.sessionId = str;
        this.decoderReleasedTimestampMs = j;
        this.outputBufferSize = j2;
    }

    public final void invoke(Object analyticsListener) {
        switch (kind) {
            case 0:
                DefaultAnalyticsCollector.a0(emptyEventTime, sessionId, decoderReleasedTimestampMs, outputBufferSize, (AnalyticsListener) analyticsListener);
                return;
            default:
                DefaultAnalyticsCollector.d(emptyEventTime, sessionId, decoderReleasedTimestampMs, outputBufferSize, (AnalyticsListener) analyticsListener);
                return;
        }
    }
}
