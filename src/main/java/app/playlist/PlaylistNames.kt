package app.playlist

import com.evvatra.brariren.data.database.model.Playlist

/** The name the user gave the playlist, else its title. */
fun Playlist.displayName(): String = displayName?.takeIf { it.isNotBlank() } ?: title
