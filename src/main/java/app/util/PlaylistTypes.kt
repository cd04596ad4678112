/*
 * Playlist kind checks, each testing whether the playlist's type is in one of Playlist's type
 * sets.
 */
package app.util

import com.evvatra.brariren.data.database.model.Playlist

val Playlist.isSeries: Boolean get() = playlistType in Playlist.SERIES_TYPES

val Playlist.isVod: Boolean get() = playlistType in Playlist.VOD_TYPES
