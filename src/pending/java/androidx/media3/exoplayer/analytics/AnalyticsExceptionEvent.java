/*
 * ListenerSet event carrying an EventTime and an Exception; invoke passes both with the
 * AnalyticsListener to one of four DefaultAnalyticsCollector methods chosen by eventType, with 0,
 * 1 and 2 each picking one and any other value the last.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsExceptionEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final Exception exception;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.k(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            case 1:
                DefaultAnalyticsCollector.e0(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            case 2:
                DefaultAnalyticsCollector.Z(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.m0(this.eventTime, this.exception, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The exception is stored as given and never thrown; listeners receive it only as data.
     */
    public AnalyticsExceptionEvent(AnalyticsListener.EventTime eventTime, Exception exc, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.exception = exc;
    }
}
