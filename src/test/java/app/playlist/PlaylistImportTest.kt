/*
 * Runs playlist and guide imports end to end. runWorker builds a SubscriptionWorker over real
 * repositories that share one OkHttp client, calls doWork directly with the given input data, and
 * the tests then read what reached the database. One MockWebServer, routed through answer, serves
 * an M3U list, XMLTV guides, a guide cut off mid-body, and an Xtream player API keyed on its
 * action parameter. Guide times come from a single now read per test instance, so the served times
 * and the asserted ones agree. setUp gives each test a fresh WorkManager and database.
 */
package app.playlist

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import app.batchimport.ChannelInserter
import app.bear.BearCore
import app.media2.PlaylistSource
import com.evvatra.brariren.data.database.model.Playlist
import app.playlist.m3u.M3uParserImpl
import app.settings.settings
import app.util.resolveEpgUrls
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.worker.SubscriptionWorker
import data.epg.EpgParser2
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.DemoXtreamStandIn
import testing.awaitIndexRebuild

/**
 * The import jobs as the program runs them: a SubscriptionWorker over PlaylistRepository and
 * ProgrammeRepositoryImpl, reading a provider stand-in on this machine into the database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaylistImportTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Started in setUp and shut down in tearDown. Every URL the tests use is built from it, so the
     * port differs from one test to the next.
     */
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    /**
     * Read once when the class is instantiated. JUnit creates a new instance for each test, so
     * each test has its own now.
     */
    private val now = System.currentTimeMillis()

    /**
     * Writes the time two hours ahead of UTC with a +0200 suffix and no milliseconds, so the
     * importer must undo the offset and can store only whole seconds.
     */
    private fun xmltvTime(millis: Long): String =
        java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
            .format(java.time.Instant.ofEpochMilli(millis).atOffset(java.time.ZoneOffset.ofHours(2)))

    /** The provider's list answers an error (a refresh that fails). */
    @Volatile private var listFails = false

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        // Only the list fails; the guides and the API keep answering.
        if (listFails && url.encodedPath == "/list.m3u") return MockResponse().setResponseCode(500)
        val body = when (url.encodedPath) {
            "/list.m3u" -> """
                #EXTM3U x-tvg-url="${server.url("/guide.xml")}"
                #EXTINF:-1 tvg-id="news.uk" tvg-logo="http://logo.example/news.png" group-title="News",News HD
                http://stream.example/live/news.m3u8
                #EXTINF:-1 group-title="Undefined",A Film (2019)
                http://stream.example/movie/film.mp4
            """.trimIndent()
            "/guide.xml" -> """
                <?xml version="1.0" encoding="UTF-8"?>
                <tv>
                  <channel id="news.uk"><display-name>News HD</display-name></channel>
                  <programme start="${xmltvTime(now - 1_800_000)}" stop="${xmltvTime(now + 1_800_000)}" channel="news.uk">
                    <title>Headlines</title><desc>The news.</desc><category>News</category>
                  </programme>
                  <programme start="${xmltvTime(now - 86_400_000)}" stop="${xmltvTime(now - 82_800_000)}" channel="news.uk">
                    <title>Yesterday</title>
                  </programme>
                </tv>
            """.trimIndent()
            // A guide whose download breaks off inside its first programme.
            "/broken.xml" -> return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_DURING_RESPONSE_BODY).setBody(
                """<?xml version="1.0" encoding="UTF-8"?><tv><programme start="${xmltvTime(now)}" stop="${xmltvTime(now + 600_000)}" """ +
                    """channel="news.uk"><category>${"x".repeat(4000)}</category></programme></tv>"""
            )
            "/xmltv.php" -> """
                <?xml version="1.0" encoding="UTF-8"?>
                <tv><programme start="${xmltvTime(now - 600_000)}" stop="${xmltvTime(now + 600_000)}" channel="news.one"><title>Morning</title></programme></tv>
            """.trimIndent()
            "/player_api.php" -> when (url.queryParameter("action")) {
                // With no action parameter this is the account request, answered with user and
                // server info.
                null -> """{"user_info":{"username":"u","auth":1,"status":"Active","allowed_output_formats":["m3u8","ts"]},
                    "server_info":{"port":"80","server_protocol":"http"}}"""
                "get_live_categories" -> """[{"category_id":"1","category_name":"News","parent_id":0},
                    {"category_id":"4","category_name":"TV Series","parent_id":0}]"""
                "get_vod_categories" -> """[{"category_id":"2","category_name":"Films","parent_id":0}]"""
                "get_series_categories" -> """[{"category_id":"3","category_name":"Drama","parent_id":0}]"""
                "get_live_streams" -> """[{"name":"News One","stream_id":11,"epg_channel_id":"news.one","category_id":"1",
                    "tv_archive":1,"tv_archive_duration":"45"},{"name":"Sitcom 24/7","stream_id":12,"category_id":"4"}]"""
                "get_vod_streams" -> """[{"name":"A Film","stream_id":21,"category_id":"2","container_extension":"mkv",
                    "rating_5based":4.5,"year":"2019","tmdb_id":"603"}]"""
                "get_series" -> """[{"name":"A Show","series_id":31,"category_id":"3","releaseDate":"2018-05-01"}]"""
                else -> "[]"
            }
            else -> return MockResponse().setResponseCode(404)
        }
        // Bodies reached through the when are sent with the default 200 status; the error cases
        // and the broken guide return earlier.
        return MockResponse().setBody(body)
    }

    @Before
    fun setUp() {
        // The dispatcher is set before start, so even the first request is routed through answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        // The playlist tracking of the backend goes to the stand-in too (and is refused there).
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
        // Must come before any WorkManager.getInstance(context), which both the repository and the
        // worker factory call.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun tearDown() {
        database.close()
        // Cleared so this test's server address is not seen by later tests.
        System.clearProperty("backend.baseUrl")
        server.shutdown()
    }

    /**
     * Built when the instance is constructed, before setUp runs, and shared by every repository
     * and API built in the test.
     */
    private val client = ApiModule.provideOkhttpClient()

    /** The repository built as the graph builds it. */
    private fun playlistRepository() = PlaylistRepository(
            database.playlistDao(), database.channelDao(), database.programmeDao(), client, M3uParserImpl(),
            XtreamParserImpl(client), ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(client)),
            WorkManager.getInstance(context), context, context.settings,
            BearCore(context, ApiModule.provideBearCoreApi(client), database.playlistDao()),
            ChannelInserter(database, database.channelDao()), database.profileCategoryPreferenceDao(), database.tmdbCacheDao(),
        )

    /** The worker built as the graph builds it. */
    private fun runWorker(input: Data): ListenableWorker.Result {
        // A new repository for each run, so two runs in one test share only the database.
        val playlists = playlistRepository()
        val programmes = ProgrammeRepositoryImpl(
            database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), client,
        )
        // SubscriptionWorker takes repositories in its constructor, which WorkManager's default
        // reflective factory cannot supply, so this factory passes in the ones built above.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SubscriptionWorker(
                    appContext, workerParameters, playlists, programmes,
                    context.getSystemService(NotificationManager::class.java)!!, WorkManager.getInstance(context),
                )
        }
        // The builder creates the worker outside WorkManager, so nothing is queued for it.
        val worker = TestListenableWorkerBuilder<SubscriptionWorker>(context)
            .setInputData(input)
            .setWorkerFactory(factory)
            .build()
        // doWork runs to completion on this thread, and its Result is returned unchanged.
        return runBlocking { worker.doWork() }
    }

    @Test
    fun m3uPlaylistIsImportedIntoTheDatabase() = runBlocking {
        val url = server.url("/list.m3u").toString()
        // The input keys the worker reads: title, url and data-source.
        val result = runWorker(workDataOf("title" to "Home", "url" to url, "data-source" to "m3u"))

        // total_count 2 counts the one live entry and the one film entry in /list.m3u.
        assertEquals(ListenableWorker.Result.success(workDataOf("total_count" to 2)), result)
        val playlist = database.playlistDao().get(url)!!
        assertEquals("Home", playlist.title)
        assertEquals(PlaylistSource.M3U, playlist.source)
        // The x-tvg-url attribute on the #EXTM3U line becomes the playlist's guide list.
        assertEquals(listOf(server.url("/guide.xml").toString()), playlist.epgUrls)
        // Only the sum is checked, not how the two entries split between the three counts.
        assertEquals(2, playlist.cachedChannelCount + playlist.cachedMovieCount + playlist.cachedSeriesCount)
        val channels = database.channelDao().getByPlaylistUrl(url).associateBy { it.title }
        val news = channels.getValue("News HD")
        assertEquals("News", news.category)
        assertEquals("http://logo.example/news.png", news.cover)
        assertEquals("news.uk", news.relationId)
        assertEquals("http://stream.example/live/news.m3u8", news.url)
        val film = channels.getValue("A Film (2019)")
        // "Undefined" groups are stored as "Others"; a video file is a movie.
        assertEquals("Others", film.category)
        assertEquals("MOVIE", film.contentType)
        // Waits for the index rebuild the import started before tearDown closes the database.
        awaitIndexRebuild(database)
    }

    @Test
    fun aRefreshThatFailsKeepsTheFavouriteChannel() = runBlocking {
        val url = server.url("/list.m3u").toString()
        runWorker(workDataOf("title" to "Home", "url" to url, "data-source" to "m3u"))
        awaitIndexRebuild(database)
        val news = database.channelDao().getByPlaylistUrl(url).first { it.title == "News HD" }
        // Marks News HD as a favourite, while the film stays plain.
        database.channelDao().insertOrReplace(news.copy(favourite = true))

        // From here on /list.m3u answers 500.
        listFails = true
        // The failed run's result is not checked, only what remains in the database afterwards.
        runWorker(workDataOf("title" to "Home", "url" to url, "data-source" to "m3u"))
        // Only the favourite is left; the film stored by the first import is gone after the failed
        // refresh.
        assertEquals(listOf("News HD"), database.channelDao().getByPlaylistUrl(url).map { it.title })
        awaitIndexRebuild(database)
    }

    @Test
    fun xtreamAnswerIsMappedToChannelsOfThreePlaylists() = runBlocking {
        // The server's base URL without its trailing slash, used as basic_url and as the stem of
        // url.
        val basicUrl = server.url("/").toString().trimEnd('/')
        val url = "$basicUrl/player_api.php?username=u&password=p"
        val result = runWorker(
            workDataOf(
                "title" to "Provider", "url" to url, "basic_url" to basicUrl, "username" to "u",
                "password" to "p", "data-source" to "xtream",
            )
        )

        // total_count 4 counts two live streams, one film and one series.
        assertEquals(ListenableWorker.Result.success(workDataOf("total_count" to 4)), result)
        // Three playlists are stored, one per type, told apart by the text after xtream_type= in
        // their URLs: live, vod and series.
        val byType = database.playlistDao().getAll().associateBy { it.url.substringAfter("xtream_type=") }
        assertEquals("Provider - Live TV", byType.getValue("live").title)
        assertEquals(PlaylistSource.XTREAM, byType.getValue("vod").source)
        val live = database.channelDao().getByPlaylistUrl(byType.getValue("live").url).associateBy { it.title }
        val news = live.getValue("News One")
        // The live URL is built from basic_url, username, password and stream_id, with a .ts
        // ending.
        assertEquals("$basicUrl/live/u/p/11.ts", news.url)
        assertEquals("News", news.category)
        assertEquals("news.one", news.relationId)
        assertEquals("LIVE", news.contentType)
        // Archive days are capped at 30; a live category named like a series makes its streams series.
        assertEquals(30, news.catchupDays)
        assertEquals("SERIES", live.getValue("Sitcom 24/7").contentType)
        val film = database.channelDao().getByPlaylistUrl(byType.getValue("vod").url).single()
        // Films take their ending from container_extension, here mkv.
        assertEquals("$basicUrl/movie/u/p/21.mkv", film.url)
        assertEquals("MOVIE", film.contentType)
        // rating_5based 4.5 is stored doubled, as 9.0.
        assertEquals(9.0f, film.xtreamRating)
        assertEquals(2019, film.xtreamYear)
        // tmdb_id and year arrive as strings and are stored as numbers.
        assertEquals(603, film.providerTmdbId)
        val show = database.channelDao().getByPlaylistUrl(byType.getValue("series").url).single()
        // Series URLs carry series_id and no extension, and seriesKey prefixes the same id with
        // xtream_.
        assertEquals("$basicUrl/series/u/p/31", show.url)
        assertEquals("xtream_31", show.seriesKey)
        assertEquals("Drama", show.category)
        awaitIndexRebuild(database)
    }

    /** A provider that answers 451 (region blocked) fails the import instead of importing nothing. */
    @Test
    fun xtreamRegionBlockFailsTheImport() = runBlocking {
        // Replaces the dispatcher for this test only. The live-streams call answers 451, and every
        // other request falls back to answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.queryParameter("action") == "get_live_streams") MockResponse().setResponseCode(451)
                else answer(request)
        }
        val basicUrl = server.url("/").toString().trimEnd('/')
        val result = runWorker(
            workDataOf(
                "title" to "Provider", "url" to "$basicUrl/player_api.php?username=u&password=p", "basic_url" to basicUrl,
                "username" to "u", "password" to "p", "data-source" to "xtream",
            )
        )

        // The result is failure() with no output data, not a success with fewer channels.
        assertEquals(ListenableWorker.Result.failure(), result)
        awaitIndexRebuild(database)
    }

    /** The demo playlist, as OnboardingViewModel.submitDemo queues it, imports the demo provider's catalogue. */
    @Test
    fun theDemoAccountImportsTheDemoCatalogue() = runBlocking {
        // DemoXtreamStandIn runs its own server, which is closed in finally.
        val demo = DemoXtreamStandIn().apply { start() }
        try {
            // url("") gives its base address, used both as basic_url and as the stem of url.
            val base = demo.url("")
            val result = runWorker(workDataOf("title" to "Demo", "url" to "$base/player_api.php?username=demo&password=demo",
                "basic_url" to base, "username" to "demo", "password" to "demo", "data-source" to "xtream"))

            // total_count 6 across the demo's live, film and series entries.
            assertEquals(ListenableWorker.Result.success(workDataOf("total_count" to 6)), result)
            val channels = database.playlistDao().getAll().flatMap { database.channelDao().getByPlaylistUrl(it.url) }
            // Maps each content type to the set of its categories, so any extra category or type
            // would change the map.
            assertEquals(mapOf("LIVE" to setOf("News", "Sport"), "MOVIE" to setOf("Films"), "SERIES" to setOf("Drama")),
                channels.groupBy { it.contentType }.mapValues { (_, list) -> list.map { it.category }.toSet() })
            assertEquals("$base/movie/demo/demo/302.mkv", channels.single { it.title == "Northern Lights (2021)" }.url)
            awaitIndexRebuild(database)
        } finally {
            demo.close()
        }
    }

    @Test
    fun xmltvSourceIsImportedIntoProgrammes() = runBlocking {
        val guide = server.url("/guide.xml").toString()
        // An EPG-source playlist row whose URL is the guide itself.
        database.playlistDao().insertOrReplace(Playlist(title = "Guide", url = guide, source = PlaylistSource.EPG))
        // Only epg and data-source are passed, with the guide address as the epg value.
        val result = runWorker(workDataOf("epg" to guide, "data-source" to "epg"))

        // success() carries no output data here, unlike the playlist imports.
        assertEquals(ListenableWorker.Result.success(), result)
        // The programme that ended a day ago is left out; the current one is stored with its times.
        val stored = database.programmeDao().getProgrammesInRange(listOf(guide), "news.uk", now - 172_800_000, now + 172_800_000)
        // single() would also fail if Yesterday had been stored. It ended 23 hours before now
        // (86_400_000 - 3_600_000 ms ago), which falls inside the two days either side that were
        // queried.
        val headlines = stored.single()
        assertEquals("Headlines", headlines.title)
        assertEquals("The news.", headlines.description)
        assertEquals(listOf("News"), headlines.categories)
        // The guide's text holds whole seconds, so the stored start is now - 1_800_000 cut to
        // whole seconds. For example, a now ending in 456 ms stores a time ending in 000.
        assertEquals((now - 1_800_000) / 1000 * 1000, headlines.start)
        assertEquals((now + 1_800_000) / 1000 * 1000, headlines.end)
    }

    /** A guide that breaks off does not stop the playlist's next guide from being read. */
    @Test
    fun aGuideThatBreaksOffLeavesTheNextGuideRead() = runBlocking {
        val guide = server.url("/guide.xml").toString()
        // The playlist lists the broken guide before the good one.
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf(server.url("/broken.xml").toString(), guide)))
        // epg names the playlist rather than a guide, so the guides in the playlist's list are the
        // ones read.
        val result = runWorker(workDataOf("epg" to "http://list", "data-source" to "epg"))

        assertEquals(ListenableWorker.Result.success(), result)
        // The good guide's programme arrived even though the broken guide came first.
        assertEquals("Headlines", database.programmeDao().getProgrammesInRange(listOf(guide), "news.uk", now - 172_800_000, now + 172_800_000).single().title)
    }

    @Test
    fun xtreamAccountsGuideIsItsXmltvAndIsFetchedAfterTheImport() = runBlocking {
        val basicUrl = server.url("/").toString().trimEnd('/')
        // This import's result is not checked here, only its effects.
        runWorker(
            workDataOf(
                "title" to "Provider", "url" to "$basicUrl/player_api.php?username=u&password=p", "basic_url" to basicUrl,
                "username" to "u", "password" to "p", "data-source" to "xtream",
            )
        )
        // The live playlist is the one whose URL ends in xtream_type=live.
        val live = database.playlistDao().getAll().single { it.url.endsWith("xtream_type=live") }
        // The live playlist's guide addresses include the account's xmltv.php; the import queues its guide.
        val guide = "$basicUrl/xmltv.php?username=u&password=p"
        // Its guide list resolves to the account's xmltv.php, with the same username and password.
        assertEquals(listOf(guide), live.resolveEpgUrls())
        // Exactly one work item is tagged epg, and it carries the live playlist's URL as a tag.
        assertEquals(true, live.url in WorkManager.getInstance(context).getWorkInfosByTag("epg").get().single().tags)
        val programmes = ProgrammeRepositoryImpl(database.playlistDao(), database.channelDao(), database.programmeDao(), EpgParser2(), client)
        val news = database.channelDao().getByPlaylistUrl(live.url).single { it.title == "News One" }
        // The queued guide work, then the guide's own address as "update now" queues it: live TV reads the programme.
        for (target in listOf(live.url, guide)) {
            database.programmeDao().deleteAll()
            assertEquals(ListenableWorker.Result.success(), runWorker(workDataOf("epg" to target, "data-source" to "epg")))
            // Morning runs from now - 10 min to now + 10 min, inside the hour either side that is
            // queried. It reaches News One through that stream's epg_channel_id, news.one.
            assertEquals("Morning", programmes.getChannelProgrammes(news.id, now - 3_600_000, now + 3_600_000).single().title)
        }
        awaitIndexRebuild(database)
    }

    @Test
    fun xtreamRefreshQueuesOneImportOfTheWholeAccount() = runBlocking {
        // The live-type URL of an account; the test checks only what gets queued.
        val url = "http://provider.example:8080/player_api.php?username=u&password=p&xtream_type=live"
        database.playlistDao().insertOrReplace(Playlist(title = "Provider - Live TV", url = url, source = PlaylistSource.XTREAM))
        database.playlistDao().insertOrReplace(Playlist(title = "Restored", url = Playlist.URL_IMPORTED, source = PlaylistSource.M3U))
        val repository = playlistRepository()

        repository.refreshPlaylist(url)
        repository.refreshPlaylist(Playlist.URL_IMPORTED)

        // single(): the refresh of the restored playlist added nothing tagged subscription.
        val work = WorkManager.getInstance(context).getWorkInfosByTag("subscription").get()
        val queued = work.single()
        // The type leaves the address, so one import covers every type; a restored playlist queues none.
        val tags = queued.tags
        assertEquals(true, "http://provider.example:8080/player_api.php?username=u&password=p" in tags)
        // The series-type URL is among the tags as well, so this one work item is tagged with the
        // account's series URL too.
        assertEquals(true, "http://provider.example:8080/player_api.php?username=u&password=p&xtream_type=series" in tags)
        assertEquals(true, "xtream" in tags)
    }
}
