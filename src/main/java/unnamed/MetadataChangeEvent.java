/*
 * Delivers an analytics event time and media metadata to each AnalyticsListener in a ListenerSet,
 * choosing between two static DefaultAnalyticsCollector callbacks by kind: 0 calls B, any other
 * value calls o.
 */
package unnamed;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class MetadataChangeEvent implements ListenerSet.Event {
    /**
     * Only 0 is distinguished; every other value takes the default branch.
     */
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;

    public MetadataChangeEvent(AnalyticsListener.EventTime time, MediaMetadata metadata, int i) {
        this.kind = i;
        this.eventTime = time;
        this.metadata = metadata;
    }

    @Override
    public final void invoke(Object listener) {
        // The listener argument must be an AnalyticsListener, or the cast throws.
        switch (this.kind) {
            case 0 -> DefaultAnalyticsCollector.B(this.eventTime, this.metadata, (AnalyticsListener) listener);
            default -> DefaultAnalyticsCollector.o(this.eventTime, this.metadata, (AnalyticsListener) listener);
        }
    }
}
