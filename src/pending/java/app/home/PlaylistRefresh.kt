/*
 * Sets each given playlist's last-refreshed value to the delay passed in, keyed by url; an empty
 * list writes nothing.
 */
package app.home

import com.evvatra.brariren.data.database.model.Playlist
import app.playlist.PlaylistRepository

class PlaylistRefresh(
    private val playlists: List<Playlist>,
    private val manager: HomeViewModel,
    private val delay: Long,
) {
    suspend fun run() {
        val refreshTime = delay
        for (playlist in playlists) {
            (manager.playlistFetcher as PlaylistRepository).updateLastRefreshed(playlist.url, refreshTime)
        }
    }
}
