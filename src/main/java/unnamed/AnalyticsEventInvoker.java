/*
 * Carries one analytics event's time, an int and a long so a ListenerSet can replay them on each
 * listener. Which constructor ran fixes selector, and invoke then passes the same four values to
 * one of two static DefaultAnalyticsCollector methods.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventInvoker implements ListenerSet.Event {
    public final int selector;
    public final AnalyticsListener.EventTime eventTime;
    public final int index;
    public final long value;

    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, int index, long value) {
        selector = 0;
        this.eventTime = eventTime;
        this.index = index;
        this.value = value;
    }

    /**
     * Takes the same values as the other constructor; only the parameter order differs, and that
     * order alone is what sets selector to 1.
     */
    public AnalyticsEventInvoker(AnalyticsListener.EventTime eventTime, long value, int index) {
        this.selector = 1;
        this.eventTime = eventTime;
        this.value = value;
        this.index = index;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.selector) {
            case 0:
                DefaultAnalyticsCollector.u(this.eventTime, this.index, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Q(this.eventTime, this.index, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
