/*
 * Picks EPG URLs for a playlist: Xtream live playlists use their stored URLs or else build an
 * xmltv.php URL from credentials in the playlist URL, and other sources return their stored URLs.
 */
package app.util

import app.media2.PlaylistSource
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Playlist
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

// Moved here from the pending AppUtilsKt.kt, whose remainder (library internals) stays pending.

fun Playlist.resolveEpgUrls(): List<String> {
    if (source == PlaylistSource.XTREAM) {
        if (playlistType != "live") return emptyList()
        return epgUrls.takeIf { it.isNotEmpty() } ?: run {
            val credentials = XtreamUrls.parse(url) ?: return emptyList()
            val serverUrl = credentials.basicUrl.toHttpUrl()
            // Only the scheme, host and port are copied from the server URL, so any path on it is
            // dropped.
            val epgUrl = HttpUrl.Builder().apply {
                scheme(serverUrl.scheme)
                host(serverUrl.host)
                port(serverUrl.port)
                addPathSegment("xmltv.php")
                addQueryParameter("username", credentials.username)
                addQueryParameter("password", credentials.password)
            }
            listOf(epgUrl.toString())
        }
    }

    return epgUrls
}

/**
 * This is null when the source is not Xtream or the URL does not parse, so such Xtream playlists
 * get no EPG URLs.
 */
val Playlist.playlistType: String?
    get() = if (source == PlaylistSource.XTREAM) XtreamUrls.parse(url)?.type else null
