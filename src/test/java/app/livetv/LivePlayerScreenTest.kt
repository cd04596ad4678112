/*
 * Plays a live channel whose URL points at a local MockWebServer answering 404 twice, and checks
 * the player screen's error view and its Retry. setUp starts the server, a test WorkManager, the
 * database and a TestGraph. The test then stores one playlist and one channel, builds the three
 * view models PlayerScreen takes, and starts playback through the graph's player manager before
 * composing. tearDown clears the view models first, restores the LiveTvViewModel statics, releases
 * the player and shuts the server down last.
 */
package app.livetv

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.download.FavouriteUseCase
import app.playback.NextEpisodeViewModel
import app.playback3.SubtitleViewModel
import app.player2.PlayerRepository
import app.settings.settings
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.StaticsSnapshot
import testing.TestGraph
import testing.OutsideTheProgram
import testing.awaitMain
import androidx.lifecycle.ViewModel
import testing.clearViewModels

/** The player screen over the app's player: a stream the provider refuses shows the playback error screen, whose Retry plays it again, also once the player was let go. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LivePlayerScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * MockWebServer hands out enqueued responses in order, one per request.
     */
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var graph: TestGraph
    /**
     * Collected so tearDown can clear every view model the test built.
     */
    private val viewModels = mutableListOf<ViewModel>()

    // The live TV view model fills the guide's process-wide caches from this test's database.
    private val liveTvCaches = StaticsSnapshot(LiveTvViewModel::class.java)

    @Before
    fun setUp() {
        // Started before the test calls server.url, which needs a running server.
        server.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        graph = TestGraph(context, database)
    }

    @After
    fun tearDown() {
        // Cleared before the player is released and the server shut down.
        clearViewModels(*viewModels.toTypedArray())
        liveTvCaches.restore()
        // The database stays open: release() still saves the progress of what played, after this.
        graph.playerManager.release()
        server.shutdown()
    }

    @Test
    fun refusedStreamShowsTheErrorScreenWhoseRetryAsksAgain() {
        repeat(2) { server.enqueue(MockResponse().setResponseCode(404)) }
        val url = server.url("/live/u/p/7.ts").toString()
        // The channel's id is assigned on insert, so it is read back; single throws unless the
        // playlist holds exactly one channel.
        val channelId = runBlocking {
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list"))
            database.channelDao().insertOrReplace(Channel(url = url, category = "News", title = "News HD", playlistUrl = "http://list", contentType = "LIVE"))
            database.channelDao().getByPlaylistUrl("http://list").single().id
        }
        val viewModel = NextEpisodeViewModel(
            graph.playlists, graph.channels, graph.playerManager, context.getSystemService(AudioManager::class.java)!!,
            graph.programmes, graph.profiles, WorkManager.getInstance(context), context.settings, database.profileChannelDataDao(),
            FavouriteUseCase(database.profileChannelDataDao(), database.favoriteDao(), database.pinnedChannelDao(), context.settings),
            database.tmdbCacheDao(), PlayerRepository(context),
        )
        val channels = LiveTvViewModel(
            graph.channels, graph.profiles, graph.playlists, graph.programmes, WorkManager.getInstance(context),
            database.profileChannelDataDao(), context.settings, graph.playerManager,
        )
        val subtitles = SubtitleViewModel(okhttp3.OkHttpClient(), database.tmdbCacheDao(), database.profileDao(), context.settings, graph.playerManager)
        viewModels += listOf(viewModel, channels, subtitles)
        var back = 0
        // Playback starts before the screen is composed, so PlayerScreen opens on a channel
        // already being played.
        runBlocking { graph.playerManager.playCommand(Common(channelId), true) }
        compose.setContent { AppTheme(Color(0xFFE53935)) { OutsideTheProgram { PlayerScreen(onBack = { back++ }, viewModel = viewModel, channels = channels, subtitles = subtitles) } } }

        // Waits until the error screen's title is on screen, which follows the first 404.
        compose.awaitMain { compose.onAllNodesWithText("Player error not found title").fetchSemanticsNodes().isNotEmpty() }
        // The error line carries the HTTP status the server sent.
        compose.onNodeWithText("HTTP 404 · E2004").assertExists()
        // The mini preview's retries end by letting the player go; Retry starts the stream anew.
        compose.runOnIdle { graph.playerManager.release() }
        compose.onNodeWithText("Paywall retry").performClick()
        // A second request at the server shows that Retry asked for the stream again.
        compose.awaitMain { server.requestCount >= 2 }
        compose.awaitMain { compose.onAllNodesWithText("Go back").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Go back").performClick()
        // Go back calls onBack exactly once.
        assertEquals(1, back)
        // takeRequest returns the earliest recorded request, whose path must be the channel's
        // stream.
        assertTrue(server.takeRequest().path!!.endsWith("/7.ts"))
    }
}
