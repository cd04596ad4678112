/*
 * Holds the player manager's log templates, filled by their callers with String.format, and a
 * small logger that tags each line with one fixed source name. Slots written %d take integers and
 * %s take any value. An argument that does not fit its slot makes format throw.
 */
package app.player2

import app.tools.DebugLog

/** The player manager's lines in the app's debug log. */
object ManagerMessages {
    const val SETUP_COLLECT_STATE = "Playback state %d"
    const val COMMON_RESET_PROFILE_APP = "Profile subtitles reset"
    const val TRACK_LOOP_APPLIED_SAVED_PREFERENCES = "Track loop: the viewer's own choices apply"
    const val TRACK_LOOP_FOUND_TEXT_TRACKS = "Track loop: %d text tracks found"
    const val TRACK_LOOP_WAITING = "Track loop: no text tracks yet (%d/%d)"
    const val TRACK_LOOP_EXHAUSTED = "Track loop: no text tracks"
    const val TRACKS_APPLIED = "Tracks: audio %s, subtitles %s (%s)"
    const val LIVE_STREAM_ENDED = "Live stream ended, starting it again: %s"
}

/** Writes [source]'s lines to the debug log. */
class ManagerLogger(private val source: String) {
    fun logInfo(message: String) = DebugLog.info(source, message)
}
