/*
 * ListenerSet event carrying an EventTime, an int index and two long values; invoke passes them in
 * the order index, loadStart, loadEnd with the AnalyticsListener to DefaultAnalyticsCollector.c
 * when eventType is 0 and to DefaultAnalyticsCollector.r otherwise.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class AnalyticsIntLongEvent implements ListenerSet.Event {
    public final int eventType;
    public final AnalyticsListener.EventTime eventTime;
    public final long loadEnd;
    public final long loadStart;
    public final int index;

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        switch (this.eventType) {
            case 0:
                DefaultAnalyticsCollector.c(this.eventTime, this.index, this.loadStart, this.loadEnd, (AnalyticsListener) obj);
                return;
            default:
                DefaultAnalyticsCollector.r(this.eventTime, this.index, this.loadStart, this.loadEnd, (AnalyticsListener) obj);
                return;
        }
    }

    /**
     * eventType is the last argument; every value other than 0 dispatches to r.
     */
    public AnalyticsIntLongEvent(AnalyticsListener.EventTime eventTime, int index, long loadStart, long loadEnd, int eventType) {
        this.eventType = eventType;
        this.eventTime = eventTime;
        this.index = index;
        this.loadStart = loadStart;
        this.loadEnd = loadEnd;
    }
}
