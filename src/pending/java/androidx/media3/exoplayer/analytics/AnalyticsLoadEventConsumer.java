/*
 * One class that serves three callback interfaces, reusing its five fields for two unrelated
 * payloads. The constructor taking an owner, LoadEventInfo, MediaLoadData and IOException feeds
 * accept(Object), which dispatches through a MediaSourceEventListener.EventDispatcher, and invoke,
 * which dispatches to DefaultAnalyticsCollector.O. The constructor taking a Session.State,
 * AtomicReference, SentryOptions and IScope feeds accept(Session), which hands them to
 * InternalSentrySdk. Each method casts the fields back, so calling one on an instance built by the
 * other constructor throws ClassCastException.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.LoadEventInfo;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import io.sentry.IScope;
import io.sentry.Scope;
import io.sentry.SentryOptions;
import io.sentry.Session;
import io.sentry.android.core.InternalSentrySdk;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

public final class AnalyticsLoadEventConsumer implements ListenerSet.Event, Consumer, Scope.IWithSession {
    public final Object owner;
    public final boolean flag;
    public final Object loadInfo;
    public final Object mediaData;
    public final Object ioException;

    /**
     * Stores the session payload in the media-named fields: state in owner, scope in loadInfo, the
     * AtomicReference in mediaData and the options in ioException.
     */
    public AnalyticsLoadEventConsumer(Session.State state, boolean z, AtomicReference atomicReference, SentryOptions sentryOptions, IScope iScope) {
        this.owner = state;
        this.flag = z;
        this.loadInfo = iScope;
        this.mediaData = atomicReference;
        this.ioException = sentryOptions;
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        // Needs owner to be a MediaSourceEventListener.EventDispatcher, while invoke needs an
        // EventTime, so one load instance serves only one of these two methods.
        MediaSourceEventListener.EventDispatcher.b((MediaSourceEventListener.EventDispatcher) this.owner, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, (IOException) this.ioException, this.flag, (MediaSourceEventListener) obj);
    }

    @Override // androidx.media3.common.util.ListenerSet.Event
    public final void invoke(Object obj) {
        DefaultAnalyticsCollector.O((AnalyticsListener.EventTime) this.owner, (LoadEventInfo) this.loadInfo, (MediaLoadData) this.mediaData, (IOException) this.ioException, this.flag, (AnalyticsListener) obj);
    }

    public AnalyticsLoadEventConsumer(Object obj, LoadEventInfo loadEventInfo, MediaLoadData mediaLoadData, IOException iOException, boolean z) {
        this.owner = obj;
        this.loadInfo = loadEventInfo;
        this.mediaData = mediaLoadData;
        this.ioException = iOException;
        this.flag = z;
    }

    @Override // io.sentry.Scope.IWithSession
    public final void accept(Session session) {
        // Works only on an instance from the session constructor, whose fields hold these types.
        Session.State owner = (Session.State) this.owner;
        IScope loadInfo = (IScope) this.loadInfo;
        AtomicReference mediaData = (AtomicReference) this.mediaData;
        SentryOptions options = (SentryOptions) this.ioException;
        InternalSentrySdk.e(owner, this.flag, loadInfo, mediaData, options, session);
    }
}
