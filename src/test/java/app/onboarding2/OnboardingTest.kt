package app.onboarding2

import android.app.Application
import android.content.Context
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextClearance
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.bear.PlaylistConfirmRetrier
import app.bear.bearCoreStore
import app.home4.HomeRepository
import app.media2.PlaylistSource
import app.settings.SettingKeys
import app.settings.settings
import app.theme2.AppTheme
import androidx.compose.ui.graphics.Color
import app.xtream.XtreamParserImpl
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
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

/**
 * The onboarding jobs through OnboardingScreen and OnboardingViewModel, against one stand-in on this
 * machine that is both the IPTV provider (M3U, player_api.php, xmltv.php) and the app's backend.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var viewModel: OnboardingViewModel

    /** What the backend answers to this device's playlist poll (the phone's playlists). */
    @Volatile private var phonePlaylists = "[]"
    @Volatile private var confirmed = 0
    @Volatile private var auth = 1
    @Volatile private var pairings = 0

    private fun answer(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val path = url.encodedPath
        val device = "0f0e0d0c-0000-4000-8000-000000000001"
        val body = when {
            path == "/api/v1/devices/register" -> """{"success":true,"data":{"deviceId":"$device","status":"ok","isNew":true}}"""
            path.endsWith("/pairing-token") -> { val t = "T${++pairings}"; """{"success":true,"data":{"token":"$t","expiresIn":300,"webUrl":"https://pair.example/p/$t"}}""" }
            path.endsWith("/confirm") -> { confirmed++; """{"success":true,"data":{}}""" }
            path.endsWith("/playlist-urls") -> """{"success":true,"data":{"deviceId":"$device","playlists":$phonePlaylists}}"""
            path == "/list.m3u" -> "#EXTM3U\n#EXTINF:-1 group-title=\"News\",News HD\nhttp://stream.example/news.m3u8\n"
            path == "/page.html" -> "<html><body>Not a guide</body></html>"
            path == "/xmltv.php" -> """<?xml version="1.0"?><tv><channel id="news"><display-name>News HD</display-name></channel></tv>"""
            path == "/player_api.php" -> when (url.queryParameter("action")) {
                null -> """{"user_info":{"username":"u","auth":$auth,"status":"Active"},"server_info":{"port":"80","server_protocol":"http"}}"""
                "get_live_categories" -> """[{"category_id":"1","category_name":"News","parent_id":0},{"category_id":"2","category_name":"Sport","parent_id":0}]"""
                "get_vod_categories" -> """[{"category_id":"3","category_name":"Films","parent_id":0}]"""
                else -> "[]"
            }
            else -> return MockResponse().setResponseCode(404)
        }
        return MockResponse().setBody(body)
    }

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        System.setProperty("backend.baseUrl", server.url("/api/").toString())
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        runBlocking { context.bearCoreStore.edit { it.clear() } }
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun tearDown() {
        // Cleared as its screen's owner clears it: the QR polling ends with its scope.
        ViewModelStore().apply { put("onboarding", viewModel) }.clear()
        database.close()
        System.clearProperty("backend.baseUrl")
        System.clearProperty("demo.baseUrl")
        server.shutdown()
    }

    /** The view model as graph case 14 builds it. */
    private fun newViewModel(): OnboardingViewModel {
        val graph = TestGraph(context, database)
        return OnboardingViewModel(
            graph.playlists, graph.profiles, object : HomeRepository { override suspend fun onProfileCreated(profileId: Long) {} },
            WorkManager.getInstance(context), context.settings, graph.bearCore,
            PlaylistConfirmRetrier(graph.bearCore, database.pendingPlaylistConfirmationDao(), database.channelDao()),
            graph.channels, XtreamParserImpl(graph.client), graph.programmes,
        )
    }

    private var finished = 0

    private fun show() {
        viewModel = newViewModel()
        compose.setContent { AppTheme(Color(0xFFE53935)) { OnboardingScreen(onFinished = { finished++ }, viewModel = viewModel) } }
    }

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    private fun click(label: String) = compose.onNodeWithText(label).performScrollTo().performClick()
    private fun type(label: String, value: String) = compose.onNodeWithText(label).performTextInput(value)
    private fun awaitText(label: String) = compose.awaitMain { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }

    /** The work queued under [tag] (a playlist URL, an account's base URL), once it is there. */
    private fun queued(tag: String): WorkInfo {
        var work: List<WorkInfo> = emptyList()
        compose.awaitMain { work = WorkManager.getInstance(context).getWorkInfosByTag(tag).get(); work.isNotEmpty() }
        return work.single()
    }

    private fun submitLink(url: String) {
        click(text(R.string.ui_onboarding_choice_have_link))
        click(text(R.string.ui_onboarding_continue))
        type(text(R.string.ui_onboarding_link_field_label), url)
        click(text(R.string.ui_onboarding_validate))
    }

    @Test
    fun m3uLinkIsQueuedForImportAndTheGuideIsAskedNext() {
        show()
        val link = server.url("/list.m3u").toString()
        submitLink(link)
        assertEquals("m3u", queued(link).tags.single { it == "m3u" })
        awaitText(text(R.string.ui_onboarding_epg_url_label))
    }

    @Test
    fun xtreamLoginShowsItsCategoriesThenQueuesTheAccount() {
        show()
        val base = server.url("/").toString().removeSuffix("/")
        click(text(R.string.ui_onboarding_choice_have_credentials))
        click(text(R.string.ui_onboarding_continue))
        type(text(R.string.ui_onboarding_login_server_label), "$base/")
        type(text(R.string.ui_onboarding_login_username_label), "u")
        type(text(R.string.ui_onboarding_login_password_label), "p")
        click(text(R.string.ui_onboarding_validate))
        awaitText(text(R.string.ui_onboarding_xtream_counts, 2, 1, 0))
        click(text(R.string.ui_onboarding_continue))
        assertTrue(queued("xtream").tags.contains(base))
    }

    @Test
    fun aPlaylistSentFromThePhoneIsImportedAndConfirmed() {
        val link = server.url("/list.m3u").toString()
        show()
        awaitText("https://pair.example/p/T1")
        phonePlaylists = """[{"id":"u1","playlistUrl":"$link","playlistName":"From phone","format":"M3U8",
            "epgUrl":"${server.url("/xmltv.php")}","addedAt":"2026-01-01T00:00:00Z"}]"""
        queued(link)
        compose.awaitMain { confirmed == 1 }
        // The guide the phone named is offered on the next page.
        awaitText(text(R.string.ui_onboarding_epg_provider_label))
    }

    @Test
    fun demoPlaylistQueuesTheDemoAccount() {
        val demo = server.url("/").toString().removeSuffix("/")
        System.setProperty("demo.baseUrl", demo)
        show()
        click(text(R.string.ui_onboarding_demo))
        assertTrue(queued(demo).tags.contains("xtream"))
    }

    @Test
    fun anEpgSourceIsAddedToThePlaylistsAndFetchedAndRemovedWithItsProgrammes() {
        show()
        submitLink(server.url("/list.m3u").toString())
        val guide = server.url("/xmltv.php").toString()
        type(text(R.string.ui_onboarding_epg_url_label), guide)
        click(text(R.string.ui_onboarding_validate))
        awaitText(text(R.string.ui_onboarding_epg_add))
        click(text(R.string.ui_onboarding_epg_add))
        awaitText(guide)
        val source = runBlocking { database.playlistDao().getAll() }.single { it.url == guide }
        assertEquals(PlaylistSource.EPG, source.source)
        assertTrue(queued(guide).tags.contains("epg"))
        // Its programmes, as its import stores them; removed again, the source takes them along.
        val now = System.currentTimeMillis()
        runBlocking { database.programmeDao().insertOrReplace(Programme("news", guide, now, now + 3_600_000, "Headlines", "", categories = emptyList())) }
        click(text(R.string.ui_action_delete))
        compose.awaitMain { runBlocking { database.playlistDao().get(guide) } == null }
        assertEquals(0, runBlocking { database.programmeDao().countByEpgUrl(guide) })
    }

    @Test
    fun aGuideLinkThatGivesNoGuideIsRefused() {
        show()
        submitLink(server.url("/list.m3u").toString())
        val field = text(R.string.ui_onboarding_epg_url_label)
        for ((link, reason) in listOf(server.url("/missing.xml") to "HTTP 404", server.url("/page.html") to text(R.string.ui_onb_epg_failed))) {
            compose.onNodeWithText(field).performTextClearance()
            type(field, link.toString())
            click(text(R.string.ui_onboarding_validate))
            awaitText(reason)
            assertTrue(compose.onAllNodesWithText(text(R.string.ui_onboarding_epg_add)).fetchSemanticsNodes().isEmpty())
        }
        assertTrue(runBlocking { database.playlistDao().getAll() }.none { it.source == PlaylistSource.EPG })
    }

    @Test
    fun afterTheQrTimeoutANewScanGetsANewCodeAndPollsAgain() {
        show()
        awaitText("https://pair.example/p/T1")
        // The polling loop's timeout: it clears the polling flag and names the timeout.
        viewModel._qrPolling.value = false
        viewModel._error.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
        click(text(R.string.feat_onboarding_retry))
        awaitText("https://pair.example/p/T2")
        assertEquals(null, viewModel.error.value)
        val link = server.url("/list.m3u").toString()
        phonePlaylists = """[{"id":"u2","playlistUrl":"$link","playlistName":"From phone","format":"M3U8","addedAt":"2026-01-01T00:00:00Z"}]"""
        queued(link)
    }

    @Test
    fun firstProfileWithItsLanguageEndsOnboarding() {
        show()
        submitLink(server.url("/list.m3u").toString())
        click(text(R.string.ui_onboarding_continue))
        type(text(R.string.feat_onboarding_profile_name), "Ana")
        click(text(R.string.ui_title_language))
        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText(text(R.string.ui_save)).performClick()
        awaitText(text(R.string.ui_title_language) + ": Deutsch")
        click(text(R.string.feat_onboarding_create_profile))
        compose.awaitMain { finished == 1 }
        val profile = runBlocking { database.profileDao().observeAll().first() }.single()
        assertEquals("Ana", profile.name)
        assertEquals("de-DE", profile.preferredAudioLanguage)
        val prefs = runBlocking { context.settings.data.first() }
        assertEquals(true, prefs[SettingKeys.ONBOARDING])
        assertEquals(profile.id, prefs[SettingKeys.ACTIVE_PROFILE_ID])
        assertEquals("de-DE", prefs[SettingKeys.languageTag])
    }

    @Test
    fun typedLinksAreSortedIntoXtreamM3uOrRefused() {
        show()
        // A get.php link with a login goes to the Xtream API, with the port kept in the server.
        viewModel.submitPlaylistUrl("", "http://tv.example:8080/get.php?username=a&password=b&type=m3u_plus")
        assertTrue(queued("http://tv.example:8080").tags.contains("xtream"))
        viewModel.submitPlaylistUrl("", "ftp://tv.example/list.m3u")
        assertEquals("Please enter a valid URL starting with http:// or https://", viewModel.error.value)
        viewModel.submitPlaylistUrl("", "   ")
        assertEquals("Please enter a valid URL", viewModel.error.value)
        // An empty content-type choice is refused before anything is queued.
        viewModel.connectXtream("http://other.example", "a", emptySet(), "b")
        assertEquals("Please select at least one content type", viewModel.error.value)
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag("http://other.example").get().isEmpty())
    }

    @Test
    fun xtreamLoginFailuresGiveTheUserAReason() {
        show()
        val base = server.url("/").toString()
        auth = 0
        viewModel.validateXtream(base, "u", "wrong")
        awaitMainLooper { viewModel.validationResult.value != null }
        assertEquals(false, viewModel.validationResult.value!!.isValid)
        assertEquals("Invalid username or password, or subscription expired.", viewModel.error.value)
        // A server that does not answer the API.
        viewModel.validationResult.value = null
        viewModel.validateXtream(server.url("/nothing/").toString(), "u", "p")
        awaitMainLooper { viewModel.validationResult.value != null }
        assertEquals("Xtream server did not respond", viewModel.error.value)
        assertEquals("Invalid username or password.", xtreamFailureMessage(Exception("HTTP 401")))
        assertEquals("Server not found. Please check the server address.", xtreamFailureMessage(Exception("HTTP 404")))
        assertEquals(
            "Cannot connect to server. Please check the URL and your internet connection.",
            xtreamFailureMessage(java.net.UnknownHostException("tv.example")),
        )
    }
}
