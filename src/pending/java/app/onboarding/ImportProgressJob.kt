package app.onboarding

import app.playlist3.PlaylistRepository
import app.support.AppUtils
import app.tools.DebugLog
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.first

// Helpers for OnboardingViewModel's import-progress job.

/** Collect all known import-worker statuses (m3u + xtream). */
suspend fun OnboardingViewModel.collectSources(): List<Any?> =
    AppUtils.listOfNonNull("m3u", "xtream").flatMap { workManager.d(it).first() }

/**
 * Log how many channels of the three playlists are in place after an interrupted import, then rebuild the
 * critical indices. A failing rebuild is ignored.
 */
suspend fun logImportInterrupted(
        playlistRepository: PlaylistRepository,
        firstPlaylist: Playlist,
        secondPlaylist: Playlist,
        thirdPlaylist: Playlist,
) {
    val channelDao = playlistRepository.channelDao
    // The counts are taken before the indices are rebuilt, and the log shows only their sum.
    val firstCount = channelDao.countByPlaylistUrl(firstPlaylist.url)
    val secondCount = channelDao.countByPlaylistUrl(secondPlaylist.url)
    val thirdCount = channelDao.countByPlaylistUrl(thirdPlaylist.url)
    playlistRepository.logger.s()
    // With counts 100, 50 and 0, the message reports 150 channels.
    DebugLog.log("XTREAM", "Import interrupted \u2014 ${firstCount + secondCount + thirdCount} channels in place")
    // A rebuild failure is swallowed and does not reach the caller.
    try {
        channelDao.rebuildCriticalIndices()
    } catch (e: Exception) {
    }
}
