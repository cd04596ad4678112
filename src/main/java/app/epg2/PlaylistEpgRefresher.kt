/*
 * Marks each given playlist as refreshed at one shared time, keyed by URL, via the playlist
 * repository.
 */
package app.epg2

import com.evvatra.brariren.data.database.model.Playlist

internal suspend fun refreshPlaylistEpgs(playlists: List<Playlist>, service: ChannelHubViewModel, startTime: Long) {
    var currentTime = startTime
    for (playlist in playlists) {
        // Every playlist gets the same timestamp: currentTime stays at startTime throughout the
        // loop.
        service.playlistRepository.updateLastRefreshed(playlist.url, currentTime)
    }
}
