/*
 * Carries one load event's time, load info and media data so that a ListenerSet can deliver it to
 * each analytics listener in turn. On invoke the listener is cast to AnalyticsListener and passed
 * with the three values to DefaultAnalyticsCollector.t when kind is 0, or to
 * DefaultAnalyticsCollector.Z for any other kind.
 */
package unnamed;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class LoadEventNotifier implements ListenerSet.Event {
    public final int kind;
    public final AnalyticsListener.EventTime eventTime;
    public final LoadEventInfo loadInfo;
    public final MediaLoadData mediaLoadData;

    public LoadEventNotifier(AnalyticsListener.EventTime eventTime, LoadEventInfo loadInfo, MediaLoadData mediaLoadData, int kind) {
        this.kind = kind;
        this.eventTime = eventTime;
        this.loadInfo = loadInfo;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        switch(this.kind) {
            case 0:
                DefaultAnalyticsCollector.t(this.eventTime, this.loadInfo, this.mediaLoadData, (AnalyticsListener)listener);
                break;
            default:
                DefaultAnalyticsCollector.Z(this.eventTime, this.loadInfo, this.mediaLoadData, (AnalyticsListener)listener);
        }
    }
}
