/*
 * Launches MainActivity as a TV app on the free tier, opens a film from the dashboard, presses
 * play to reach the paywall, then takes its continue-free action back to the film page. The
 * companion starts BackendStandIn with trialDays = 0, and TmdbStandIn, once for the whole class,
 * and points backend.baseUrl and tmdb.baseUrl at them. Before launch the test stores a profile, a
 * playlist, one movie channel marked favorite, and the onboarding settings. Before clicking, it
 * waits for the gate to take the backend's answer. The finally block clears the core store and
 * restores the saved settings.
 */
package app.paywall

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.bear.bearCoreStore
import app.home.ProfilesEntryPoint
import app.media2.ProfileType
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import dagger.hilt.android.EntryPointAccessors
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn
import standin.TmdbStandIn
import testing.awaitMainLooper
import testing.offMain
import testing.restoreSettings
import testing.storedSettings

/** From the program's start on the free tier (the backend's stand-in gives a trial of 0 days): a block opens the paywall. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class FreeTierBlockTest {
    companion object {
        /**
         * trialDays is set before start, so the backend's first answer already has no trial left.
         */
        private val backend = BackendStandIn().apply { trialDays = 0 }
        private val tmdb = TmdbStandIn()

        /** The program's application takes the addresses as it is made, before each test. */
        @BeforeClass
        @JvmStatic
        fun startStandIns() {
            backend.start()
            tmdb.start()
            // Each address gets its API path appended: /api/ for the backend and /3/ for TMDB.
            System.setProperty("backend.baseUrl", backend.url("/api/"))
            System.setProperty("tmdb.baseUrl", tmdb.url("/3/"))
        }

        @AfterClass
        @JvmStatic
        fun stopStandIns() {
            // The properties are cleared before the servers close, so no later test reads an
            // address that is dead.
            System.clearProperty("backend.baseUrl")
            System.clearProperty("tmdb.baseUrl")
            backend.close()
            tmdb.close()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * Waits up to 10,000 ms for any node with the resource's text; several matches are accepted.
     */
    private fun awaitText(id: Int) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(context.getString(id))).fetchSemanticsNodes().isNotEmpty()
    }

    /** Play on a film's page opens the paywall and no player; the paywall's "continue free" goes back to the page. */
    @Test
    fun aFilmBlockedOnItsPageOpensThePaywallWhoseContinueFreeGoesBackToThePage() {
        // The settings as stored before the test, handed back to restoreSettings in the finally
        // block.
        val settings = storedSettings(context)
        val database = DatabaseModule.provideDatabase(context)
        offMain {
            context.bearCoreStore.edit { it.clear() }
            // insert returns the row id as a Long; toInt() narrows it for the favorite toggle and
            // the active profile setting.
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            database.playlistDao().insertOrReplace(Playlist(title = "Provider", url = "http://provider.test/list.m3u"))
            // The channel names the stored playlist by its URL; getByPlaylistUrl below finds it by
            // that URL, and single() requires it to be the only one.
            database.channelDao().insertBatch(database.channelDao().withPlaylistIds(listOf(Channel(url = "http://provider.test/dune.mp4",
                category = "Picks", title = "Dune", playlistUrl = "http://provider.test/list.m3u", contentType = "MOVIE"))), false)
            // On the watch list, so the dashboard's first row shows it.
            database.profileChannelDataDao().toggleFavorite(profileId, database.channelDao().getByPlaylistUrl("http://provider.test/list.m3u").single().id)
            // Onboarding is marked complete and the new profile made active before launch.
            context.settings.edit {
                it[SettingKeys.ONBOARDING_COMPLETED] = true
                it[SettingKeys.ACTIVE_PROFILE_ID] = profileId
            }
        }
        // Declares the leanback feature before launch, so the activity starts as on a TV.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        try {
            // use closes the scenario even when an assertion fails, before the finally block runs.
            ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
                val gate = EntryPointAccessors.fromApplication(context, ProfilesEntryPoint::class.java).getProGate()
                // The backend's answer is stored from the main thread (the view model's), which this wait runs.
                awaitMainLooper { gate.isSubscribed() }
                compose.waitUntil(10_000) { compose.onAllNodes(hasText("Dune")).fetchSemanticsNodes().isNotEmpty() }
                // Several nodes may read Dune; the first is clicked through its semantics action.
                compose.onAllNodes(hasText("Dune"))[0].performSemanticsAction(SemanticsActions.OnClick)
                // The remove-favorite label shows that the film page is open, since the film is a
                // favorite.
                awaitText(R.string.ui_player_remove_favorite)
                compose.onNodeWithText(context.getString(R.string.ui_netflix_play)).performSemanticsAction(SemanticsActions.OnClick)
                awaitText(R.string.ui_paywall_trial_over)
                compose.onNodeWithText(context.getString(R.string.ui_pro_continue_free)).performSemanticsAction(SemanticsActions.OnClick)
                // Continue free returns to the film page, and no paywall text remains.
                awaitText(R.string.ui_player_remove_favorite)
                compose.onNodeWithText(context.getString(R.string.ui_paywall_trial_over)).assertDoesNotExist()
            }
        } finally {
            // The stores outlive the test: no free tier and no settings of this one are left to the next.
            offMain { context.bearCoreStore.edit { it.clear() } }
            restoreSettings(context, settings)
        }
    }
}
