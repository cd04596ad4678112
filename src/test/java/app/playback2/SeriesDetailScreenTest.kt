/*
 * Shows the series detail page over a HomeTestGraph database and checks resume, the watch list,
 * the episodes panel and which channel a choice plays. showLost fills a playlist with three Lost
 * episodes and a saved resume point, then builds SeriesDetailViewModel over the graph's DAOs. It
 * wraps the screen in an AppController whose play callback appends each channel id to a list the
 * test inspects. The waiting helpers idle the Robolectric main Looper in 50 ms steps, so work
 * posted there reaches the screen. A last test plays and releases a film first, to check that the
 * page does not start it again.
 */
package app.playback2

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.bear.EntitlementGate
import app.home.HomeTestGraph
import app.home.channel
import app.home.profile
import app.media2.ContentType2
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import app.player.AppController
import app.player.LocalAppController
import app.seriesdetail.SeriesDetailViewModel
import app.theme2.AppTheme
import com.evvatra.brariren.tv.R
import com.evvatra.brariren.data.service.Common
import org.junit.Assert.assertNull
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.TestGraph
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp")
class SeriesDetailScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Holds the database and view models for each test; tearDown closes it.
     */
    private val graph = HomeTestGraph(context)

    @After
    fun tearDown() = graph.close()

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        // waitUntil calls this block repeatedly; each call moves the main Looper 50 ms so queued
        // work runs between checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** The up-next card counts down to the next episode, and its Play plays it. */
    @Test
    fun theUpNextCardsPlayPlaysTheNextEpisode() {
        var played = 0
        // Shown alone, with 9 as the countdown figure that the label below is formatted with.
        compose.setContent { AppTheme(Color(0xFFE53935)) { UpNextCard("Lost S01E02", 9, null, { played++ }, {}) } }
        compose.onNodeWithText(context.getString(R.string.ui_upnext_in, 9)).assertExists()
        compose.onNodeWithText(context.getString(R.string.ui_play_now)).performClick()
        assertEquals(1, played)
    }

    /** Shows Lost's page (S01E01, S01E02, S02E01, saved to resume at S1:E2), [played] taking each channel played; gives the profile and the episodes by title. */
    private fun showLost(played: MutableList<Int>): Pair<Int, Map<String, Channel>> {
        val url = "http://provider.test/list.m3u"
        graph.addPlaylist(url, channel("Lost S01E01", "Drama", "SERIES"), channel("Lost S01E02", "Drama", "SERIES"),
            channel("Lost S02E01", "Drama", "SERIES"))
        val profileId = graph.activate(profile())
        val episodes = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.associateBy { it.title }
        // The first episode's channel stands for the show: its id is the page's seriesChannelId
        // and the streamId of the saved progress.
        val show = episodes.getValue("Lost S01E01")
        runBlocking {
            // Saved at season 1 episode 2, at 300_000 of 2_400_000 ms (5 of 40 minutes), which
            // makes the page offer Resume S1:E2.
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.SERIES, streamId = show.id,
                    currentSeason = 1, currentEpisode = 2, progressMs = 300_000, durationMs = 2_400_000, title = "Lost",
                    updatedAt = 1L, lastWatchedAt = 1L),
            )
        }
        val viewModel = graph.track(SeriesDetailViewModel(SavedStateHandle(mapOf("seriesChannelId" to show.id)), graph.channels,
            graph.database.channelDao(), graph.database.profileChannelDataDao(), graph.tmdb, graph.settings, graph.playlists,
            graph.database.continueWatchingDao()))
        // A second graph over the same database provides the gate and player manager the
        // controller needs.
        val app = TestGraph(context, graph.database)
        // Every channel id the controller is asked to play is appended to played.
        val controller = AppController(AppController.Billing(app.gate),
            app.playerManager, { played += it }, {})
        compose.setContent {
            CompositionLocalProvider(LocalAppController provides controller) {
                AppTheme(Color(0xFFE53935)) { SeriesDetailScreen(show.id, {}, {}, {}, viewModel) }
            }
        }
        return profileId to episodes
    }

    /** A show resumes where it was left, goes on the watch list, lists its episodes by season, and the one chosen plays its channel. */
    @Test
    fun theWatchListTakesTheShowAndAChosenEpisodePlays() {
        val played = mutableListOf<Int>()
        val (profileId, episodes) = showLost(played)
        val show = episodes.getValue("Lost S01E01")
        // Resume S1:E2 comes from the saved continue-watching row, not from the first episode.
        waitForText(context.getString(R.string.ui_detail_resume) + " S1:E2")
        waitForText(context.getString(R.string.ui_series_add_to_watch_list))
        compose.onNodeWithText(context.getString(R.string.ui_series_add_to_watch_list)).performClick()
        waitForText(context.getString(R.string.ui_series_remove_from_watch_list))
        // The watch list is stored as the favourite flag on this profile's row for the show's
        // channel.
        assertEquals(true, runBlocking { graph.database.profileChannelDataDao().get(profileId, show.id) }?.favourite)

        compose.onNodeWithText(context.getString(R.string.ui_series_episodes)).performClick()
        // The panel opens on season 1, whose second episode is listed as 2. Episode 2.
        waitForText("2. Episode 2")
        // The season 2 tab, whose label is formatted with 2 and one episode; once it is chosen,
        // season 1's rows leave.
        compose.onNodeWithText(context.getString(R.string.ui_episodes_season_count, "2", 1)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2. Episode 2").fetchSemanticsNodes().isEmpty() }
        // In season 2, 1. Episode 1 is S02E01.
        compose.onNodeWithText("1. Episode 1").performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); played.isNotEmpty() }
        // Choosing the episode plays it once, on S02E01's channel, and nothing else.
        assertEquals(listOf(episodes.getValue("Lost S02E01").id), played)
    }

    /** After an episode chosen from the panel, Play plays that episode, as its label says, not the saved resume point. */
    @Test
    fun playAfterAChosenEpisodePlaysThatEpisode() {
        val played = mutableListOf<Int>()
        val (_, episodes) = showLost(played)
        waitForText(context.getString(R.string.ui_detail_resume) + " S1:E2")
        compose.onNodeWithText(context.getString(R.string.ui_series_episodes)).performClick()
        waitForText("2. Episode 2")
        compose.onNodeWithText(context.getString(R.string.ui_episodes_season_count, "2", 1)).performClick()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("2. Episode 2").fetchSemanticsNodes().isEmpty() }
        compose.onNodeWithText("1. Episode 1").performClick()
        // Once an episode is chosen, the main button reads Play S2:E1 instead of Resume S1:E2.
        val play = context.getString(R.string.ui_netflix_play) + " S2:E1"
        waitForText(play)
        compose.onNodeWithText(play).performClick()
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); played.size == 2 }
        val chosen = episodes.getValue("Lost S02E01").id
        // Two plays: one from choosing the episode in the panel and one from Play, both of S02E01.
        assertEquals(listOf(chosen, chosen), played)
    }

    /** A show's page resumes only a command paused for it: the film played and let go before is not started again. */
    @Test
    fun theShowPageDoesNotRestartTheLastFilm() {
        val url = "http://provider.test/list.m3u"
        graph.addPlaylist(url, channel("Lost S01E01", "Drama", "SERIES"), channel("Dune", "Films", "MOVIE"))
        graph.activate(profile())
        val channels = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.associateBy { it.title }
        val show = channels.getValue("Lost S01E01")
        androidx.work.testing.WorkManagerTestInitHelper.initializeTestWorkManager(context)
        val app = TestGraph(context, graph.database)
        // Dune is started through the player manager and released on the next line, which leaves
        // it nothing to resume for the show.
        runBlocking { app.playerManager.playCommand(Common(channels.getValue("Dune").id), true) }
        // Leaving the player screen lets the film go.
        app.playerManager.release()
        val viewModel = graph.track(SeriesDetailViewModel(SavedStateHandle(mapOf("seriesChannelId" to show.id)), graph.channels,
            graph.database.channelDao(), graph.database.profileChannelDataDao(), graph.tmdb, graph.settings, graph.playlists,
            graph.database.continueWatchingDao()))
        // The controller gets its own EntitlementGate over the app graph's bear core, playlists
        // and profiles, and a play callback that does nothing.
        val controller = AppController(AppController.Billing(EntitlementGate(app.bearCore, app.playlists, app.profiles, graph.settings)),
            app.playerManager, {}, {})
        compose.setContent {
            CompositionLocalProvider(LocalAppController provides controller) {
                AppTheme(Color(0xFFE53935)) { SeriesDetailScreen(show.id, {}, {}, {}, viewModel) }
            }
        }

        // Waiting for the watch-list button means the page has loaded before the player state is
        // checked.
        waitForText(context.getString(R.string.ui_series_add_to_watch_list))
        // A null player state shows that loading the page did not start Dune again.
        assertNull(app.playerManager.exoPlayerState.value)
    }
}
