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
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp")
class ChannelDetailScreenTest {
    @get:Rule
    val compose = createComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val tmdb = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                request.path!!.startsWith("/3/search/movie") -> MockResponse().setBody(
                    """{"page":1,"results":[{"id":438631,"title":"Dune","release_date":"2021-09-15"}],"total_pages":1,"total_results":1}""")
                request.path!!.startsWith("/3/movie/438631") -> MockResponse().setBody(
                    """{"id":438631,"title":"Dune","overview":"A desert planet.","release_date":"2021-09-15","vote_average":7.8,
                    "runtime":155,"genres":[{"id":878,"name":"Science Fiction"}]}""")
                else -> MockResponse().setResponseCode(404)
            }
        }
        start()
        System.setProperty("tmdb.baseUrl", url("/3/").toString())
    }
    private val graph = HomeTestGraph(context)

    @After
    fun tearDown() {
        graph.close()
        System.clearProperty("tmdb.baseUrl")
        tmdb.shutdown()
    }

    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    }

    /** A film being watched shows TMDB's details and Resume; the favourite and the rating are kept for the profile. */
    @Test
    fun theFilmPageResumesAndKeepsTheFavouriteAndRating() {
        val url = "http://provider.test/list.m3u"
        graph.addPlaylist(url, channel("Dune (2021)", "Movies", "MOVIE"), channel("Heat", "Movies", "MOVIE"))
        val profileId = graph.activate(profile())
        val dune = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.first { it.title == "Dune (2021)" }
        runBlocking {
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.MOVIE, streamId = dune.id,
                    progressMs = 1_800_000, durationMs = 9_300_000, title = "Dune", updatedAt = 1L, lastWatchedAt = 1L),
            )
        }
        val viewModel = graph.track(PlaybackViewModel(SavedStateHandle(mapOf("channelId" to dune.id)), graph.channels,
            graph.database.profileChannelDataDao(), graph.database.continueWatchingDao(), graph.playlists, graph.tmdb, graph.settings))
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { ChannelDetailScreen({}, {}, null, {}, {}, viewModel) }
        }

        waitForText("A desert planet.")
        waitForText("Science Fiction")
        waitForText(context.getString(R.string.ui_detail_resume))
        waitForText("Heat")
        compose.onNodeWithText(context.getString(R.string.ui_player_add_to_favorites)).performClick()
        waitForText(context.getString(R.string.ui_player_remove_favorite))
        compose.onNodeWithText(context.getString(R.string.ui_player_rating_loved)).performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            runBlocking { graph.database.profileChannelDataDao().get(profileId, dune.id) }?.userRating == 3
        }
        assertEquals(true, runBlocking { graph.database.profileChannelDataDao().get(profileId, dune.id) }?.favourite)
    }
}
