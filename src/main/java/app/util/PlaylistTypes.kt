package app.util

import com.evvatra.brariren.data.database.model.Playlist

/** The stream type an Xtream playlist's url names (live, vod, series); null for other playlists. */
val Playlist.playlistType: String? get() = url.substringAfter("xtream_type=", "").substringBefore('&').ifEmpty { null }

val Playlist.isSeries: Boolean get() = playlistType in Playlist.SERIES_TYPES

val Playlist.isVod: Boolean get() = playlistType in Playlist.VOD_TYPES
