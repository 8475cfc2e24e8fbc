/*
 * Holds an event time, a media format and a decoder reuse evaluation as a ListenerSet.Event, which
 * is invoked with one listener object at a time and casts it to AnalyticsListener. The kind value,
 * fixed at construction, picks which of two static DefaultAnalyticsCollector helpers gets the
 * stored values plus that listener.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;

public final class AnalyticsEventDispatcher implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final Format format;
    public final DecoderReuseEvaluation evaluation;

    public AnalyticsEventDispatcher(AnalyticsListener.EventTime eventTime, Format format, DecoderReuseEvaluation decoderReuseEvaluation, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.format = format;
        this.evaluation = decoderReuseEvaluation;
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // Kind 0 selects the first helper; every other value, negative ones included, falls
        // through to the default branch.
        switch (this.kind) {
            case 0:
                DefaultAnalyticsCollector.x(this.eventTime, this.format, this.evaluation, (AnalyticsListener) obj);
                break;
            default:
                DefaultAnalyticsCollector.l(this.eventTime, this.format, this.evaluation, (AnalyticsListener) obj);
                break;
        }
    }
}
