/*
 * Mode 0 feeds playback states to ProfileResetter, mode 1 follows the current profile's sound
 * settings, mode 2 replays, and mode 3 tries the channel's URL once without fallback. Any other
 * mode applies track preferences with autoApply false. Modes 0 and 1 collect flows, so they stay
 * suspended while those flows keep emitting.
 */
package app.player2

import app.settings.SettingKeys
import app.settings.getProfileSettingsFlow
import app.settings.getSettingsFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.withContext

/** Runs one of the player manager's background coroutines, chosen by mode. */
internal class StreamStarter(
    private val viewModel: PlayerManagerImpl,
    private val mode: Int,
) {
    suspend fun run() = when (mode) {
        // collectLatest cancels an unfinished onState call when a newer state arrives.
        0 -> viewModel.playbackStateFlow.collectLatest(ProfileResetter(viewModel)::onState)
        1 -> {
            val settings = viewModel.networkMonitor
            // flatMapLatest swaps to the new profile's settings flow whenever the current profile
            // id changes, and drops the old profile's flow.
            getSettingsFlow(
                settings,
                SettingKeys.CURRENT_PROFILE_ID
            )
                .flatMapLatest { profileId -> getProfileSettingsFlow(settings, profileId as Int) }
                .distinctUntilChanged()
                .collect { sound ->
                    // Equal settings skip the switch to the main thread.
                    if (viewModel.audioSettingsState.value != sound) {
                        withContext(Dispatchers.Main) { viewModel.setSoundSettings(sound) }
                    }
                }
        }

        2 -> viewModel.replayCurrent()
        3 -> {
            // With no channel, the URL, license type and license key all become empty strings.
            val initialUrl = viewModel.channelFlow.value?.url.orEmpty()
            val initialUserAgent = viewModel.resolveUserAgent(
                viewModel.channelFlow.value?.url.orEmpty(),
                viewModel.playlistFlow.value
            )
            val initialLicenseType = viewModel.channelFlow.value?.licenseType.orEmpty()
            val initialLicenseKey = viewModel.channelFlow.value?.licenseKey.orEmpty()
            viewModel.tryPlayUrl(
                initialUrl,
                initialUserAgent,
                initialLicenseType,
                initialLicenseKey,
                autoFallback = false
            )
        }

        else -> viewModel.applyTrackPreferences(autoApply = false)
    }
}
