/*
 * Suspends the caller while a block built from the OnboardingViewModel runs on Dispatchers.IO,
 * then returns that block's result.
 */
package app.di

import app.onboarding.OnboardingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BackgroundLoadCoroutine(
    private val owner: OnboardingViewModel,
    private val kind: Int,
) {
    suspend fun run(): Any? =
        withContext(Dispatchers.IO, androidx.lifecycle.h0_2(owner, null, 20))
}
