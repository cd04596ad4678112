package app.util

import app.media2.PlaylistSource
import com.evvatra.brariren.data.database.model.Playlist

/** The guide URLs the playlist is read with: its own list, or for a guide source without one its own URL. */
fun Playlist.epgUrls(): List<String> =
    if (epgUrls.isEmpty() && source == PlaylistSource.EPG) listOf(url) else epgUrls
