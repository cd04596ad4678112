/*
 * Waits 150 ms, then passes the requester to requestFocusSafely, but does nothing for an empty
 * track list.
 */
package app.ui.channels

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay
import util.requestFocusSafely

suspend fun TrackRefreshJob(tracks: List<TrackInfo>, focusRequester: FocusRequester) {
    if (tracks.isNotEmpty()) {
        delay(150L)
        requestFocusSafely(focusRequester)
    }
}
