/*
 * Drives the whole TV program from its launch intent under Robolectric and checks that the
 * dashboard rows, the Movies and Shows tabs and the detail pages open the right content. Every
 * test goes through start, which seeds the app's own database with a profile, a playlist and
 * channels, marks onboarding done in the settings store, then launches MainActivity and waits for
 * the first title before running the test's checks. The channels' stream URLs point at the
 * in-process MockWebServer. The server, the system properties naming it, the settings store and
 * the live TV view model's static caches all outlive one test, so tearDown restores each of them.
 */
package app.profile

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.assertHeightIsEqualTo
import androidx.compose.ui.test.assertWidthIsEqualTo
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.unit.dp
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.performSemanticsAction
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media2.ProfileType
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okio.Buffer
import org.junit.Assert.assertEquals
import testing.StaticsSnapshot
import testing.silentWav
import app.livetv.LiveTvViewModel
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.offMain

/** From the program's start: a film of the dashboard's rows opens its page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class DashboardDetailTest {
    /**
     * With an empty rule no activity is hosted by the rule itself. The composition comes from the
     * MainActivity that start launches, so node queries only work inside that scenario's use
     * block.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context = ApplicationProvider.getApplicationContext<Context>()
    // TMDB and the backend are answered here, with nothing found; the provider's streams are silence.
    private val server = MockWebServer().apply {
        // Only the path's suffix decides the answer. The channel URLs /0.wav, /1.wav and so on
        // that start builds all get the same audio, and any other path gets a 404.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = if (request.path!!.endsWith(".wav")) {
                // Thirty seconds of audio give the stream a real, nonzero duration, which the
                // first test needs before the seek controls appear.
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(silentWav(seconds = 30)))
            } else {
                MockResponse().setResponseCode(404)
            }
        }
        // The server must be started before url() is called, because the URLs carry its bound
        // port. Both properties are set while the test instance is built, so they exist before any
        // test launches the program.
        start()
        // Both base URLs point at this one server, so every metadata or backend request lands in
        // the 404 branch above.
        System.setProperty("tmdb.baseUrl", url("/3/").toString())
        System.setProperty("backend.baseUrl", url("/").toString())
    }

    // The player screen's live TV view model fills the guide's process-wide caches from this test's database.
    private val liveTvCaches = StaticsSnapshot(LiveTvViewModel::class.java)

    /**
     * Teardown runs in a fixed order: the static caches are restored first, then the two settings
     * are reset, then the properties are cleared. The server is shut down last.
     */
    @After
    fun tearDown() {
        // This puts the LiveTvViewModel statics back to the snapshot taken when this test instance
        // was built. Without it, guide data read from this test's database would carry into the
        // next test.
        liveTvCaches.restore()
        // The settings store lives as long as the test process.
        offMain { context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = false; it[SettingKeys.ACTIVE_PROFILE_ID] = 0 } }
        System.clearProperty("tmdb.baseUrl")
        System.clearProperty("backend.baseUrl")
        server.shutdown()
    }

    /** Saves [titles] with their types in [category] (the first on the profile's watch list, a show under its series key), then starts the program onboarded. */
    private fun start(vararg titles: Pair<String, String>, category: String = "Picks", check: () -> Unit) {
        // The test writes straight into the database the app itself uses, before the launch, so
        // the dashboard's first query already finds these rows.
        val database = DatabaseModule.provideDatabase(context)
        // All seeding sits in this block ahead of the launch below. The later waitUntil only waits
        // for rendering, not for data.
        offMain {
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            database.playlistDao().insertOrReplace(Playlist(title = "Provider", url = "http://provider.test/list.m3u"))
            // Channel i streams /i.wav, so titles[0] always plays /0.wav. Only SERIES entries get
            // a seriesKey. For example, start("Dune" to "MOVIE", "Lost S01E01" to "SERIES") gives
            // Dune /0.wav with no key and Lost /1.wav with key series_1.
            database.channelDao().insertBatch(database.channelDao().withPlaylistIds(titles.mapIndexed { i, (title, type) -> Channel(url = server.url("/$i.wav").toString(),
                category = category, title = title, playlistUrl = "http://provider.test/list.m3u", contentType = type,
                seriesKey = if (type == "SERIES") "series_$i" else null) }), false)
            // Only the first title is made a favourite. Its id is looked up by title after the
            // insert because the database assigns the ids. With duplicate titles, first picks the
            // earliest match.
            database.profileChannelDataDao().toggleFavorite(profileId, database.channelDao().getByPlaylistUrl("http://provider.test/list.m3u").first { it.title == titles[0].first }.id)
            context.settings.edit {
                it[SettingKeys.ONBOARDING_COMPLETED] = true
                it[SettingKeys.ACTIVE_PROFILE_ID] = profileId
            }
        }
        // The device is declared a leanback TV before the launch intent is resolved, matching the
        // television qualifier in @Config.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // The !! fails the test at once if the package has no launch intent.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        ActivityScenario.launch<MainActivity>(launch).use {
            // The first title showing up is the sign that the dashboard has loaded the seeded
            // data. waitUntil throws after 10 000 ms. Because of use, the scenario closes even
            // when check throws.
            compose.waitUntil(10_000) { compose.onAllNodes(hasText(titles[0].first)).fetchSemanticsNodes().isNotEmpty() }
            check()
        }
    }

    /** Puts [title] of [type] on the profile's watch list, starts the program and opens it from the rows. */
    private fun startWithWatchListed(title: String, type: String, check: () -> Unit) = start(title to type) {
        // The title can appear in more than one row, so the first matching node is clicked. The
        // click goes through the semantics action rather than a touch.
        compose.onAllNodes(hasText(title))[0].performSemanticsAction(SemanticsActions.OnClick)
        check()
    }

    /**
     * Waits up to 10 seconds for any node showing the string resource id. The tests use it as the
     * marker that a page has opened.
     */
    private fun awaitText(id: Int) = compose.waitUntil(10_000) {
        compose.onAllNodes(hasText(context.getString(id))).fetchSemanticsNodes().isNotEmpty()
    }

    /** The film of the watch-list row opens its page, which knows it is a favourite; Play opens the player screen with its controls on the film's stream. */
    @Test
    fun aWatchListedFilmOpensItsPageAndPlaysInThePlayer() = startWithWatchListed("Dune", "MOVIE") {
        // Seeing the remove label shows that the page has read the favourite that start set on
        // this film.
        awaitText(R.string.ui_player_remove_favorite)
        compose.onNodeWithText(context.getString(R.string.ui_netflix_play)).performSemanticsAction(SemanticsActions.OnClick)
        // The controls seek once the player knows the stream's duration.
        compose.waitUntil(10_000) { compose.onAllNodes(hasContentDescription("Forward 10")).fetchSemanticsNodes().isNotEmpty() }
        // The player is reached through the Hilt entry point and cast to PlayerManagerImpl to read
        // exoPlayerState. Both the cast and the !! fail the test if that state is not there.
        val player = (EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java).playerManager() as PlayerManagerImpl)
            .exoPlayerState.value!!
        // Dune is titles[0], so the item being played must be /0.wav.
        assertEquals(server.url("/0.wav").toString(), player.currentMediaItem?.localConfiguration?.uri.toString())
    }

    /** The show of the watch-list row opens its page, which knows it is on the watch list. */
    @Test
    fun aWatchListedShowOpensItsPage() = startWithWatchListed("Lost S01E01", "SERIES") {
        // This label is the page's watch-list state for a show, just as the favourite label is for
        // a film.
        awaitText(R.string.ui_series_remove_from_watch_list)
        compose.onNodeWithText(context.getString(R.string.ui_series_episodes)).assertExists()
    }

    /** The Movies tab shows the films in rows (recently added, then by category: Picks holds mostly films) as poster cards and no show; a film opens its page. */
    @Test
    fun theMoviesTabShowsTheFilmsInRows() = start("Dune" to "MOVIE", "Alien" to "MOVIE", "Lost S01E01" to "SERIES") {
        // Tabs are found by content description, not by visible text.
        compose.onNodeWithContentDescription(context.getString(R.string.ui_destination_movies)).performSemanticsAction(SemanticsActions.OnClick)
        awaitText(R.string.ui_recently_added_movies)
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Picks")).fetchSemanticsNodes().isNotEmpty() }
        // The series title must be absent anywhere on the Movies tab; onNodeWithText fails if any
        // such node exists.
        compose.onNodeWithText("Lost S01E01").assertDoesNotExist()
        // The film is drawn as the poster card (ChannelCardComponents.ChannelCard: 140 dp wide, 2:3).
        compose.onAllNodes(hasText("Dune") and hasClickAction())[0].assertWidthIsEqualTo(140.dp).assertHeightIsEqualTo(210.dp)
            .performSemanticsAction(SemanticsActions.OnClick)
        // The Play label is the marker that the film's page has opened.
        awaitText(R.string.ui_netflix_play)
    }

    /** A category whose name holds a plus sign opens its page with its films from the Movies tab's "view all". */
    @Test
    fun aCategoryNamedWithAPlusSignOpensItsPage() = start("Dune" to "MOVIE", "Alien" to "MOVIE", "Lost S01E01" to "SERIES", category = "Kids + Family") {
        compose.onNodeWithContentDescription(context.getString(R.string.ui_destination_movies)).performSemanticsAction(SemanticsActions.OnClick)
        val viewAll = context.getString(R.string.ui_home_view_all)
        // Waits until the tab has built its rows and offers a view-all link.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(viewAll)).fetchSemanticsNodes().isNotEmpty() }
        // onNodeWithText requires exactly one match, so the tab must show a single view-all here.
        compose.onNodeWithText(viewAll).performSemanticsAction(SemanticsActions.OnClick)
        // Waiting for view-all to vanish proves the tab was left. Otherwise Dune in the tab's own
        // row would satisfy the next wait.
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(viewAll)).fetchSemanticsNodes().isEmpty() }
        compose.waitUntil(10_000) { compose.onAllNodes(hasText("Dune")).fetchSemanticsNodes().isNotEmpty() }
        // The category's name, plus sign included, is shown on the opened page.
        compose.onNodeWithText("Kids + Family").assertExists()
    }

    /** The Shows tab, on its view model (graph case 20), shows the shows of the database and no film; a show opens its page. */
    @Test
    fun theShowsTabShowsTheShows() = start("Dune" to "MOVIE", "Lost S01E01" to "SERIES") {
        // Clicks a tab, lets recomposition settle, then waits until the marker and the shown title
        // are present and the hidden title is gone, all in the same frame. A frame still holding
        // the old rows therefore cannot pass.
        fun select(label: Int, marker: String, shown: String, hidden: String) {
            compose.onNodeWithContentDescription(context.getString(label)).performSemanticsAction(SemanticsActions.OnClick)
            compose.waitForIdle()
            compose.waitUntil(10_000) {
                compose.onAllNodes(hasText(marker)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText(shown)).fetchSemanticsNodes().isNotEmpty() &&
                    compose.onAllNodes(hasText(hidden)).fetchSemanticsNodes().isEmpty()
            }
        }
        // The new shows row gives one entry a show, under its name without the episode.
        val newShows = context.getString(R.string.ui_home_new_tv_shows)
        // hasText matches the whole text, so "Lost" only matches once the name has lost its S01E01
        // part.
        select(R.string.ui_destination_shows, newShows, "Lost", "Dune")
        // Choosing the shown tab again keeps its rows.
        select(R.string.ui_destination_shows, newShows, "Lost", "Dune")
        // Clicks the first node whose whole text is "Lost".
        compose.onAllNodes(hasText("Lost"))[0].performSemanticsAction(SemanticsActions.OnClick)
        // The episodes heading marks the show's page, as opposed to a film's page.
        awaitText(R.string.ui_series_episodes)
    }
}
