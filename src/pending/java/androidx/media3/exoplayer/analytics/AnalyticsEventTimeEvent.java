/*
 * ListenerSet event carrying only an EventTime; invoke passes it and the AnalyticsListener to one
 * of six DefaultAnalyticsCollector methods chosen by eventType, where 0 to 4 each pick one and any
 * other value, negatives included, picks DefaultAnalyticsCollector.Y.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsEventTimeEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        // A new case must go above default; any value not listed here already goes to Y.
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.c0(this.eventTime, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.m(this.eventTime, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j0(this.eventTime, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.b(this.eventTime, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.u(this.eventTime, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.Y(this.eventTime, (AnalyticsListener) obj);
                return;
        }
    }

    public AnalyticsEventTimeEvent(AnalyticsListener.EventTime eventTime, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
    }
}
