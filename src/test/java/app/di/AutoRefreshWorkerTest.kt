/*
 * Checks AutoRefreshWorker's pass over stored playlists when the app starts, using a test
 * WorkManager whose queued work can be listed by tag. Five playlists are seeded with different
 * intervals and last-refresh times. The worker waits while the player is in READY state and
 * continues once it reaches ENDED. It then queues one refresh per due source and stamps the
 * refreshed playlists' lastRefreshed.
 */
package app.di

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.media3.common.Player
import androidx.work.WorkManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import com.evvatra.brariren.data.database.DatabaseModule
import app.media2.PlaylistSource
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.M3UApplication
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.advanceUntilIdle
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestGraph

/** The playlists' auto-update intervals as the app's start reads them again. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoRefreshWorkerTest {
    private lateinit var graph: TestGraph
    private lateinit var player: PlayerManagerImpl
    /**
     * Both refresh times are two days before now, which is past a 24-hour interval and within a
     * weekly one.
     */
    private val now = System.currentTimeMillis()
    private val day = 86_400_000L
    private val account = "http://provider.test/player_api.php?username=u&password=p"

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The test WorkManager must exist before the graph and worker call
        // WorkManager.getInstance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        graph = TestGraph(context, DatabaseModule.provideDatabase(context))
        player = graph.playerManager
        runBlocking {
            listOf(
                Playlist(title = "Daily", url = "http://daily.test/list.m3u", autoRefreshInterval = "24h", lastRefreshed = now - 2 * day),
                Playlist(title = "Weekly", url = "http://weekly.test/list.m3u", autoRefreshInterval = "weekly", lastRefreshed = now - 2 * day),
                Playlist(title = "Off", url = "http://off.test/list.m3u"),
                Playlist(title = "P - Live TV", url = "$account&xtream_type=live", source = PlaylistSource.XTREAM, autoRefreshInterval = "app_reload"),
                Playlist(title = "P - Movies", url = "$account&xtream_type=vod", source = PlaylistSource.XTREAM, autoRefreshInterval = "app_reload"),
            ).forEach { graph.database.playlistDao().insertOrReplace(it) }
        }
    }

    @After
    fun tearDown() = graph.database.close()

    /**
     * A lifecycle owner already at RESUMED; createUnsafe lets its state be set without main-thread
     * enforcement.
     */
    private val started = object : LifecycleOwner {
        override val lifecycle = LifecycleRegistry.createUnsafe(this).apply { currentState = Lifecycle.State.RESUMED }
    }

    /**
     * Blocks on the returned future for the work infos carrying the tag.
     */
    private fun queued(tag: String) = WorkManager.getInstance(graph.context).getWorkInfosByTag(tag).get()

    @Test
    fun duePlaylistsAreReadAgainOncePerAccountAfterPlaybackEnds() = runTest {
        // The application object is created directly rather than by Robolectric, with only the
        // player and playlist repository the worker uses set.
        val app = M3UApplication().apply { playerManager = player; playlistRepository = graph.playlists }
        // READY means something is playing, which the worker waits out.
        player.playbackStateFlow.value = Player.STATE_READY
        // Launched in the test scope; advanceUntilIdle then runs it until it suspends on the
        // playback state.
        val run = launch { AutoRefreshWorker(started, app).run() }
        advanceUntilIdle()
        // Nothing is read again while something plays.
        assertTrue(queued("subscription").isEmpty())

        // ENDED lets the worker continue, and join waits for its whole pass.
        player.playbackStateFlow.value = Player.STATE_ENDED
        run.join()

        // Daily's interval is 24 h and its last refresh is 48 h old, so it is queued once.
        // Weekly's 7 days have not passed, and Off has no interval.
        assertEquals(1, queued("http://daily.test/list.m3u").size)
        assertTrue(queued("http://weekly.test/list.m3u").isEmpty())
        assertTrue(queued("http://off.test/list.m3u").isEmpty())
        // The account's two playlists are read again by one import of the whole account.
        assertEquals(1, queued("xtream").size)
        val refreshed = graph.database.playlistDao().getAll().associate { it.title to it.lastRefreshed }
        // Daily and an account playlist now carry a refresh time of at least now, while Weekly's
        // stays two days old.
        assertTrue(refreshed.getValue("Daily") >= now && refreshed.getValue("P - Movies") >= now)
        assertEquals(now - 2 * day, refreshed.getValue("Weekly"))
    }
}
