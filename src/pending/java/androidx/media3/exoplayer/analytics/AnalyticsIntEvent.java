/*
 * ListenerSet event carrying an EventTime and an int; invoke passes both with the
 * AnalyticsListener to one of six DefaultAnalyticsCollector methods chosen by eventType, with 0 to
 * 4 each picking one and any other value DefaultAnalyticsCollector.s0.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsIntEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final int value;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.F(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.L(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.s(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 3:
                DefaultAnalyticsCollector.d(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            case 4:
                DefaultAnalyticsCollector.U(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.s0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The payload int comes before eventType, so for example (time, 3, 1) delivers 3 to
     * DefaultAnalyticsCollector.L.
     */
    public AnalyticsIntEvent(AnalyticsListener.EventTime eventTime, int value, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.value = value;
    }
}
