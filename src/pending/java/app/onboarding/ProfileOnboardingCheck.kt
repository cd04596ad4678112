package app.onboarding

import android.util.Log
import app.settings.SettingKeys
import app.settings.getSettingsFlow
import app.settings.writeSetting
import kotlinx.coroutines.flow.first
import app.coroutines2.c_2
import app.coroutines2.l0_2
import app.coroutines2.r0_2
import app.coroutines2.z_2

/** Decides the onboarding step from the stored profiles, playlists and settings. */
class CheckOnboardingTask(private val viewModel: OnboardingViewModel) {
    suspend operator fun invoke() {
        val profilesList = viewModel.profileRepository.dao.observeAll().first()
        viewModel.profileCount.value = profilesList.size

        val hasCompletedOnboarding = viewModel.dataStore.getSettingsFlow(SettingKeys.ONBOARDING_COMPLETED).first()

        // Check if playlists exist - if so, auto-complete onboarding
        var playlistsExist = false
        // Playlists are only read when profiles exist and onboarding is not yet marked complete.
        if (profilesList.isNotEmpty() && !hasCompletedOnboarding) {
            val existingPlaylists = viewModel.playlistRepository.dao.getAll()
            playlistsExist = existingPlaylists.any { it.cachedChannelCount > 0 }
        }

        // If profiles exist AND playlists with data exist, auto-complete onboarding
        if (playlistsExist && !hasCompletedOnboarding) {
            Log.d("OnboardingViewModel", "Auto-completing onboarding: profile exists + playlists with channels found")
            // hasCompletedOnboarding stays false after this write, so the branches below rely on
            // playlistsExist instead.
            viewModel.dataStore.writeSetting(SettingKeys.ONBOARDING_COMPLETED, true)
        }

        // Determine which profile to check (prefer saved, fallback to first)
        // Check for profile BEFORE determining step
        val existingProfile = if (profilesList.isNotEmpty()) {
            val savedId = viewModel.dataStore.getSettingsFlow(SettingKeys.SELECTED_PROFILE_ID).first()
            // If the saved ID matches no profile, or none is saved, the first profile is used.
            profilesList.find { it.id == savedId } ?: profilesList.first()
        } else {
            null
        }

        // Check if onboarding is complete
        if (profilesList.isNotEmpty() && (hasCompletedOnboarding || playlistsExist)) {
            Log.d("OnboardingViewModel", "Onboarding complete, profiles exist (${profilesList.size})")
            viewModel.createdProfileId = existingProfile!!.id.toLong()
        } else if (profilesList.isNotEmpty() && !hasCompletedOnboarding) {
            // Profiles exist but no playlists - go directly to step 5
            Log.d("OnboardingViewModel", "Profiles exist but no playlists - skip to step 5")
            viewModel.createdProfileId = existingProfile!!.id.toLong()
            viewModel.currentStep.value = 5
        } else if (!hasCompletedOnboarding && !viewModel.profileCreating.value) {
            viewModel.createDefaultProfile()
        } else {
            // No profiles - start from step 4
            viewModel.currentStep.value = 4
            Log.d("OnboardingViewModel", "No profiles - starting onboarding from step 4 (showIntro=false)")
        }
    }
}

/** Reads the store state under the given lock flag; a failed read becomes a read error with the current version. */
class ReadStateTask(
    private val store: z_2,
    private val cachedVersion: Int,
) {
    suspend operator fun invoke(locked: Boolean): Pair<r0_2, Boolean> {
        val state: r0_2 = try {
            z_2.g(store, locked)
        } catch (throwable: Throwable) {
            // The version comes from the store only while locked. Otherwise the cached version is
            // reported.
            val version = if (locked) store.h().a() else cachedVersion
            l0_2(throwable, version)
        }
        return state to locked
    }
}

/** Reads the stored data and pairs it with its hash code and version. */
class ReadDataTask(
    private val store: z_2,
    private val cachedVersion: Int,
) {
    suspend operator fun invoke(locked: Boolean): c_2 {
        val data = store.j()
        val version = if (locked) store.h().a() else cachedVersion
        // A null data value is paired with hash 0.
        return c_2(data, data?.hashCode() ?: 0, version)
    }
}
