/*
 * Creates a profile through settingsStore and records its id, then either signals that add-profile
 * mode is done or moves onboarding to step 5. Any failure is turned into an error message.
 */
package app.onboarding2

import android.util.Log
import app.media2.ProfileType

internal suspend fun OnboardingViewModel.createProfile(
    isKid: Boolean,
    name: String,
    avatarColor: Int,
    pin: String?,
    language: String?,
    pinRequired: Boolean,
    isDefault: Boolean
) {
    // Reads the mode holder once, so the same state object is tested and cleared below.
    val addProfileMode = isAddProfileMode
    try {
        val type = if (isKid) ProfileType.KID else ProfileType.ADULT
        val profile = settingsStore.createProfile(name, type, avatarColor, pin, language, pinRequired, isDefault)
        createdProfileId = profile.id
        // The count rises only after createProfile returns, so a thrown exception leaves it as it
        // was.
        profileCount.value = profileCount.value + 1
        if (addProfileMode.value) {
            Log.d("OnboardingViewModel", "Profile created in add-profile mode, signaling completion")
            addProfileMode.value = false
            addProfileCompleted.value = true
        } else {
            Log.d(
                "OnboardingViewModel",
                "Profile created successfully with color avatar $avatarColor, moving to playlist entry (step 5)"
            )
            currentStep.value = 5
        }
    } catch (e: Exception) {
        Log.e("OnboardingViewModel", "Failed to create profile", e)
        // Falls back to a fixed text when the exception has no localized message, so errorMessage
        // never receives null here.
        errorMessage.value = e.localizedMessage ?: "Failed to create profile"
    }
}
