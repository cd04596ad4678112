package app.playback

import android.content.Context
import com.evvatra.brariren.data.service.ServiceMarker
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * Cast sender state: whether a Cast session is connected and the name of the device it runs on.
 * Follows the Cast framework's session manager; where the framework cannot start (no Google Play
 * services on the device), it stays disconnected with no devices.
 */
class CastServiceImpl(context: Context) : ServiceMarker {
    @JvmField val connectedState = MutableStateFlow(false)
    @JvmField val devicesState = MutableStateFlow<List<String>>(emptyList())
    @JvmField val listeners = ArrayList<SessionManagerListener<CastSession>>()
    @JvmField val sessions = ArrayList<CastSession>()

    init {
        try {
            val sessionManager = CastContext.getSharedInstance(context).sessionManager
            val listener = SessionListener()
            sessionManager.addSessionManagerListener(listener, CastSession::class.java)
            listeners.add(listener)
            sessionManager.currentCastSession?.let { track(it) }
        } catch (e: Exception) {
            Timber.w(e, "Cast unavailable")
        }
    }

    private fun track(session: CastSession) {
        sessions.clear()
        sessions.add(session)
        connectedState.value = session.isConnected
        devicesState.value = listOfNotNull(session.castDevice?.friendlyName)
    }

    private fun untrack() {
        sessions.clear()
        connectedState.value = false
        devicesState.value = emptyList()
    }

    private inner class SessionListener : SessionManagerListener<CastSession> {
        override fun onSessionStarted(session: CastSession, sessionId: String) = track(session)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = track(session)
        override fun onSessionEnded(session: CastSession, error: Int) = untrack()
        override fun onSessionSuspended(session: CastSession, reason: Int) = untrack()
        override fun onSessionStartFailed(session: CastSession, error: Int) = untrack()
        override fun onSessionResumeFailed(session: CastSession, error: Int) = untrack()
        override fun onSessionEnding(session: CastSession) {}
        override fun onSessionResuming(session: CastSession, sessionId: String) {}
        override fun onSessionStarting(session: CastSession) {}
    }
}
