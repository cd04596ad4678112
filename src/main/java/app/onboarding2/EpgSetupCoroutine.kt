/*
 * Adding an EPG source stores it as a playlist whose URL is the EPG URL, attaches that URL to all
 * playlists through the DAO and subscribes it via SubscriptionWorker with importScheduler. Removal
 * detaches the URL from all playlists and deletes the source.
 */
package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.worker.SubscriptionWorker
import kotlinx.coroutines.launch

internal suspend fun OnboardingViewModel.addEpgUrl(url: String) {
    // Uses a fixed name when epgNameFromUrl yields null.
    val name = epgNameFromUrl(url) ?: "EPG Source"
    playlistDatabase.createPlaylist(name, url)
    (playlistDatabase as PlaylistRepository).playlistDao.addEpgUrlToAllPlaylists(url)
    SubscriptionWorker.subscribeEpg(importScheduler, url, true)
    // Reloads the source list in a separate coroutine, so this call returns without waiting for
    // the reload.
    viewModelScope.launch { loadEpgSources() }
}

internal suspend fun OnboardingViewModel.removeEpgUrl(url: String) {
    (playlistDatabase as PlaylistRepository).playlistDao.removeEpgUrlForAllPlaylists(url)
    playlistDatabase.deleteEpgSource(url)
}

internal suspend fun OnboardingViewModel.addProviderEpgUrl(url: String) {
    // Register the source only when no playlist with this URL exists yet
    if (playlistDatabase.get(url) == null) {
        playlistDatabase.createPlaylist("Provider EPG", url)
        (playlistDatabase as PlaylistRepository).playlistDao.addEpgUrlToAllPlaylists(url)
    }
    // Subscribes even when the playlist already exists, so repeating the call still schedules the
    // import.
    SubscriptionWorker.subscribeEpg(importScheduler, url, true)
}
