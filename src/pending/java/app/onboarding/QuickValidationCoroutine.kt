/*
 * Fetches Xtream output for the given credentials through sessionStore and publishes a validation
 * result holding the live, movie and series category counts plus the credentials; an Exception
 * thrown before that assignment is only logged and leaves _quickValidation as it was.
 */
package app.onboarding

import android.util.Log
import app.xtream.XtreamInput

/**
 * Quick, non-fatal validation of Xtream credentials. Publishes the category
 * counts to `_quickValidation`; failures are only logged.
 */
internal suspend fun OnboardingViewModel.quickValidation(
    serverUrl: String,
    username: String,
    password: String,
) {
    try {
        val output = sessionStore.getXtreamOutput(
            XtreamInput(
                serverUrl = serverUrl,
                username = username,
                password = password,
                postfix = null
            )
        )

        val liveCategories = output.liveCategories.size
        val vodCategories = output.vodCategories.size
        val seriesCategories = output.serialCategories.size

        // vodCategories feeds movieCategoryCount and serialCategories feeds seriesCategoryCount,
        // so for example 3 vod categories give movieCategoryCount 3.
        _quickValidation.value = XtreamValidationResult(
            success = true,
            liveCategoryCount = liveCategories,
            movieCategoryCount = vodCategories,
            seriesCategoryCount = seriesCategories,
            serverUrl = serverUrl,
            username = username,
            password = password
        )

        Log.d(
            "OnboardingViewModel",
            "Quick validation: ${output.liveCategories.size} live, " +
            "${output.vodCategories.size} vod, ${output.serialCategories.size} series categories"
        )
    } catch (e: Exception) {
        // Only the exception message is logged, without the stack trace, and nothing here
        // publishes a result with success set to false.
        Log.e("OnboardingViewModel", "Quick validation failed (non-fatal): ${e.message}")
    }
}
