package app.onboarding

import android.util.Log
import com.evvatra.brariren.tv.R

/**
 * Creates the user's profile, then either completes onboarding (add-profile
 * mode) or advances to the playlist-entry step (step 5).
 * Errors surface to `_errors`.
 */
internal suspend fun OnboardingViewModel.createProfileCoroutine(
    profileName: String,
    isKidsProfile: Boolean,
    isPinProtected: Boolean,
    pin: String,
    language: String,
    isDefault: Boolean,
    avatarColorIndex: Int,
) {
    // If createProfile throws, neither the step nor the add-profile flags change.
    try {
        createProfile(
            name = profileName,
            isKids = isKidsProfile,
            isPinProtected = isPinProtected,
            pin = pin,
            language = language,
            isDefault = isDefault,
            avatarColorIndex = avatarColorIndex
        )

        // The flag is cleared before completion is signalled, so the next profile created goes
        // down the normal step-5 path.
        if (_addProfileMode.value) {
            Log.d("OnboardingViewModel", "Profile created in add-profile mode, signaling completion")
            _addProfileMode.value = false
            _profileDone.value = true
        } else {
            Log.d("OnboardingViewModel", "Profile created successfully with color avatar $avatarColorIndex, moving to playlist entry (step 5)")
            // Go to playlist entry step (step 5)
            _onboardingStep.value = 5
        }
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "Failed to create profile", e)
        // tryEmit does not suspend. It returns false and the message is lost when the flow cannot
        // take it.
        _errors.tryEmit(context.getString(R.string.ui_onb_err_profile_create))
    }
}
