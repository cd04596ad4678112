/*
 * ListenerSet event carrying an EventTime and a long; invoke passes both with the
 * AnalyticsListener to one of four DefaultAnalyticsCollector methods chosen by eventType, with 0,
 * 1 and 2 each picking one and any other value DefaultAnalyticsCollector.i.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsLongEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final long value;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.X(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.y(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.j(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.i(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Order is time, value, type; for example (time, 500L, 2) delivers 500 to
     * DefaultAnalyticsCollector.j.
     */
    public AnalyticsLongEvent(AnalyticsListener.EventTime eventTime, long j, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.value = j;
    }
}
