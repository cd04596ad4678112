/*
 * Suspend helpers that send EPG URL lookups, removals and unsubscribes through a
 * ChannelHubViewModel, with unsubscribe reporting its outcome as a PlaylistDeleteResult to the
 * refresh service.
 */
package app.epg2

internal suspend fun matchPlaylist(manager: ChannelHubViewModel, epgUrl: String) =
        manager.findMatchingPlaylist(epgUrl)

internal suspend fun removeEpgUrl(manager: ChannelHubViewModel, epgUrl: String) = manager.removeEpgUrl(epgUrl)

internal suspend fun unsubscribeEpgUrl(manager: ChannelHubViewModel, epgUrl: String) {
    val refreshService = manager.epgRefreshService
    try {
        manager.playlistRepository.unsubscribePlaylist(epgUrl)
        refreshService.play(PlaylistDeleteResult.NoErrorInfo)
    } catch (e: Exception) {
        // Any exception is reported here instead of rethrown, and an exception without a message
        // is reported as "Unknown error".
        refreshService.play(PlaylistDeleteResult.DeleteFailed(e.message ?: "Unknown error"))
    }
}

internal suspend fun fetchPlaylistDao(manager: ChannelHubViewModel, epgUrl: String) =
        manager.playlistRepository.playlistDao.get(epgUrl)
