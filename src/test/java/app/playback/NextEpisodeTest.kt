package app.playback

import android.app.Application
import android.content.Context
import android.media.AudioManager
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.datastore.preferences.core.edit
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.Tracks
import app.bear.bearCoreStore
import app.download.FavouriteUseCase
import app.channel2.NextEpisodeInfo
import app.player2.PlayerRepository
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.XtreamEpisode
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestGraph
import xtream.Episode2
import testing.offMain

/** The next episode of what plays, on the player screen's view model (graph case 4) over the app's player. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NextEpisodeTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var graph: TestGraph
    private lateinit var viewModel: NextEpisodeViewModel

    @Before
    fun setUp() {
        server.start()
        // A film or series plays within the trial an earlier test may have ended.
        offMain { context.bearCoreStore.edit { it.clear() } }
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        graph = TestGraph(context, database)
        viewModel = NextEpisodeViewModel(
            graph.playlists, graph.channels, graph.playerManager, context.getSystemService(AudioManager::class.java)!!,
            graph.programmes, graph.profiles, WorkManager.getInstance(context), context.settings, database.profileChannelDataDao(),
            FavouriteUseCase(database.profileChannelDataDao(), database.favoriteDao(), database.pinnedChannelDao(), context.settings),
            database.tmdbCacheDao(), PlayerRepository(context),
        )
    }

    @After
    fun tearDown() {
        // Its collectors of the settings store, which outlives the test, end with it.
        testing.clearViewModels(viewModel)
        graph.playerManager.release()
        server.shutdown()
    }

    private fun episode(id: String, num: Int, title: String) =
        """{"id":"$id","episode_num":$num,"title":"$title","container_extension":"mkv"}"""

    /**
     * An Xtream episode plays at its own address on the series channel; the next one is the
     * season's following episode, then the next season's first, and none after the last.
     */
    @Test
    fun theNextEpisodeFollowsTheSeasonsAndPlaysOnTheSeriesChannel() = runBlocking {
        val seasons = """{"info":{"name":"Show"},"episodes":{"1":[${episode("502", 2, "Show S01E02")},${episode("501", 1, "Show S01E01")}],""" +
            """"2":[${episode("601", 1, "Show S02E01")}]}}"""
        // The view model looks the next episode up on every change of channel too.
        val (base, series) = showServing(seasons)

        suspend fun play(id: String, num: String, title: String): NextEpisodeInfo? {
            graph.playerManager.playCommand(XtreamEpisode(series.id, Episode2("mkv", num, id, title)), true)
            return viewModel.loadNextEpisode()
        }
        val second = play("501", "1", "Show S01E01")!!
        assertEquals("$base/series/u/p/501.mkv", graph.playerManager.exoPlayerState.value!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(listOf("502", "1"), listOf(second.episode.id, second.seasonNumber))

        viewModel.playNextEpisode(second)
        val deadline = System.currentTimeMillis() + 10_000
        while (graph.playerManager.currentChannel.value?.url?.endsWith("/502.mkv") != true && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertEquals("$base/series/u/p/502.mkv", graph.playerManager.currentChannel.value!!.url)
        val third = viewModel.loadNextEpisode()!!
        assertEquals(listOf("601", "2"), listOf(third.episode.id, third.seasonNumber))
        assertNull(play("601", "1", "Show S02E01"))
    }

    /** Without an answer from the provider, the next episode is the playlist's channel of the show that follows by title. */
    @Test
    fun withoutTheProviderTheNextEpisodeComesFromThePlaylist() = runBlocking {
        val base = server.url("/").toString().trimEnd('/')
        val playlistUrl = "$base/list.m3u"
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = playlistUrl))
        for (n in 1..2) {
            database.channelDao().insertOrReplace(
                Channel(url = "$base/series/u/p/90$n.mp4", category = "Drama", title = "Show S01E0$n", playlistUrl = playlistUrl, relationId = "show", contentType = "SERIES"),
            )
        }
        val first = database.channelDao().getByPlaylistUrl(playlistUrl).first { it.title.endsWith("E01") }
        graph.playerManager.playCommand(com.evvatra.brariren.data.service.Common(first.id), true)

        val next = viewModel.loadNextEpisode()!!
        assertEquals(listOf("902", "02", "01", "mp4"), listOf(next.episode.id, next.episode.episodeNum, next.seasonNumber, next.episode.containerExtension))
    }

    /** A chosen track behind one the player can't play is selected at its own place in the group, by id or by language. */
    @Test
    fun aChosenTrackAfterAnUnsupportedOneIsSelectedAtItsPlaceInTheGroup() = runBlocking {
        val playlistUrl = server.url("/list.m3u").toString()
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = playlistUrl))
        database.channelDao().insertOrReplace(Channel(url = server.url("/film.mp4").toString(), category = "Films", title = "Film", playlistUrl = playlistUrl))
        graph.playerManager.playCommand(com.evvatra.brariren.data.service.Common(database.channelDao().getByPlaylistUrl(playlistUrl).single().id), true)
        fun audio(id: String?, label: String) = Format.Builder().setId(id).setLanguage("de").setLabel(label).setSampleMimeType("audio/mp4a-latm").build()
        val group = TrackGroup(audio("a1", "Dolby"), audio("a2", "Stereo"))
        graph.playerManager.tracksState.value = listOf(Tracks.Group(group, false, intArrayOf(C.FORMAT_UNSUPPORTED_SUBTYPE, C.FORMAT_HANDLED), booleanArrayOf(false, false)))
        val player = graph.playerManager.exoPlayerState.value!!
        for (wanted in listOf(audio("a2", "Stereo"), audio(null, "Stereo"))) {
            assertEquals(true, viewModel.chooseTrackByFormat(C.TRACK_TYPE_AUDIO, wanted))
            assertEquals(listOf(1), player.trackSelectionParameters.overrides[group]!!.trackIndices)
        }
    }

    /** After season 1's last episode comes season 2, also when the series has a tenth season. */
    @Test
    fun seasonTwoFollowsSeasonOneBeforeSeasonTen() = runBlocking {
        val seasons = (1..10).joinToString(",", """{"info":{"name":"Show"},"episodes":{""", "}}") { """"$it":[${episode("${it}01", 1, "Show S${it}E01")}]""" }
        val (_, series) = showServing(seasons)
        graph.playerManager.playCommand(XtreamEpisode(series.id, Episode2("mkv", "1", "101", "Show S1E01")), true)
        val next = viewModel.loadNextEpisode()!!
        assertEquals(listOf("201", "2"), listOf(next.episode.id, next.seasonNumber))
    }

    /** The Xtream series "Show" (id 77) of a playlist whose provider answers [seasons]: the provider's address and the series. */
    private suspend fun showServing(seasons: String): Pair<String, Channel> {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(seasons)
        }
        val base = server.url("/").toString().trimEnd('/')
        val playlistUrl = "$base/player_api.php?username=u&password=p"
        database.playlistDao().insertOrReplace(Playlist(title = "Xtream", url = playlistUrl))
        database.channelDao().insertOrReplace(
            Channel(url = "$base/series/u/p/77", category = "Drama", title = "Show", playlistUrl = playlistUrl, relationId = "77", contentType = "SERIES"),
        )
        return base to database.channelDao().getByPlaylistUrl(playlistUrl).single()
    }
}
