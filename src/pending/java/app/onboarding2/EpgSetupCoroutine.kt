package app.onboarding2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Adding a source links it to every playlist, then refreshes its guide data.
 */
internal suspend fun OnboardingViewModel.addEpgUrl(url: String) {
    // Uses a fixed name when no name can be derived from the URL.
    val name = epgNameFromUrl(url) ?: "EPG Source"
    playlistRepository.addEpgSource(name, url)
    playlistRepository.addEpgUrlToAllPlaylists(url)
    playlistRepository.refreshEpg(url)
    // Launched separately, so this function returns without waiting for the source list to reload.
    viewModelScope.launch { loadEpgSources() }
}

internal suspend fun OnboardingViewModel.removeEpgUrl(url: String) {
    // Links are removed from playlists before the source itself is deleted.
    playlistRepository.removeEpgUrlForAllPlaylists(url)
    playlistRepository.deleteEpgSource(url)
}

internal suspend fun OnboardingViewModel.addProviderEpgUrl(url: String) {
    // Register the source only when no playlist with this URL exists yet
    if (playlistRepository.getPlaylist(url) == null) {
        playlistRepository.addEpgSource("Provider EPG", url)
        playlistRepository.addEpgUrlToAllPlaylists(url)
    }
    playlistRepository.refreshEpg(url)
}
