/*
 * Runs the whole app under Robolectric as a television. It seeds the database and settings,
 * launches MainActivity, waits for the backend's entitlement and walks by semantics to the
 * playlists screen. One test adds a second M3U link through onboarding's pages, runs the queued
 * import worker by hand and checks that live TV lists both playlists' channels. The other sets
 * trialDays to zero, so the backend answers with the free tier and the add button opens the
 * paywall. Settings, the guide's static caches, the backend's trialDays and its system property
 * are captured before each test and restored after it.
 */
package app.playlist.ui

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.impl.WorkManagerImpl
import androidx.work.testing.TestListenableWorkerBuilder
import app.bear.bearCoreStore
import app.home.ProfilesEntryPoint
import app.livetv.LiveTvViewModel
import app.media2.ProfileType
import app.playlist.PlaylistRepository
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.worker.SubscriptionWorker
import com.evvatra.brariren.tv.M3UApplication
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import dagger.hilt.android.EntryPointAccessors
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import standin.BackendStandIn
import testing.StaticsSnapshot
import testing.awaitIndexRebuild
import testing.awaitMainLooper
import testing.offMain
import testing.restoreSettings
import testing.storedSettings

/** From the program's start: a playlist added from the playlists screen after onboarding, behind the free tier's limit. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlaylistAddTest {
    /**
     * An empty rule hosts no content of its own: the tree comes from the activity ActivityScenario
     * launches, so nodes exist only while that scenario is open.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Taken when the test instance is built, before any test edits settings, so tearDown can put
     * them back.
     */
    private val savedSettings = storedSettings(context)

    /** The user's second playlist, on a server of theirs. */
    private val provider = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            // Only the path is matched, so a query string does not matter; every other path gets
            // 404.
            override fun dispatch(request: RecordedRequest) = if (request.requestUrl!!.encodedPath == "/sports.m3u") {
                MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"Sports\",Stadium\nhttp://stream.example/sports.m3u8\n")
            } else {
                MockResponse().setResponseCode(404)
            }
        }
        // Started at construction, so provider.url can be called from the test body.
        start()
    }

    // Live TV fills the guide's process-wide caches from this test's database.
    private val liveTvCaches = StaticsSnapshot(LiveTvViewModel::class.java)
    private lateinit var database: M3UDatabase
    /**
     * Becomes true only in runQueuedImport, so tearDown waits for the index rebuild only after an
     * import.
     */
    private var imported = false

    @After
    fun tearDown() {
        // The caches go back first, and the rebuild is awaited before the database closes because
        // it still runs against that database.
        liveTvCaches.restore()
        // The import leaves the rebuild of the streams' indexes running.
        if (imported) awaitIndexRebuild(database)
        database.close()
        restoreSettings(context, savedSettings)
        provider.shutdown()
        // The backend lives for the whole class, so a test that changes trialDays must not leave
        // its value to the next one.
        backend.trialDays = trialDays
    }

    companion object {
        /** The app's backend, whose address the application's graph takes as it is made, before each test. */
        private lateinit var backend: BackendStandIn
        private var trialDays = 0

        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // One backend serves the whole class. Its URL goes into the system property before any
            // activity starts, because the graph reads it as it is built.
            backend = BackendStandIn().apply { start() }
            // The backend's starting trial length, kept for tearDown.
            trialDays = backend.trialDays
            System.setProperty("backend.baseUrl", backend.url("/api/"))
        }

        @JvmStatic
        @AfterClass
        fun stopBackend() {
            System.clearProperty("backend.baseUrl")
            backend.close()
        }
    }

    /**
     * Waits up to 10 seconds for at least one matching node; if none appears, waitUntil throws and
     * the test fails.
     */
    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    private fun text(id: Int) = context.getString(id)
    private fun click(label: String) {
        awaitNode(hasText(label))
        // onNode fails when more than one node carries the label, so each label clicked this way
        // must be unique on screen.
        compose.onNode(hasText(label)).performSemanticsAction(SemanticsActions.OnClick)
    }

    /**
     * A getter, so every read fetches the ProGate afresh from the application's graph through the
     * Hilt entry point.
     */
    private val gate get() = EntryPointAccessors.fromApplication(context, ProfilesEntryPoint::class.java).getProGate()

    /**
     * Starts the program onboarded, with a profile and the playlist Home of one live channel, and opens the playlists
     * screen from the dashboard's settings once the backend has answered with the entitlement.
     */
    private fun startOnThePlaylists(check: (ActivityScenario<MainActivity>) -> Unit) {
        // The test's own handle, used to seed rows before launch and to check results afterwards.
        database = DatabaseModule.provideDatabase(context)
        // The store and DAO writes run off the main thread and finish before the activity
        // launches.
        offMain {
            // Empties bearCoreStore, so nothing left by an earlier run reaches this one.
            context.bearCoreStore.edit { it.clear() }
            // The inserted row id comes back as a Long and is stored as an Int under
            // ACTIVE_PROFILE_ID.
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://provider.test/home.m3u"))
            // The channel's playlistUrl equals the Home playlist's url, which ties the channel to
            // that playlist.
            database.channelDao().insertOrReplace(Channel(url = "http://stream.example/news.m3u8", category = "News", title = "News HD", playlistUrl = "http://provider.test/home.m3u", contentType = "LIVE", titleNorm = "news hd"))
            // With onboarding marked complete and the new profile active, the launch skips
            // first-run onboarding.
            context.settings.edit {
                it[SettingKeys.ONBOARDING_COMPLETED] = true
                it[SettingKeys.ACTIVE_PROFILE_ID] = profileId
            }
        }
        // FEATURE_LEANBACK makes the device report itself as a television.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // use closes the scenario when check returns, and also when an assertion inside it throws.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use { scenario ->
            awaitMainLooper { gate.app.entitlement.value != null }
            val settings = text(R.string.ui_destination_settings)
            awaitNode(hasContentDescription(settings))
            // Several nodes may share the description, so the first one is clicked.
            compose.onAllNodes(hasContentDescription(settings))[0].performClick()
            // Who is watching comes first; its settings button goes on.
            click(settings)
            click(text(R.string.feat_playlist_mgmt_your_playlists))
            // Seeing the seeded Home playlist shows the list has loaded before check runs.
            awaitNode(hasText("Home"))
            check(scenario)
        }
    }

    /**
     * Runs the import queued under [tag] as WorkManager does once the device's network is up (Robolectric's runs no
     * scheduled work): the worker the application's factory makes, on the work's own input.
     */
    private fun runQueuedImport(tag: String) {
        // The cast needs M3UApplication to be the application the test runs in.
        val app = context as M3UApplication
        // The concrete WorkManagerImpl exposes workDatabase, which is read below for the work's
        // stored input.
        val workManager = (app.playlistRepository as PlaylistRepository).workManager as WorkManagerImpl
        var work: List<WorkInfo> = emptyList()
        // Polls until the repository has queued work under the tag; the add flow tags the import
        // with the link itself.
        awaitMainLooper { work = workManager.getWorkInfosByTag(tag).get(); work.isNotEmpty() }
        // single() fails the test unless exactly one work item carries the tag.
        val input = offMain { workManager.workDatabase.workSpecDao().getWorkSpec(work.single().id.toString())!!.input }
        // The application's worker factory builds the worker, so it gets the same dependencies as
        // work that WorkManager runs.
        val worker = TestListenableWorkerBuilder.from(app, SubscriptionWorker::class.java)
            .setWorkerFactory(app.workManagerConfiguration.workerFactory).setInputData(input).setTags(work.single().tags.toList()).build()
        // Set before doWork, so tearDown still waits for the rebuild if the worker fails.
        imported = true
        // Only a Success result passes; Retry or Failure fails the test.
        assertTrue(offMain { worker.doWork() } is ListenableWorker.Result.Success)
    }

    @Test
    fun onATrialASecondM3uLinkIsAddedThroughOnboardingsPlaylistPageBesideTheFirst() = startOnThePlaylists { scenario ->
        assertEquals("TRIAL", gate.app.entitlement.value?.status)
        click(text(R.string.feat_playlist_mgmt_add_new_playlist))

        // Onboarding's playlist page: the link, then the guide's step, then back to the playlists with no profile's step.
        click(text(R.string.ui_onboarding_choice_have_link))
        click(text(R.string.ui_onboarding_continue))
        // The link points at the provider path that answers with one Sports channel, Stadium.
        val link = provider.url("/sports.m3u").toString()
        awaitNode(hasSetTextAction())
        compose.onNode(hasSetTextAction()).performTextInput(link)
        click(text(R.string.ui_onboarding_validate))
        awaitNode(hasText(text(R.string.ui_onboarding_epg_url_label)))
        click(text(R.string.ui_onboarding_continue))
        // The add button showing again means the flow is back on the playlists screen.
        awaitNode(hasText(text(R.string.feat_playlist_mgmt_add_new_playlist)))
        runQueuedImport(link)

        // Back through the settings and who is watching to the dashboard, whose live TV lists the new playlist's channel beside the first one's.
        repeat(3) {
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            // waitForIdle after each press lets the navigation settle before the next press.
            compose.waitForIdle()
        }
        val liveTv = hasContentDescription(text(R.string.ui_destination_live_tv))
        awaitNode(liveTv)
        compose.onAllNodes(liveTv)[0].performClick()
        awaitNode(hasText("Stadium"))
        awaitNode(hasText("News HD"))
        // Home was seeded first, so it comes first, and the added link follows it.
        assertEquals(listOf("http://provider.test/home.m3u", link), offMain { database.playlistDao().getAll() }.map { it.url })
    }

    @Test
    fun onTheFreeTierWithOnePlaylistTheAddOpensThePaywall() {
        // The trial is over: the backend answers with the free tier.
        backend.trialDays = 0
        startOnThePlaylists {
            assertTrue(gate.isSubscribed())
            click(text(R.string.feat_playlist_mgmt_add_new_playlist))
            // The gate's block opens the paywall in place of onboarding.
            awaitNode(hasText(text(R.string.ui_paywall_trial_over)))
            // The onboarding choice must be absent, which shows the paywall took its place.
            compose.onNode(hasText(text(R.string.ui_onboarding_choice_have_link))).assertDoesNotExist()
        }
    }
}
