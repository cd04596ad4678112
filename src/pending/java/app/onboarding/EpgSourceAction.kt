package app.onboarding

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/** Registers an EPG source URL, links it to all playlists and refreshes its EPG. */
class SaveDefaultEpgTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(epgUrl: String) {
        // Derive a name from the URL host
        val derivedName = OnboardingViewModel.extractHostLabel(epgUrl) ?: "EPG Source"
        viewModel.playlistRepository.createPlaylist(name = derivedName, url = epgUrl)
        // Also add the URL to all playlists' epgUrl
        viewModel.playlistRepository.dao.addEpgUrlToAllPlaylists(epgUrl)
        // Fire a manual EPG refresh for this URL
        viewModel.playlistRepository.refreshEpg(epgUrl)
        // Launched in viewModelScope, so invoke returns without waiting for this, and it runs
        // until that scope is cancelled.
        viewModel.viewModelScope.launch { viewModel.backgroundRefresh.guideRefreshAfterEpg() }
    }
}

/** Unlinks an EPG source URL from all playlists and removes the source. */
class RemoveEpgSourceTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(epgUrl: String) {
        viewModel.playlistRepository.dao.removeEpgUrlForAllPlaylists(epgUrl)
        viewModel.playlistRepository.removeEpgSource(epgUrl)
    }
}

/** Registers the provider's EPG URL if no playlist has it yet, then refreshes its EPG. */
class ProviderEpgTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(epgUrl: String) {
        val existing = viewModel.playlistRepository.dao.get(epgUrl)
        // Looked up by URL, so repeated calls create the source and link it only once. The refresh
        // runs every time.
        if (existing == null) {
            viewModel.playlistRepository.createPlaylist(name = "Provider EPG", url = epgUrl)
            viewModel.playlistRepository.dao.addEpgUrlToAllPlaylists(epgUrl)
        }
        viewModel.playlistRepository.refreshEpg(epgUrl)
    }
}

/** Follows the EPG entries for a URL, ignoring any failure. */
class ObserveEpgTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke(epgUrl: String) {
        // collect suspends until the flow ends. Any Exception ends observation silently, while
        // Errors still propagate.
        try {
            viewModel.epgRepository.observeByUrl(epgUrl).collect { update ->
                viewModel.onEpgUpdate(epgUrl, update)
            }
        } catch (_: Exception) {
            // Ignore
        }
    }
}
