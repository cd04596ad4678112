/*
 * ListenerSet event carrying an EventTime and DecoderCounters; invoke passes both with the
 * AnalyticsListener to one of four DefaultAnalyticsCollector methods chosen by eventType, with 0,
 * 1 and 2 each picking one and any other value the last.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.DecoderCounters;

public final class AnalyticsDecoderCountersEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final DecoderCounters counters;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.K(this.eventTime, this.counters, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.D(this.eventTime, this.counters, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.T(this.eventTime, this.counters, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.C(this.eventTime, this.counters, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * eventType comes last; every value above 2 reaches DefaultAnalyticsCollector.C.
     */
    public AnalyticsDecoderCountersEvent(AnalyticsListener.EventTime eventTime, DecoderCounters decoderCounters, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.counters = decoderCounters;
    }
}
