package com.evvatra.brariren.tv

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingKeys
import app.settings.settings
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The program starts as Android starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notice = "Made for Android TV"

    /** Launches the launcher activity of the manifest on a device with or without the leanback feature. */
    private fun start(tv: Boolean, onboarded: Boolean, check: () -> Unit) {
        assertTrue(context is M3UApplication)
        runBlocking { context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = onboarded } }
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use { check() }
    }

    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun freshInstallStartsOnTheOnboardingScreen() = start(tv = true, onboarded = false) {
        awaitNode(hasText(context.getString(R.string.ui_onboarding_choice_have_link)))
        compose.onNodeWithText(context.getString(R.string.ui_onboarding_choice_have_credentials)).assertExists()
        compose.onNodeWithText(notice).assertDoesNotExist()
    }

    @Test
    fun onceOnboardedItStartsOnTheDashboard() = start(tv = true, onboarded = true) {
        // The sidebar's destinations, which the dashboard labels by their descriptions.
        awaitNode(hasContentDescription(context.getString(R.string.ui_destination_live_tv)))
        compose.onNodeWithText(context.getString(R.string.ui_onboarding_choice_have_link)).assertDoesNotExist()
    }

    @Test
    fun aDeviceWithoutLeanbackIsToldTheAppIsMadeForTv() = start(tv = false, onboarded = false) {
        awaitNode(hasText(notice))
    }
}
