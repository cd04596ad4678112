/*
 * Reads stored data with a version that is current only when the lock is held, and picks the
 * onboarding step to start from. resolveStartStep takes one snapshot of the profiles and the
 * completed flag, checks playlists for cached channels, may persist the completed flag, and then
 * sets either the import id or the required step.
 */
package app.onboarding

import android.util.Log
import kotlinx.coroutines.flow.first
import settings.SettingsKeys
import settings.readSetting
import settings.writeSetting
import viewmodel.OnboardingViewModel

// Read that may or may not hold the lock; without it a failure keeps the cached version.
internal suspend fun tryReadUnlocked(
    channelInsert: ChannelInsertAdapter,
    locked: Boolean,
    cachedVersion: Int,
): Pair<State, Boolean> {
    val state = try {
        channelInsert.load(locked)
    } catch (error: Throwable) {
        // For example, with locked false and cachedVersion 3 the error is reported with version 3,
        // without consulting retries.
        Loading(error, if (locked) channelInsert.retries().current() else cachedVersion)
    }
    return Pair(state, locked)
}

internal suspend fun readData(
    channelInsert: ChannelInsertAdapter,
    locked: Boolean,
    cachedVersion: Int,
): StoredData {
    val value = channelInsert.readStored()
    val version = if (locked) channelInsert.retries().current() else cachedVersion
    // A null stored value gets hash 0.
    return StoredData(value, value?.hashCode() ?: 0, version)
}

internal suspend fun resolveStartStep(viewModel: OnboardingViewModel) {
    val profiles = viewModel.profileRepo.observeAll().first()
    viewModel.profileCount.value = profiles.size
    val onboardingDone = readSetting(viewModel.settingsStore, SettingsKeys.ONBOARDING_COMPLETED).first()

    var hasChannels = false
    // Playlists are only queried when profiles exist and onboarding is not yet marked done, so
    // hasChannels stays false otherwise.
    if (profiles.isNotEmpty() && !onboardingDone) {
        val playlists = viewModel.playlistRepository.getAll()
        hasChannels = playlists.any { it.cachedChannelCount > 0 }
    }
    if (hasChannels && !onboardingDone) {
        Log.d("OnboardingViewModel", "Auto-completing onboarding: profile exists + playlists with channels found")
        // Persisting the flag lets later runs reach the first branch without querying playlists
        // again.
        writeSetting(viewModel.settingsStore, SettingsKeys.ONBOARDING_COMPLETED, true)
    }

    when {
        profiles.isNotEmpty() && (onboardingDone || hasChannels) -> {
            Log.d("OnboardingViewModel", "Onboarding complete, profiles exist (${profiles.size})")
            viewModel.lastImportTime = profiles.first().id
        }

        // Only reached when profiles exist but no playlist has a positive cached channel count.
        profiles.isNotEmpty() && !onboardingDone -> {
            // Skip to the playlist step (step 5)
            Log.d("OnboardingViewModel", "Profiles exist but no playlists - skip to step 5")
            viewModel.lastImportTime = profiles.first().id
            viewModel.requiredStep.value = 5
        }

        else -> {
            // Onboarding not complete, start from step 4 without intro
            viewModel.requiredStep.value = 4
            Log.d("OnboardingViewModel", "No profiles - starting onboarding from step 4 (showIntro=false)")
        }
    }
}
