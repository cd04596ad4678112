package app.playlist

import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist

/** The name a guide source is listed under. */
fun Playlist.epgName(): String = displayName ?: title

/** The content an Xtream playlist holds ("live", "vod" or "series"); null for other playlists. */
fun Playlist.mediaType(): String? = XtreamUrls.parse(url)?.type

/** The provider's name: an Xtream import names its playlists "<name> - Live TV", "- Movies", "- Series". */
fun Playlist.playlistRoot(): String = (displayName ?: title).substringBefore(" - ")
