/*
 * Packages an analytics event time and a playback error as a listener-set event, so a listener set
 * can later hand the pair to each registered analytics listener. The kind fixed at construction
 * picks which of two static collector methods receives the pair and the cast listener on every
 * invoke.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEvent4 implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final PlaybackException error;

    public AnalyticsEvent4(AnalyticsListener.EventTime eventTime, PlaybackException playbackException, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.error = playbackException;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 goes to one collector method; any other value, not only 1, falls through to the
        // other.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.S(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f(this.eventTime, this.error, (AnalyticsListener) obj);
                return;
        }
    }
}
