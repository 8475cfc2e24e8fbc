/*
 * Serves as a listener-set event or as a bandwidth-sample eviction check, depending on the
 * constructor used. The EventTime constructor stores a caller-chosen eventId and an EventTime in
 * payload for invoke. The Clock constructor fixes eventId to 4 and stores the Clock in payload for
 * shouldEvictSample. Each method casts payload to the type its constructor stored.
 */
package unnamed;

import androidx.media3.common.util.Clock;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.analytics.AnalyticsListener;
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector;
import androidx.media3.exoplayer.upstream.experimental.SlidingWeightedAverageBandwidthStatistic;

import java.util.Deque;

/**
 * 分析事件分发器
 * <p>
 * 同时用作带宽样本的淘汰函数
 */
public final class AnalyticsEventDispatcher2 implements ListenerSet.Event, SlidingWeightedAverageBandwidthStatistic.SampleEvictionFunction {
    /**
     * Selects the branch in invoke: 0, 1 and 2 each have their own case, and any other value uses
     * the default branch.
     */
    public final int eventId;
    public final long elapsedMs;
    public final Object payload;

    public AnalyticsEventDispatcher2(long elapsedMs, Clock clock) {
        // 4 is outside the cases 0 to 2 that invoke distinguishes.
        eventId = 4;
        this.elapsedMs = elapsedMs;
        this.payload = clock;
    }

    @Override
    public void invoke(Object listener) {
        // For example, eventId 1 calls k0, and eventId 7 falls through to h.
        switch (eventId) {
            case 0:
                DefaultAnalyticsCollector.V((AnalyticsListener.EventTime) payload, elapsedMs, (AnalyticsListener) listener);
                break;
            case 1:
                DefaultAnalyticsCollector.k0((AnalyticsListener.EventTime) payload, elapsedMs, (AnalyticsListener) listener);
                break;
            case 2:
                DefaultAnalyticsCollector.j((AnalyticsListener.EventTime) payload, elapsedMs, (AnalyticsListener) listener);
                break;
            default:
                DefaultAnalyticsCollector.h((AnalyticsListener.EventTime) payload, elapsedMs, (AnalyticsListener) listener);
                break;
        }
    }

    @Override
    public boolean shouldEvictSample(Deque arrayDeque) {
        // This cast only holds for instances built with the Clock constructor.
        Clock clock = (Clock) payload;
        // The decision is made entirely by the static helper, which receives the stored time, the
        // clock and the sample deque.
        return SlidingWeightedAverageBandwidthStatistic.a(elapsedMs, clock, arrayDeque);
    }

    /**
     * eventId is not range-checked, so values other than 0, 1 and 2 are routed to the default
     * branch of invoke.
     */
    public AnalyticsEventDispatcher2(AnalyticsListener.EventTime eventTime, long elapsedMs, int eventId) {
        this.eventId = eventId;
        this.payload = eventTime;
        this.elapsedMs = elapsedMs;
    }
}
