/*
 * Writes one profile field through the playlist DAO, found by casting channelRepository to
 * PlaylistRepository, with mode choosing the field.
 */
package app.home

import app.playlist.PlaylistRepository
import app.telemetry.TelemetryHolder
import kotlinx.coroutines.CoroutineScope

class ProfileUpdateLambda(
    private val mode: Int,
    private val profileRepo: HomeViewModel,
    private val name: String?,
    private val profileId: String
) {
    suspend operator fun invoke(
        scope: CoroutineScope
    ) {
        // mode 0 updates the auto-refresh interval, other modes update the display name
        if (mode == 0) {
            // This branch has no catch, so a failed cast propagates.
            val playlistRepo = profileRepo.channelRepository as PlaylistRepository
            playlistRepo.playlistDao.updateAutoRefreshInterval(name, profileId)
            return
        }
        try {
            // A blank name or one over 50 characters becomes null, e.g. "  " gives null.
            val trimmed = name?.trim()?.takeIf { it.isNotEmpty() && it.length <= 50 }
            val playlistRepo = profileRepo.channelRepository as PlaylistRepository
            playlistRepo.playlistDao.updateDisplayName(profileId, trimmed)
        } catch (e: Exception) {
            TelemetryHolder.logger.log()
        }
    }
}
