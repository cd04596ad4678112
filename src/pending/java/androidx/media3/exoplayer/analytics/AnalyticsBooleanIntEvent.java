/*
 * ListenerSet event carrying an EventTime, an int and a boolean; invoke forwards them with the
 * AnalyticsListener to one of three DefaultAnalyticsCollector methods chosen by eventType (0, 1,
 * or any other value).
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsBooleanIntEvent implements ListenerSet.Event {
    public final int eventType;
    public final boolean flag;
    public final int value;
    public final AnalyticsListener.EventTime eventTime;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.o0(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.k0(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.H(this.eventTime, this.value, this.flag, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * Fixes eventType to 1, so this constructor always dispatches to DefaultAnalyticsCollector.k0.
     */
    public AnalyticsBooleanIntEvent(AnalyticsListener.EventTime eventTime, int value, boolean flag) {
        this.eventType = 1;
        this.eventTime = eventTime;
        this.value = value;
        this.flag = flag;
    }

    /**
     * Takes eventType between value and flag; callers needing case 0 or the default branch must
     * use this form.
     */
    public AnalyticsBooleanIntEvent(AnalyticsListener.EventTime eventTime, int value, int eventType, boolean flag) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.flag = flag;
        this.value = value;
    }
}
