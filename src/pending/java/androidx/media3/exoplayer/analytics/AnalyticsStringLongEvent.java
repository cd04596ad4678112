/*
 * ListenerSet event carrying an EventTime, a String and two longs; invoke passes them with the
 * AnalyticsListener to DefaultAnalyticsCollector.f when eventType is 0 and to
 * DefaultAnalyticsCollector.z otherwise, with startValue always before endValue.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsStringLongEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final String value;
    public final long endValue;
    public final long startValue;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.f(this.eventTime, this.value, this.startValue, this.endValue, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.z(this.eventTime, this.value, this.startValue, this.endValue, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * startValue precedes endValue both here and in the calls, though the fields are declared the
     * other way round.
     */
    public AnalyticsStringLongEvent(AnalyticsListener.EventTime eventTime, String str, long startValue, long endValue, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.value = str;
        this.startValue = startValue;
        this.endValue = endValue;
    }
}
