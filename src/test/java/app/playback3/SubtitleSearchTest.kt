/*
 * Runs SubtitleViewModel's search and download coroutines against a local MockWebServer that
 * answers the subtitles API, the download link and a short audio file served as the film. setUp
 * points OpenSubtitlesClient at that server through the opensubtitles.baseUrl system property
 * before the lazily built client is first used. It also builds the database and the TestGraph
 * whose player receives the downloaded track. Every request the dispatcher sees is queued, so
 * tests can check paths, headers and bodies in arrival order. searchStatus lets a test choose the
 * HTTP status of the search endpoint.
 */
package app.playback3

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.TmdbCache
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import subtitles.OpenSubtitlesClient
import testing.TestGraph
import java.io.File
import java.util.concurrent.LinkedBlockingQueue

/** Online subtitle search against a stand-in of the subtitles service on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubtitleSearchTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    /**
     * Filled on MockWebServer's dispatcher thread and polled with a timeout on the test thread,
     * hence a blocking queue.
     */
    private val requests = LinkedBlockingQueue<RecordedRequest>()
    /**
     * Read on every search request, so changing it between searches in one test takes effect at
     * once.
     */
    private var searchStatus = 200
    private lateinit var database: M3UDatabase
    private lateinit var graph: TestGraph

    /**
     * Four results that exercise filtering: a normal file, a blank release with the higher
     * download count, an entry with an empty files list, and one with no attributes; the tests
     * expect only files 22 and 11 to remain.
     */
    private val searchBody = """{"data":[
        {"attributes":{"language":"en","release":"Film.1999.720p","download_count":10,"files":[{"file_id":11,"file_name":"a.srt"}]}},
        {"attributes":{"language":"en","release":" ","download_count":99,"hearing_impaired":true,"files":[{"file_id":22,"file_name":"b.srt"}]}},
        {"attributes":{"language":"en","release":"no file","files":[]}},
        {"id":"4"}]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests.add(request)
                // The path includes the query string, which is why search paths are matched by
                // prefix and the others exactly.
                val path = request.path!!
                return when {
                    path.startsWith("/api/v1/subtitles") -> MockResponse().setResponseCode(searchStatus).setBody(searchBody)
                    // The link points back at this server, so the follow-up download also passes
                    // through the dispatcher and is recorded.
                    path == "/api/v1/download" -> MockResponse().setBody("""{"link":"${server.url("/files/22.srt")}"}""")
                    path == "/files/22.srt" -> MockResponse().setBody("1\n00:00:01,000 --> 00:00:02,000\nHello\n")
                    // Any /movie/ path returns five seconds of silent WAV, so a channel URL built
                    // by channel() can actually be prepared by the player.
                    path.startsWith("/movie/") -> MockResponse().setBody(okio.Buffer().write(testing.silentWav(seconds = 5)))
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // This must be set before the lazy client below is first touched; tearDown clears it so it
        // does not leak into other tests.
        System.setProperty("opensubtitles.baseUrl", server.url("/api/v1").toString())
        // The test WorkManager is initialised before the database and graph are built, so any code
        // in them that reaches WorkManager finds an instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        graph = TestGraph(context, database)
    }

    @After
    fun tearDown() {
        // The player is released before the server shuts down, so playback stops requesting the
        // /movie/ file first.
        graph.playerManager.release()
        System.clearProperty("opensubtitles.baseUrl")
        server.shutdown()
    }

    /**
     * Inserts the playlist and one channel whose URL this server serves, then reads it back by
     * title to get its generated id; first throws if the title is missing. insertOrReplace makes
     * repeating the playlist insert for a second channel harmless.
     */
    private fun channel(title: String, type: String, year: Int? = null): Channel = runBlocking {
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list"))
        database.channelDao().insertOrReplace(
            Channel(url = server.url("/movie/$title.mkv").toString(), category = "Films", title = title, playlistUrl = "http://list", contentType = type, xtreamYear = year)
        )
        database.channelDao().getByPlaylistUrl("http://list").first { it.title == title }
    }

    /**
     * A fresh view model per search, so each starts from its own state and no earlier Results can
     * satisfy a later assertion.
     */
    private fun viewModel() = SubtitleViewModel(OkHttpClient(), database.tmdbCacheDao(), database.profileDao(), context.settings, graph.playerManager)

    // Made after setUp points the client at the stand-in.
    private val client by lazy { OpenSubtitlesClient(OkHttpClient(), "test-key") }

    @Test
    fun searchFindsSubtitlesAndTheChosenOneIsAddedToWhatPlays() {
        val film = channel("The Film", "MOVIE", year = 1999)
        val viewModel = viewModel()
        runBlocking { SubtitleSearchCoroutine(viewModel, client, film).run() }
        // The first recorded request is the search, since nothing else has been sent yet.
        val search = requests.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!
        assertEquals("test-key", search.getHeader("Api-Key"))
        // The query parameters come out in alphabetical order, the space in the title is encoded
        // as %20, and the year comes from the channel's xtreamYear.
        assertEquals("/api/v1/subtitles?languages=en&query=The%20Film&year=1999", search.path)
        // Items without a file are left out; the most downloaded comes first, a blank release named by its file.
        val hits = (viewModel.state.value as SubtitlePanelState.Results).hits
        // File 22 has 99 downloads against 10 for file 11, so it leads; the entry with no files
        // and the one without attributes are gone.
        assertEquals(listOf(22L, 11L), hits.map { it.fileId })
        assertEquals("b.srt", hits[0].release)

        // The film is started before the download because the downloaded file is added to whatever
        // is currently playing.
        runBlocking { graph.playerManager.playCommand(Common(film.id), true) }
        val dir = File(context.cacheDir, "test")
        runBlocking { SubtitleDownloadCoroutine(viewModel, client, hits[0], dir).run() }
        assertEquals(SubtitlePanelState.Success("EN · OpenSubtitles"), viewModel.state.value)
        // The download endpoint receives a JSON body that holds only the chosen file id.
        assertEquals("{\"file_id\":22}", requests.first { it.path == "/api/v1/download" }.body.readUtf8())
        // The link's host gets no API key.
        assertNull(requests.first { it.path == "/files/22.srt" }.getHeader("Api-Key"))
        // The file is written under the given directory's subtitles folder as os- plus the file
        // id.
        assertEquals("1\n00:00:01,000 --> 00:00:02,000\nHello\n", File(dir, "subtitles/os-22.srt").readText())
        // The film plays on with the file's subtitles as a text track of its own.
        val player = graph.playerManager.exoPlayerState.value!!
        fun added() = player.currentTracks.groups.firstOrNull { it.type == androidx.media3.common.C.TRACK_TYPE_TEXT }?.getTrackFormat(0)
        // The track is added asynchronously, so the loop advances the main looper in 50 ms steps
        // and sleeps briefly to let loading threads run, for at most ten real seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (added() == null && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(5)
        }
        // The track's label matches the text of the Success state, and its language is the hit's
        // en.
        assertEquals("EN · OpenSubtitles", added()!!.label)
        assertEquals("en", added()!!.language)
    }

    @Test
    fun knownTmdbIdsAreSearchedByIdAndEpisodesByShowSeasonAndEpisode() {
        val film = channel("Known Film", "MOVIE", year = 2001)
        val episode = channel("Show S02E05", "SERIES")
        runBlocking {
            // With a cached id, the search uses it instead of title and year; contentType movie
            // gives tmdb_id and tv gives parent_tmdb_id.
            database.tmdbCacheDao().insertOrReplace(TmdbCache(channelId = film.id, tmdbId = 603, contentType = "movie", responseJson = "{}"))
            database.tmdbCacheDao().insertOrReplace(TmdbCache(channelId = episode.id, tmdbId = 1399, contentType = "tv", responseJson = "{}"))
            // Both searches run in order inside one runBlocking, so their requests are polled in
            // the same order.
            SubtitleSearchCoroutine(viewModel(), client, film).run()
            SubtitleSearchCoroutine(viewModel(), client, episode).run()
        }
        assertEquals("/api/v1/subtitles?languages=en&tmdb_id=603", requests.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)
        // Season 2 and episode 5 are taken from S02E05 in the title, and the show's cached id goes
        // in parent_tmdb_id.
        assertEquals("/api/v1/subtitles?episode_number=5&languages=en&parent_tmdb_id=1399&season_number=2", requests.poll(10, java.util.concurrent.TimeUnit.SECONDS)!!.path)
    }

    @Test
    fun aRefusedKeyOrTheDailyLimitEndsInTheErrorState() {
        val film = channel("The Film", "MOVIE")
        // The same channel is reused and only the search status changes; a fresh view model each
        // time keeps earlier states out.
        for (status in listOf(401, 429, 500)) {
            searchStatus = status
            val viewModel = viewModel()
            runBlocking { SubtitleSearchCoroutine(viewModel, client, film).run() }
            assertEquals(SubtitlePanelState.Error, viewModel.state.value)
        }
    }
}
