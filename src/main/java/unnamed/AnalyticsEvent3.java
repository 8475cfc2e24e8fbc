/*
 * Packages an analytics event time and a boolean so a ListenerSet can deliver them later to each
 * AnalyticsListener. invoke picks one of four static DefaultAnalyticsCollector methods by classId
 * and passes it the stored time, the flag and the listener.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent3 implements ListenerSet.Event {

    public final int classId;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean value;

    public AnalyticsEvent3(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.classId = i;
        this.eventTime = eventTime;
        this.value = z;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Ids 0, 1 and 2 select F, M and t0. Every other id, including negative ones, falls
        // through to U.
        switch (this.classId) {
            case 0:
                DefaultAnalyticsCollector.F(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.M(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.t0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.U(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }
}
