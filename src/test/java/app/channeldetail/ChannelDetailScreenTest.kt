/*
 * Drives ChannelDetailScreen under Robolectric against a PlaybackViewModel built from
 * HomeTestGraph's repositories, with TMDB requests sent to a TmdbStandIn server through the
 * tmdb.baseUrl system property. The test seeds a playlist, an active profile and a
 * continue-watching row. It renders the screen and waits for the expected texts while idling the
 * main looper. It then clicks the favourite and rating buttons and reads the stored per-profile
 * channel data back from the database.
 */
package app.channeldetail

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.channel
import app.home.profile
import app.media2.ContentType2
import app.playback4.PlaybackViewModel
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import standin.TmdbStandIn

/**
 * The configuration qualifiers lay the screen out at 960 by 540 dp, so every waited-for text is
 * composed at that size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp")
class ChannelDetailScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Property initializers run top to bottom, so the server is running and tmdb.baseUrl is set
     * before the graph on the following line builds its TMDB repository.
     */
    private val tmdb = TmdbStandIn().apply {
        start()
        System.setProperty("tmdb.baseUrl", url("/3/"))
    }
    private val graph = HomeTestGraph(context)

    @After
    fun tearDown() {
        // Closing the graph first clears its view models and closes the database, and only then
        // are the property and the server taken down.
        graph.close()
        System.clearProperty("tmdb.baseUrl")
        tmdb.close()
    }

    /**
     * Polls for up to 10 s; each round advances the Robolectric main looper by 50 ms so
     * main-dispatcher coroutines and recomposition can progress, then looks for any node
     * containing the text as a substring.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** A film being watched shows TMDB's details and Resume; the favourite and the rating are kept for the profile. */
    @Test
    fun theFilmPageResumesAndKeepsTheFavouriteAndRating() {
        val url = "http://provider.test/list.m3u"
        graph.addPlaylist(url, channel("Northern Lights (2021)", "Movies", "MOVIE"), channel("Heat", "Movies", "MOVIE"))
        val profileId = graph.activate(profile())
        // Channel ids are assigned by the database, so the film is found again by its title.
        val film = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.first { it.title == "Northern Lights (2021)" }
        runBlocking {
            // 1,800,000 of 9,300,000 ms is 30 of 155 minutes, a partly watched film for the active
            // profile.
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.MOVIE, streamId = film.id,
                    progressMs = 1_800_000, durationMs = 9_300_000, title = "Northern Lights", updatedAt = 1L, lastWatchedAt = 1L),
            )
        }
        // The channelId entry selects the film, and track clears the view model before the
        // database closes.
        val viewModel = graph.track(PlaybackViewModel(SavedStateHandle(mapOf("channelId" to film.id)), graph.channels,
            graph.database.profileChannelDataDao(), graph.database.continueWatchingDao(), graph.playlists, graph.tmdb, graph.settings))
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { ChannelDetailScreen({}, {}, null, {}, {}, viewModel) }
        }

        // The details of tmdb.json.
        waitForText("Two strangers chase the aurora across the north.")
        waitForText("Adventure")
        waitForText(context.getString(R.string.ui_detail_resume))
        // Heat is the playlist's other film in the Movies category and is expected on the page as
        // well.
        waitForText("Heat")
        compose.onNodeWithText(context.getString(R.string.ui_player_add_to_favorites)).performClick()
        // The label changing to remove shows the toggle was applied before the rating is clicked.
        waitForText(context.getString(R.string.ui_player_remove_favorite))
        compose.onNodeWithText(context.getString(R.string.ui_player_rating_loved)).performClick()
        // The rating is written asynchronously, so the database is polled until the film's
        // userRating reads 3 after the loved button.
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runBlocking { graph.database.profileChannelDataDao().get(profileId, film.id) }?.userRating == 3
        }
        // Read only after the rating has been stored, so the earlier favourite toggle has long
        // completed.
        assertEquals(true, runBlocking { graph.database.profileChannelDataDao().get(profileId, film.id) }?.favourite)
    }
}
