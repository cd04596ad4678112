/*
 * Polls the manager's track groups in the background and applies its track preferences once a
 * supported track appears.
 */
package app.playback

import androidx.media3.common.Format
import androidx.media3.common.Tracks
import kotlinx.coroutines.delay

// Checks up to three times for supported text tracks and applies the track preferences once any appear.
suspend fun pollTracks(manager: PlayerManagerImpl) {
    // Rounds run at 2 s, 4 s and 6 s. Polling stops early once a subtitle selection exists.
    repeat(3) {
        delay(2000L)
        if (manager.subtitleSelection.isSelected()) {
            return
        }
        val trackList = manager.tracksState.value
        val audioTracks = ArrayList<Tracks.Group>()
        for (trackGroup in trackList) {
            if (trackGroup.type == 3) {
                audioTracks.add(trackGroup)
            }
        }
        val trackFormats = ArrayList<Format>()
        for (audioGroup in audioTracks) {
            val groupLength = audioGroup.length
            val formats = ArrayList<Format?>(groupLength)
            for (i in 0 until groupLength) {
                // Unsupported tracks become null and are dropped, so only supported formats are
                // counted.
                formats.add(if (audioGroup.isTrackSupported(i)) audioGroup.getTrackFormat(i) else null)
            }
            trackFormats.addAll(formats.filterNotNull())
        }
        if (trackFormats.isNotEmpty()) {
            // Only whether the list is empty matters; the formats are not passed on.
            manager.applyTrackPreferences(true)
            return
        }
    }
}
