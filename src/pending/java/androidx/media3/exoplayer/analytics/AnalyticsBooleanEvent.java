/*
 * Deferred analytics event carrying an EventTime and a boolean; invoke casts the listener it is
 * given to AnalyticsListener and hands all three to one of four DefaultAnalyticsCollector methods
 * chosen by eventType, where 0, 1 and 2 each pick one and any other value picks the fourth.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsBooleanEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final boolean flag;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.G(this.eventTime, this.flag, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.N(this.eventTime, this.flag, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.t0(this.eventTime, this.flag, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.V(this.eventTime, this.flag, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The int type comes before the boolean here, opposite to the field order.
     */
    public AnalyticsBooleanEvent(AnalyticsListener.EventTime eventTime, int i, boolean z) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.flag = z;
    }
}
