package app.onboarding

import android.util.Log
import app.media2.PlaylistSource

/**
 * @param keepUrls playlist URLs that should survive. Any non-EPG playlist
 *   whose URL isn't in this set AND whose total channel count is 0 is
 *   removed; EPG sources are left untouched.
 */
internal suspend fun OnboardingViewModel.cleanupPlaylists(keepUrls: Set<String>) {
    // With an empty keepUrls, every non-EPG playlist with zero channels is removed.
    val candidates = playlistRepository.getAllPlaylists()
        .filter { it.url !in keepUrls && it.source != PlaylistSource.EPG }

    // Only playlists with no channels at all are discarded.
    val cleanUps = candidates.filter { playlist ->
        channelStore.countTotalChannelsByPlaylists(
            listOf(playlist.url)
        ) == 0
    }

    // Deletion is hard and by URL. Each candidate was counted separately.
    for (stale in cleanUps) {
        Log.i("OnboardingViewModel", "Discarding empty playlist from a failed import")
        playlistRepository.hardDeletePlaylist(stale.url)
    }
}
