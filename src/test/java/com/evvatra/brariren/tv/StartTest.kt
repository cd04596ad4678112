/*
 * Launches the program through its manifest under Robolectric, in a landscape TV-sized
 * configuration, and checks which first screen appears. The private start helper resets the stores
 * off the main thread, sets the leanback feature, optionally adds a channel extra to the launch
 * intent, and runs a check while the activity scenario is open. Each test waits for a node that
 * marks the expected screen, then asserts what must or must not be shown. The settings store
 * outlives each test, so it is captured when the test is made and put back after it.
 */
package com.evvatra.brariren.tv

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bear.bearCoreStore
import app.reminders.ReminderScheduler
import app.settings.SettingKeys
import app.settings.settings
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.screenTexts
import start.shownWindows
import testing.restoreSettings
import testing.storedSettings
import testing.offMain

/** The program starts as Android starts it: the manifest's application, then its launcher activity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class StartTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val notice = "Made for Android TV"

    /**
     * JUnit makes a new instance for each test, so this snapshot is taken fresh before every test,
     * and each test restores the store as it found it.
     */
    private val savedSettings = storedSettings(context)

    @After
    fun putTheStoreBack() = restoreSettings(context, savedSettings)

    /** Launches the launcher activity of the manifest on a device with or without the leanback feature. */
    private fun start(tv: Boolean, onboarded: Boolean, channelId: Int? = null, check: () -> Unit) {
        // The helpers below rely on the manifest's application class having been created, not a
        // plain Application.
        assertTrue(context is M3UApplication)
        // The writes go through offMain because the program may be writing the same stores from
        // the main thread, and a blocking write made on the main thread could wait behind those
        // forever.
        offMain {
            // A fresh install has no entitlement stored (an earlier test's may still be in memory).
            context.bearCoreStore.edit { it.clear() }
            context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = onboarded }
        }
        // This is set before the launch so that the activity sees it when it starts; the test for
        // a device without leanback depends on it.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, tv)
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // A channel id in the launch intent stands for what a programme reminder adds, under the
        // same key the scheduler uses.
        channelId?.let { launch.putExtra(ReminderScheduler.KEY_CHANNEL_ID, it) }
        // use closes the scenario after check returns, so every assertion runs while the activity
        // is alive.
        ActivityScenario.launch<MainActivity>(launch).use { check() }
    }

    /**
     * Polls the semantics tree for up to 10 s until at least one node matches; a timeout fails the
     * test.
     */
    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(10_000) {
        compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun freshInstallStartsOnTheOnboardingScreen() = start(tv = true, onboarded = false) {
        awaitNode(hasText(context.getString(R.string.ui_onboarding_choice_have_link)))
        compose.onNodeWithText(context.getString(R.string.ui_onboarding_choice_have_credentials)).assertExists()
        // The TV notice must not appear while the leanback feature is present.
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
        // The start program prints what the user sees, the notice's window included.
        assertTrue(notice in shownWindows().flatMap(::screenTexts))
    }

    @Test
    fun aProgrammeReminderOpensLiveTv() = start(tv = true, onboarded = true, channelId = 7) {
        // The live TV screen in place of the dashboard: loading, its empty grid, or (with the
        // channels of a database an earlier test left open) its category rail, which starts at ALL.
        awaitNode(hasText(context.getString(R.string.ui_no_channels_available)) or
            hasText(context.getString(R.string.ui_loading_channels)) or hasText("ALL"))
        // The sidebar's live TV description being absent shows that the dashboard is not what came
        // up.
        compose.onNodeWithContentDescription(context.getString(R.string.ui_destination_live_tv)).assertDoesNotExist()
    }

    @Test
    fun thePlaylistsAreReachedFromTheDashboardsSettings() = start(tv = true, onboarded = true) {
        val settings = context.getString(R.string.ui_destination_settings)
        awaitNode(hasContentDescription(settings))
        // The first match is clicked because more than one node may carry that description.
        compose.onAllNodes(hasContentDescription(settings))[0].performClick()
        // With no profile yet, who is watching comes first; its settings button goes on.
        awaitNode(hasText(settings))
        compose.onNode(hasText(settings)).performClick()
        val playlists = context.getString(R.string.feat_playlist_mgmt_your_playlists)
        awaitNode(hasText(playlists))
        compose.onNode(hasText(playlists)).performClick()
        // The management screen, on the graph's view model: no playlist yet, or the rows of those a
        // database an earlier test left open holds.
        awaitNode(hasText(context.getString(R.string.feat_playlist_mgmt_no_playlists)) or hasContentDescription("rename"))
    }
}
