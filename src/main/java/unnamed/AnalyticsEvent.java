/*
 * Wraps one audio-track-config event so a ListenerSet can deliver it to each listener later. The
 * constructor captures the event time, the config and a selector. invoke casts its argument to
 * AnalyticsListener and passes all three values to one of two static DefaultAnalyticsCollector
 * helpers.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.audio.AudioSink;

public final class AnalyticsEvent implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final AudioSink.AudioTrackConfig audioConfig;

    public AnalyticsEvent(AnalyticsListener.EventTime eventTime, AudioSink.AudioTrackConfig audioTrackConfig, int i) {
        this.kind = i;
        this.eventTime = eventTime;
        this.audioConfig = audioTrackConfig;
    }

    @Override
    public final void invoke(Object obj) {
        // Selector 0 goes to K. Every other value, including an unexpected one, takes the X path.
        switch (kind) {
            case 0:
                AudioSink.AudioTrackConfig audioTrackConfig = this.audioConfig;
                DefaultAnalyticsCollector.K(this.eventTime, audioTrackConfig, (AnalyticsListener) obj);
                return;
            default:
                AudioSink.AudioTrackConfig audioTrackConfig2 = this.audioConfig;
                DefaultAnalyticsCollector.X(this.eventTime, audioTrackConfig2, (AnalyticsListener) obj);
                return;
        }
    }
}
