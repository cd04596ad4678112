/*
 * Robolectric tests for EPG sources: adding them from the screen or the view model, importing
 * their guides through WorkManager, matching channels to guide channels, refusing bad additions,
 * refreshing due sources and removing them. A MockWebServer answers each request through answer,
 * which records the path in fetched and serves an XMLTV guide, an HTML page or a 404. setUp gives
 * WorkManager a factory that builds a SubscriptionWorker for any worker class name and runs work
 * synchronously. Queued guide imports wait until runEpgImports marks their constraints met.
 */
package app.epg2

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import app.media2.PlaylistSource
import app.playlist.PlaylistRepository
import app.playlist.ui.EpgSourcesScreen
import app.settings.SettingKeys
import app.theme2.AppTheme
import androidx.compose.ui.graphics.Color
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.data.worker.SubscriptionWorker
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestGraph
import testing.awaitMain
import testing.awaitMainLooper
import testing.clearViewModels
import testing.restoreSettings
import testing.storedSettings
import testing.offMain

/** The EPG sources of the settings: added from the screen, fetched from a guide stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EpgSourcesTest {
    /**
     * The compose rule hosts EpgSourcesScreen in the first test, and awaitMain polls through it in
     * the others.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * The settings are captured when the test instance is built, before any test edits them, so
     * tearDown can put them back.
     */
    private val savedSettings = storedSettings(context)
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var playlists: PlaylistRepository
    private lateinit var programmes: ProgrammeRepositoryImpl
    private lateinit var graph: TestGraph
    /**
     * Fixed once per test instance, so the guide's times and the assertions on current and next
     * programme share one reference point.
     */
    private val now = System.currentTimeMillis()

    /**
     * Formats a time in XMLTV form in UTC, so the offset is always +0000. For example, millis 0
     * gives "19700101000000 +0000".
     */
    private fun xmltvTime(millis: Long): String =
        java.time.format.DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z")
            .format(java.time.Instant.ofEpochMilli(millis).atOffset(java.time.ZoneOffset.UTC))

    /** The paths asked of the guide stand-in. */
    private val fetched = java.util.concurrent.CopyOnWriteArrayList<String>()

    /**
     * Both guide paths serve the same body. Relative to now, Headlines runs from 10 minutes before
     * to 10 minutes after and Weather follows until 30 minutes after, so Headlines is current and
     * Weather next. The guide channel news.uk has two display names, the second of which the
     * name-matching test uses.
     */
    private fun answer(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath.also { fetched += it }) {
        "/guide.xml", "/guide2.xml" -> MockResponse().setBody(
            """
            <?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <channel id="news.uk"><display-name>News HD</display-name><display-name>Rolling News</display-name></channel>
              <programme start="${xmltvTime(now - 600_000)}" stop="${xmltvTime(now + 600_000)}" channel="news.uk"><title>Headlines</title></programme>
              <programme start="${xmltvTime(now + 600_000)}" stop="${xmltvTime(now + 1_800_000)}" channel="news.uk"><title>Weather</title></programme>
            </tv>
            """.trimIndent()
        )
        "/page.html" -> MockResponse().setBody("<html><body>Not a guide</body></html>")
        else -> MockResponse().setResponseCode(404)
    }

    @Before
    fun setUp() {
        // The dispatcher is set before start, so every request, including the first, goes through
        // answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        // The property points at the mock server's /api/ path and is cleared again in tearDown.
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
        database = DatabaseModule.provideDatabase(context)
        // createWorker reads playlists and programmes only when a worker is built, after setUp has
        // assigned them at its end. Building one earlier would hit uninitialized lateinit
        // properties.
        val factory = object : WorkerFactory() {
            override fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters) =
                SubscriptionWorker(
                    appContext, workerParameters, playlists, programmes,
                    context.getSystemService(NotificationManager::class.java)!!, WorkManager.getInstance(appContext),
                )
        }
        // With SynchronousExecutor, work runs on the thread that triggers it, so
        // setAllConstraintsMet in runEpgImports runs the import before returning.
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setWorkerFactory(factory).setExecutor(SynchronousExecutor()).build(),
        )
        graph = TestGraph(context, database)
        playlists = graph.playlists
        programmes = graph.programmes
    }

    /** The view models made, cleared before the database closes so that none of their queries runs on a closed one. */
    private val viewModels = mutableListOf<ChannelHubViewModel>()

    @After
    fun tearDown() {
        // The view models are cleared first, settings are restored while the database is still
        // open, and the server is shut down last.
        clearViewModels(*viewModels.toTypedArray())
        restoreSettings(context, savedSettings)
        database.close()
        System.clearProperty("backend.baseUrl")
        server.shutdown()
    }

    /** The view model with the graph's arguments. */
    private fun hub() = graph.channelHub().also { viewModels += it }

    /** Runs the queued guide imports (they wait for a network) to their end. */
    private fun runEpgImports() = runBlocking {
        val workManager = WorkManager.getInstance(context)
        val driver = WorkManagerTestInitHelper.getTestDriver(context)!!
        // Each queued import is released in turn. A timeout after 10 seconds throws, and a failed
        // or cancelled import fails the assertion.
        for (work in workManager.getWorkInfosByTag("epg").get()) {
            driver.setAllConstraintsMet(work.id)
            val done = withTimeout(10_000) { workManager.getWorkInfoByIdFlow(work.id).first { it!!.state.isFinished } }
            assertEquals(WorkInfo.State.SUCCEEDED, done!!.state)
        }
    }

    @Test
    fun sourceAddedOnTheScreenIsFetchedIntoTheGuide() {
        val guide = server.url("/guide.xml").toString()
        // The channel's relationId equals the guide's channel id news.uk, which is how its
        // programmes are found. single() throws unless exactly one channel was stored.
        val channelId = runBlocking {
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list"))
            database.channelDao().insertOrReplace(Channel(url = "http://s/1", category = "News", title = "News HD", playlistUrl = "http://list", relationId = "news.uk"))
            database.channelDao().getByPlaylistUrl("http://list").single().id
        }
        val viewModel = hub()
        compose.setContent { AppTheme(Color(0xFFE53935)) { EpgSourcesScreen(viewModel) } }

        // The tap, text entry and save go through the screen itself, not through the view model.
        compose.onNodeWithText("Epg add source").performClick()
        compose.onNode(hasSetTextAction()).performTextInput(guide)
        compose.onNodeWithText("Epg save fetch").performClick()
        compose.awaitMain { compose.onAllNodesWithText("Epg add source").fetchSemanticsNodes().isNotEmpty() }
        compose.awaitMain { viewModel.epgPlaylists.value.isNotEmpty() }
        // The source is stored, then added to the playlists, then its import queued: the last step shows the add ended.
        compose.awaitMain { WorkManager.getInstance(context).getWorkInfosByTag("epg").get().isNotEmpty() }

        // The source is stored as its own playlist row marked EPG, and its link is added to the
        // existing playlist's epgUrls.
        val source = runBlocking { database.playlistDao().get(guide)!! }
        assertEquals(PlaylistSource.EPG, source.source)
        assertEquals(listOf(guide), runBlocking { database.playlistDao().get("http://list")!!.epgUrls })
        // Before the import runs, the source's row shows that it has no programme data.
        compose.onNodeWithText("Epg no programme data").assertExists()
        runEpgImports()
        // Once its import has ended, the source's row shows its counts.
        compose.awaitMain { compose.onAllNodesWithText("Epg programmes format: 2", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // Headlines is current at the time of the check, and Weather is the next programme after
        // now, as set by the guide's times.
        assertEquals("Headlines", runBlocking { programmes.getCurrentProgramme(channelId)!!.title })
        assertEquals("Weather", runBlocking { programmes.getNextProgramme(channelId, now)!!.title })
        compose.awaitMain { viewModel.epgPlaylists.value.isNotEmpty() }
        // The screen lists guide sources only, so the M3U playlist's title is not shown.
        compose.onNodeWithText("Home").assertDoesNotExist()
    }

    /** Of two guide sources, each import fetches its own guide once, so each guide's programmes are stored once. */
    @Test
    fun eachGuideSourceIsFetchedOnceAndStoredOnce() {
        val guides = listOf(server.url("/guide.xml").toString(), server.url("/guide2.xml").toString())
        val viewModel = hub()
        runBlocking { guides.forEach { viewModel.addEpgUrl(it) {} } }
        compose.awaitMain { WorkManager.getInstance(context).getWorkInfosByTag("epg").get().size == 2 }
        // Requests made while the sources were being added are dropped, so only the imports'
        // fetches are counted below.
        fetched.clear()
        runEpgImports()
        // The list is sorted because the two imports may fetch in either order.
        assertEquals(listOf("/guide.xml", "/guide2.xml"), fetched.sorted())
        // Each guide has two programmes, so a count of two per source means neither was stored
        // twice.
        guides.forEach { assertEquals(2, runBlocking { database.programmeDao().countByEpgUrl(it) }) }
    }

    /** A channel whose tvg-id the guide lacks gets the programmes of the guide channel that has its name as a display name. */
    @Test
    fun aChannelNamedAsAGuideChannelsDisplayNameGetsItsProgrammes() {
        val channelId = runBlocking {
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list"))
            // The relationId "rolling" is absent from the guide, so only the title "Rolling News",
            // the guide channel's second display name, can match.
            database.channelDao().insertOrReplace(Channel(url = "http://s/1", category = "News", title = "Rolling News", playlistUrl = "http://list", relationId = "rolling"))
            database.channelDao().getByPlaylistUrl("http://list").single().id
        }
        runBlocking { hub().addEpgUrl(server.url("/guide.xml").toString()) {} }
        compose.awaitMain { WorkManager.getInstance(context).getWorkInfosByTag("epg").get().isNotEmpty() }
        runEpgImports()
        assertEquals("Headlines", runBlocking { programmes.getCurrentProgramme(channelId)!!.title })
    }

    @Test
    fun addRefusesBadLinksDuplicatesAndPagesThatAreNoGuide() = runBlocking {
        runBlocking { database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list")) }
        val viewModel = hub()
        // Each result is read right after addEpgUrl returns, so these cases rely on the callback
        // having run by then. The links are, in turn, a non-HTTP scheme, a link with a space, the
        // existing playlist's URL and a page that is not XMLTV.
        val results = listOf("ftp://guide.example/a.xml", "http://guide.example/a b.xml", "http://list", server.url("/page.html").toString())
            .map { url -> var result: EpgAddResult? = null; viewModel.addEpgUrl(url) { result = it }; result }
        assertEquals(listOf(EpgAddResult.INVALID_LINK, EpgAddResult.INVALID_LINK, EpgAddResult.DUPLICATE, EpgAddResult.NOT_A_GUIDE), results)
        // Only the playlist inserted before the test remains, so no refused link was stored.
        assertEquals(listOf("http://list"), database.playlistDao().getAll().map { it.url })
    }

    @Test
    fun sourcesPastTheirRefreshIntervalAreFetchedAndDeletedSourcesLeaveThePlaylistsAndTheGuide() = runBlocking {
        val hour = 3_600_000L
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf("http://old", "http://new")))
        // Old was refreshed 25 hours ago and New 1 hour ago, so against 24 hours only Old is due.
        database.playlistDao().insertOrReplace(Playlist(title = "Old", url = "http://old", source = PlaylistSource.EPG, lastRefreshed = now - 25 * hour))
        database.playlistDao().insertOrReplace(Playlist(title = "New", url = "http://new", source = PlaylistSource.EPG, lastRefreshed = now - hour))
        // This programme belongs to the old source and must go when that source is removed.
        database.programmeDao().insertOrReplace(Programme("news.uk", "http://old", now, now + hour, "Headlines", "", categories = emptyList()))
        val workManager = WorkManager.getInstance(context)
        // Made at the app's start, the view model fetches the source not refreshed for 24 hours (the default interval).
        val viewModel = hub()
        awaitMainLooper { workManager.getWorkInfosByTag("epg").get().isNotEmpty() }
        // Only the tags that start with "http" are kept, leaving the source link carried by the
        // queued work.
        assertEquals(listOf("http://old"), workManager.getWorkInfosByTag("epg").get().flatMap { it.tags.filter { t -> t.startsWith("http") } })
        // Queuing the import also stamps the source as refreshed at or after now.
        assertTrue(database.playlistDao().get("http://old")!!.lastRefreshed >= now)
        // An interval of 0 turns the refresh off.
        workManager.cancelAllWork().result.get()
        offMain { context.settings.edit { it[SettingKeys.EPG_REFRESH_INTERVAL_HOURS] = 0 } }
        // 100 hours later both sources would be due under any interval above zero, so the empty
        // queue shows that 0 disables refreshing.
        viewModel.refreshDueEpgSources(now + 100 * hour)
        // Cancelled work counts as finished, so this passes only if the refresh queued nothing
        // new.
        assertTrue(workManager.getWorkInfosByTag("epg").get().all { it.state.isFinished })

        // Removal deletes the source row, drops its link from the playlist that lists it and
        // deletes its programmes.
        viewModel.removeEpgUrl("http://old")
        assertEquals(null, database.playlistDao().get("http://old"))
        assertEquals(listOf("http://new"), database.playlistDao().get("http://list")!!.epgUrls)
        assertEquals(0, database.programmeDao().countByEpgUrl("http://old"))
    }
}
