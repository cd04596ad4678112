/*
 * Tests PlaylistManagementScreen and the PlaylistRepository behind it on a fresh database. A
 * MockWebServer routes every request through answer, which serves M3U lists, a page that is no
 * list, and player_api replies chosen by username. setUp starts the server, points the backend
 * property at it, installs a test WorkManager and builds TestGraph, which supplies the repository,
 * the gate and the ChannelHubViewModel. UI tests insert rows, show the screen and act on nodes by
 * text or content description, then poll the database with awaitMain. A moved address is confirmed
 * by the re-import work queued under it, and tearDown takes the screen down before the database
 * closes.
 */
package app.playlist.ui

import android.app.Application
import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.epg2.ChannelHubViewModel
import app.media2.PlaylistSource
import app.playlist.PlaylistRepository
import app.settings.settings
import androidx.datastore.preferences.core.edit
import app.playlist3.PlaylistSaveResult
import app.playlist3.editXtreamConnection
import app.settings.SettingKeys
import app.xtream.XtreamUrls
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Programme
import kotlinx.coroutines.flow.first
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.TestGraph
import testing.awaitMain
import testing.clearViewModels
import testing.restoreSettings
import testing.storedSettings
import testing.offMain

/** The playlist management screen on its view model, over the database and a provider stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
// A television's screen, where a playlist's actions fit on one line.
@Config(application = Application::class, qualifiers = "w1280dp-h720dp")
class PlaylistManagementTest {
    /**
     * The rule owns a host activity, and show() gives it content.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Captured before any test edits settings, and restored in tearDown.
     */
    private val savedSettings = storedSettings(context)
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var playlists: PlaylistRepository
    private lateinit var graph: TestGraph
    /**
     * server.url("/") ends in a slash; trimming it gives the base that xtream and
     * XtreamUrls.epgUrl add their paths to.
     */
    private val basicUrl get() = server.url("/").toString().trimEnd('/')
    /**
     * user picks the reply in answer, the password is always "p", and type is live, vod or series,
     * one playlist per type of the same account.
     */
    private fun xtream(user: String, type: String) = "$basicUrl/player_api.php?username=$user&password=p&xtream_type=$type"

    /**
     * Routes by path only. For player_api.php the username parameter picks the reply, and any name
     * not listed, such as "gone", gets auth 0.
     */
    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        return when (url.encodedPath) {
            "/list.m3u", "/moved.m3u" -> MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",News\nhttp://s/news\n")
            "/page.html" -> MockResponse().setBody("<html></html>")
            // Account "u" expires at 2,000,000,000 s and allows 2 connections; "free" never expires; "gone" is refused.
            "/player_api.php" -> MockResponse().setBody(
                when (url.queryParameter("username")) {
                    "u" -> """{"user_info":{"auth":1,"exp_date":"2000000000","max_connections":"2"}}"""
                    "free" -> """{"user_info":{"auth":1,"exp_date":"null","max_connections":" "}}"""
                    "new" -> """{"user_info":{"auth":1,"status":"Active"}}"""
                    else -> """{"user_info":{"auth":0}}"""
                }
            )
            else -> MockResponse().setResponseCode(404)
        }
    }

    @Before
    fun setUp() {
        // The dispatcher is set before start, so the very first request goes through answer.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        // The app's backend points at this server's /api/ path, which answer turns away with 404.
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
        // Installed before the graph is built, so WorkManager.getInstance in both the app and the
        // tests returns the test instance.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        graph = TestGraph(context, database)
        playlists = graph.playlists
    }

    // The screen is taken down and its view model cleared before the database closes, so that no query of theirs runs on a closed one.
    private var shown by mutableStateOf(true)
    private var shownViewModel: ChannelHubViewModel? = null

    @After
    fun tearDown() {
        shown = false
        // Switching shown off recomposes the content to nothing; waitForIdle lets the screen be
        // disposed before its view model is cleared.
        compose.waitForIdle()
        shownViewModel?.let { clearViewModels(it) }
        restoreSettings(context, savedSettings)
        database.close()
        System.clearProperty("backend.baseUrl")
        server.shutdown()
    }

    /** The view model with the graph's arguments. */
    private fun hub() = graph.channelHub()

    /**
     * runBlocking because the DAO's insert suspends; the rows are written before the screen is
     * shown.
     */
    private fun insert(vararg items: Playlist) = runBlocking {
        items.forEach { database.playlistDao().insertOrReplace(it) }
    }

    private fun show(viewModel: ChannelHubViewModel = hub()): ChannelHubViewModel {
        // The content reads shown, so tearDown's change removes the screen. The gate comes from
        // the graph, and both callbacks do nothing.
        compose.setContent { if (shown) AppTheme(Color(0xFFE53935)) { PlaylistManagementScreen(viewModel, graph.gate, {}) {} } }
        // Remembered so tearDown can clear this view model.
        shownViewModel = viewModel
        return viewModel
    }

    private fun waitForText(text: String) =
        compose.awaitMain { compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun playlistsAreListedWithTheirCounts() {
        insert(
            Playlist(title = "Home", url = "http://list", cachedChannelCount = 120, prevChannelCount = 100, cachedMovieCount = 3),
            Playlist(title = "Guide", url = "http://guide", source = PlaylistSource.EPG),
        )
        show()

        waitForText("Home")
        // The counts of the last import, with the change since the one before.
        compose.onNodeWithText("Type channels 120").assertExists()
        // The change is 120 now minus 100 before, which shows as +20.
        compose.onNodeWithText("+20").assertExists()
        compose.onNodeWithText("Type movies 3").assertExists()
        // A guide source is no playlist of this list.
        compose.onNodeWithText("Guide").assertDoesNotExist()
    }

    @Test
    fun aPlaylistWithoutStreamsCountsNone() = runBlocking {
        insert(Playlist(title = "Home", url = "http://list", cachedChannelCount = 120))
        // Zero counts, not none, so that an import that leaves it empty stores them.
        assertEquals(0, database.playlistDao().computeStatsForPlaylist("http://list")!!.channelCount)
    }

    @Test
    fun renameGivesThePlaylistItsNewName() {
        insert(Playlist(title = "Home", url = "http://list"))
        show()
        waitForText("Home")

        // Home is the only playlist, so the first rename button is its own.
        compose.onAllNodesWithContentDescription("rename").onFirst().performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Family")
        compose.onNodeWithText("Save").performClick()

        // The save lands asynchronously, so displayName is polled until it reads Family.
        compose.awaitMain { runBlocking { database.playlistDao().get("http://list")!!.displayName } == "Family" }
        // The title stays the one the source gave.
        assertEquals("Home", runBlocking { database.playlistDao().get("http://list")!!.title })
    }

    @Test
    fun deleteRemovesTheWholeXtreamAccount() {
        insert(
            Playlist(title = "Provider - Live TV", url = xtream("u", "live"), source = PlaylistSource.XTREAM),
            Playlist(title = "Provider - Movies", url = xtream("u", "vod"), source = PlaylistSource.XTREAM),
            // Listed after the account (by title).
            Playlist(title = "Zapping", url = "http://list"),
        )
        show()
        waitForText("Provider")

        // The first delete belongs to the account row, which lists before Zapping; both of the
        // account's playlists go and only the plain list stays.
        compose.onAllNodesWithContentDescription("delete").onFirst().performClick()
        compose.onNodeWithText("Save").performClick()

        compose.awaitMain { runBlocking { database.playlistDao().getAll() }.map { it.url } == listOf("http://list") }
    }

    @Test
    fun xtreamAccountShowsItsExpiryAndConnections() {
        // The reply for "u" carries max_connections "2" and an exp_date.
        insert(Playlist(title = "Provider - Live TV", url = xtream("u", "live"), source = PlaylistSource.XTREAM))
        show()

        // The account details come from the server after the screen is shown, hence the wait.
        waitForText("Playlist account connections: 2")
        compose.onNodeWithText("Playlist account expiry:", substring = true).assertExists()
    }

    @Test
    fun accountRulesOfTheProviderAnswer() = runBlocking {
        // "null" is an account that does not expire; a blank limit is none; a refused login shows nothing.
        assertEquals(app.playlist3.XtreamAccount(null, 0L), playlists.getXtreamAccount(xtream("free", "live")))
        assertNull(playlists.getXtreamAccount(xtream("gone", "live")))
        // An address without account parameters gets no account.
        assertNull(playlists.getXtreamAccount("http://list"))
    }

    @Test
    fun editMovesAnM3uPlaylistToAnAddressThatAnswersWithAList() {
        // The old address is on this server, so the list can actually be read there.
        val old = server.url("/list.m3u").toString()
        insert(Playlist(title = "Home", url = old), Playlist(title = "Other", url = "http://other"))
        show()
        waitForText("Home")
        compose.onAllNodesWithContentDescription("edit").onFirst().performClick()

        // Another playlist's address and a page that is no list are refused.
        for ((address, error) in listOf("http://other" to "Playlist err duplicate", server.url("/page.html").toString() to "Playlist err not m3u")) {
            compose.onNode(hasSetTextAction()).performTextReplacement(address)
            compose.onNodeWithText("Save").performClick()
            waitForText(error)
        }
        val moved = server.url("/moved.m3u").toString()
        compose.onNode(hasSetTextAction()).performTextReplacement(moved)
        compose.onNodeWithText("Save").performClick()

        // The playlist is read again from its new address.
        compose.awaitMain { WorkManager.getInstance(context).getWorkInfosByTag(moved).get().isNotEmpty() }
        // Only the url changes, and Home still lists before Other.
        assertEquals(listOf(moved, "http://other"), runBlocking { database.playlistDao().getAll() }.map { it.url })
    }

    @Test
    fun editMovesEveryPlaylistOfAnXtreamAccountOnceTheNewLoginIsAccepted() {
        insert(
            Playlist(title = "Provider - Live TV", url = xtream("u", "live"), source = PlaylistSource.XTREAM),
            Playlist(title = "Provider - Series", url = xtream("u", "series"), source = PlaylistSource.XTREAM),
        )
        show()
        waitForText("Provider")
        compose.onAllNodesWithContentDescription("edit").onFirst().performClick()
        // The second text field holds the username, as the new URLs checked at the end show.
        val fields = compose.onAllNodes(hasSetTextAction())

        // "gone" gets auth 0, so saving shows the login error and no playlist moves.
        fields[1].performTextReplacement("gone")
        compose.onNodeWithText("Save").performClick()
        waitForText("Err login")
        // "new" gets auth 1, so the save goes through for every playlist of the account.
        fields[1].performTextReplacement("new")
        compose.onNodeWithText("Save").performClick()

        // The account is read again under its new login.
        compose.awaitMain { WorkManager.getInstance(context).getWorkInfosByTag(xtream("new", "live")).get().isNotEmpty() }
        // Compared as a set, so the order of the rows plays no part.
        assertEquals(setOf(xtream("new", "live"), xtream("new", "series")), runBlocking { database.playlistDao().getAll() }.map { it.url }.toSet())
    }

    @Test
    fun autoUpdateIntervalCyclesThroughTheIntervals() {
        insert(Playlist(title = "Home", url = "http://list"))
        show()
        waitForText("Home")

        // Each press moves one step along app_reload, 24h, weekly, off; every step is paired with
        // the label the screen shows for it.
        for ((expected, label) in listOf("app_reload" to "every launch", "24h" to "every 24h", "weekly" to "every week", "off" to "off")) {
            // Matched by substring, because the label ends with the current interval.
            compose.onNodeWithText("Auto update", substring = true).performClick()
            compose.awaitMain { runBlocking { database.playlistDao().get("http://list")!!.autoRefreshInterval } == expected }
            // The next press goes on from the interval the screen shows.
            waitForText("Auto update $label")
        }
    }

    @Test
    fun anAccountsChannelsGuideAndCurrentChoiceFollowItsNewLogin() = runBlocking {
        val live = xtream("u", "live")
        // The account's guide address, built from the base, the user and the password.
        val guide = XtreamUrls.epgUrl(basicUrl, "u", "p")
        insert(
            Playlist(title = "Provider - Live TV", url = live, source = PlaylistSource.XTREAM, epgUrls = listOf(guide)),
            Playlist(title = "Provider guide", url = guide, source = PlaylistSource.EPG),
            Playlist(title = "Home", url = "http://list", epgUrls = listOf(guide, "http://other.guide")),
        )
        // A channel and a programme are stored under the old addresses, to check that the edit
        // carries them over.
        database.channelDao().insertOrReplace(Channel(url = "http://s/news", category = "News", title = "News", playlistUrl = live, contentType = "LIVE"))
        database.programmeDao().insertOrReplace(Programme("news", guide, 0, 1, "Headlines", "", categories = emptyList()))
        // The current playlist is set to the account's live address, to check it follows the edit.
        offMain { context.settings.edit { it[SettingKeys.CURRENT_PLAYLIST_URL] = live } }

        // Called straight on the repository without the screen; "new" is accepted, so SAVED comes
        // back.
        assertEquals(PlaylistSaveResult.SAVED, playlists.editXtreamConnection(live, basicUrl, "new", "p"))

        val newLive = xtream("new", "live")
        val newGuide = XtreamUrls.epgUrl(basicUrl, "new", "p")
        // The channel is now found under the new live address.
        assertEquals(listOf("News"), database.channelDao().getByPlaylistUrl(newLive).map { it.title })
        assertEquals(PlaylistSource.EPG, database.playlistDao().get(newGuide)?.source)
        // The programme count of 1 shows the stored programme moved to the new guide address.
        assertEquals(1, database.programmeDao().countProgrammesByEpgUrl(newGuide))
        // Every guide list that named the account's guide names its new one.
        assertEquals(listOf(newGuide, "http://other.guide"), database.playlistDao().get("http://list")!!.epgUrls)
        // The account's own playlist names only its new guide.
        assertEquals(listOf(newGuide), database.playlistDao().get(newLive)!!.epgUrls)
        // The current choice was rewritten to the new live address.
        assertEquals(newLive, context.settings.data.first()[SettingKeys.CURRENT_PLAYLIST_URL])
    }
}
