/*
 * Adapts one analytics event to the ListenerSet.Event callback. The constructor captures an event
 * time and an integer kind. Each call to invoke casts the listener it is given to
 * AnalyticsListener and passes it, together with the stored event time, to one of five static
 * DefaultAnalyticsCollector methods chosen by the kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatch implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;

    public AnalyticsEventDispatch(AnalyticsListener.EventTime eventTime, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
    }

    @Override
    public final void invoke(Object listener) {
        // Kinds 0 through 3 each select a fixed method; any other value, negatives included, falls
        // to the default branch.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.b0(this.eventTime, (AnalyticsListener) listener);
                break;
            case 1:
                DefaultAnalyticsCollector.n(this.eventTime, (AnalyticsListener) listener);
                break;
            case 2:
                DefaultAnalyticsCollector.f0(this.eventTime, (AnalyticsListener) listener);
                break;
            case 3:
                DefaultAnalyticsCollector.s0(this.eventTime, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.W(this.eventTime, (AnalyticsListener) listener);
        }

    }
}
