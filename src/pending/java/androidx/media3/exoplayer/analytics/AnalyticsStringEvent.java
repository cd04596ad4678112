/*
 * ListenerSet event carrying an EventTime and a String; invoke passes both with the
 * AnalyticsListener to DefaultAnalyticsCollector.q0 when eventType is 0 and to
 * DefaultAnalyticsCollector.f0 for any other value.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsStringEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final String value;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.q0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.f0(this.eventTime, this.value, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * The string is passed through unchanged, null included, since nothing here checks it.
     */
    public AnalyticsStringEvent(AnalyticsListener.EventTime eventTime, String str, int i) {
        this.eventType = i;
        this.eventTime = eventTime;
        this.value = str;
    }
}
