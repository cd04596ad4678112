/*
 * Reflects Cast session events into a state flow of device names. The constructor registers one
 * listener with the shared CastContext's session manager and tracks any session that is already
 * current. After that, the listener's callbacks call track or untrack. Both clear pending first,
 * so it holds at most one session, and stateFlow holds a list of either one name or none.
 */
package app.player2;

import android.content.Context;

import java.util.ArrayList;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import timber.log.Timber;

import com.evvatra.brariren.data.service.CastState;
import com.evvatra.brariren.data.service.ServiceMarker;

/**
 * The Cast service (bound as ServiceMarker) whose state starts as an empty list, unmuted, and a
 * default CastState. It follows the Cast framework's session manager: stateFlow holds the name of
 * the connected session's device, entries the session listener, pending the tracked session.
 * Where the framework cannot start (no Google Play services), it stays disconnected.
 */
public final class PlayerRepository implements ServiceMarker {
    /**
     * Raw-typed flow. The code here only ever sets it to an empty list or a one-element list of
     * friendly names.
     */
    public final MutableStateFlow stateFlow;
    public final MutableStateFlow mutedFlow;

    /**
     * Holds the listener once it has registered. If setup throws before the add, it stays empty.
     */
    public final ArrayList entries;
    public final ArrayList pending;

    public PlayerRepository(Context context) {
        CompletableJob job = JobKt.Job(null);
        CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain()));
        stateFlow = StateFlowKt.MutableStateFlow(CollectionsKt.emptyList());
        FlowKt.asStateFlow(stateFlow);
        mutedFlow = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        FlowKt.asStateFlow(mutedFlow);
        MutableStateFlow castFlow = StateFlowKt.MutableStateFlow(new CastState());
        FlowKt.asStateFlow(castFlow);
        entries = new ArrayList();
        pending = new ArrayList();
        // Any exception during setup is caught and logged. Steps that ran before the failure keep
        // their effect: a failure in getCurrentCastSession, for instance, leaves the listener
        // registered and stored in entries, with stateFlow still empty.
        try {
            SessionManager sessionManager = CastContext.getSharedInstance(context).getSessionManager();
            SessionListener listener = new SessionListener();
            // Registering for CastSession.class limits the callbacks to Cast sessions.
            sessionManager.addSessionManagerListener(listener, CastSession.class);
            entries.add(listener);
            // Picks up a session that is already current when this object is built, so stateFlow
            // shows it without waiting for a callback.
            CastSession current = sessionManager.getCurrentCastSession();
            if (current != null) {
                track(current);
            }
        } catch (Exception e) {
            Timber.w(e, "Cast unavailable");
        }
    }

    /**
     * Tracks the session whether or not it is connected. A connected session with a device
     * publishes its friendly name. A session that is not connected, or whose getCastDevice returns
     * null, still replaces pending but publishes an empty list.
     */
    private void track(CastSession session) {
        pending.clear();
        pending.add(session);
        CastDevice device = session.isConnected() ? session.getCastDevice() : null;
        stateFlow.setValue(device != null ? CollectionsKt.listOf(device.getFriendlyName()) : CollectionsKt.emptyList());
    }

    /**
     * Does not check which session the event came from, so any ended, suspended or failed session
     * clears pending and publishes an empty list.
     */
    private void untrack() {
        pending.clear();
        stateFlow.setValue(CollectionsKt.emptyList());
    }

    /**
     * Six callbacks map to track or untrack. The three in-progress callbacks (ending, resuming,
     * starting) change nothing, so stateFlow keeps its last value until a final callback arrives.
     */
    private final class SessionListener implements SessionManagerListener<CastSession> {
        @Override public void onSessionStarted(CastSession session, String sessionId) { track(session); }
        @Override public void onSessionResumed(CastSession session, boolean wasSuspended) { track(session); }
        @Override public void onSessionEnded(CastSession session, int error) { untrack(); }
        @Override public void onSessionSuspended(CastSession session, int reason) { untrack(); }
        @Override public void onSessionStartFailed(CastSession session, int error) { untrack(); }
        @Override public void onSessionResumeFailed(CastSession session, int error) { untrack(); }
        @Override public void onSessionEnding(CastSession session) {}
        @Override public void onSessionResuming(CastSession session, String sessionId) {}
        @Override public void onSessionStarting(CastSession session) {}
    }
}
