/*
 * Drives the onboarding screen under Robolectric and a Compose test rule, against three local
 * servers: a MockWebServer serving the user's own M3U list, BackendStandIn for QR pages and
 * confirmations, and DemoXtreamStandIn for Xtream logins and guides. Each test calls show() to
 * build a fresh OnboardingViewModel over a TestGraph on the real database. It then clicks labels
 * looked up from string resources and waits, through awaitMain, for work in the test WorkManager
 * or for text on screen. setUp must run before show(), since it sets backend.baseUrl and clears
 * the core store; tearDown clears the view model before anything else closes.
 */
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.annotation.Config
import standin.BackendStandIn
import standin.DemoXtreamStandIn
import testing.TestGraph
import testing.awaitMain
import testing.awaitMainLooper
import testing.offMain

/**
 * The onboarding jobs through OnboardingScreen and OnboardingViewModel, against the stand-ins of the app's
 * backend and of the demo provider on this machine, and a server of the user's own for an M3U list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Answers through answer() once setUp sets its dispatcher; the playlist and guide links in
     * these tests point at it.
     */
    private val server = MockWebServer()
    private val backend = BackendStandIn()
    /**
     * Started while the object is built, because demoBase below calls demo.url during field
     * initialisation, and fields initialise in order of declaration.
     */
    private val demo = DemoXtreamStandIn().apply { start() }
    private lateinit var database: M3UDatabase
    private lateinit var viewModel: OnboardingViewModel

    /** The phone's pages the backend gave out, the last one first. */
    private val pages = java.util.concurrent.CopyOnWriteArrayList<String>()
    /**
     * Counts the backend's requests on paths ending in /confirm; it is a getter, so each wait on
     * it reads the current count.
     */
    private val confirmed get() = backend.paths.count { it.endsWith("/confirm") }
    /**
     * The demo server's base address with an empty path; Xtream work is expected to be tagged with
     * this exact string.
     */
    private val demoBase = demo.url("")

    /** The user's own playlist, on a server of theirs. */
    private fun answer(request: RecordedRequest): MockResponse = when (request.requestUrl!!.encodedPath) {
        "/list.m3u" -> MockResponse().setBody("#EXTM3U\n#EXTINF:-1 group-title=\"News\",News HD\nhttp://stream.example/news.m3u8\n")
        "/page.html" -> MockResponse().setBody("<html><body>Not a guide</body></html>")
        else -> MockResponse().setResponseCode(404)
    }

    @Before
    fun setUp() {
        // Every request goes to answer(), so any unknown path gets a 404; the guide refusal and
        // the Xtream failure tests rely on that.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = answer(request)
        }
        server.start()
        // Each backend log line is cut after its first ": " and pushed to the front, so
        // pages.first() is always the newest page; a line without ": " is kept whole.
        backend.log = { pages.add(0, it.substringAfter(": ")) }
        backend.start()
        // Set before any test calls show(); tearDown clears it along with demo.baseUrl, which only
        // the demo test sets.
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        // Cleared off the main thread, so no entitlement or state stored by an earlier test
        // carries over.
        offMain { context.bearCoreStore.edit { it.clear() } }
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun tearDown() {
        // Cleared as its screen's owner clears it: the QR polling ends with its scope.
        testing.clearViewModels(viewModel)
        // The view model is cleared first, so its polling cannot reach the database or the servers
        // that close below.
        database.close()
        System.clearProperty("backend.baseUrl")
        System.clearProperty("demo.baseUrl")
        server.shutdown()
        backend.close()
        demo.close()
    }

    /** The phone sends [url] to the page of the QR code shown, as its form does. */
    private fun phoneSends(url: String, epg: String? = null) {
        // The form always carries url and name, and epg only when given; pages.first() throws on
        // an empty list, so callers wait for a page first.
        val form = okhttp3.FormBody.Builder().add("url", url).add("name", "From phone").apply { epg?.let { add("epg", it) } }.build()
        // Executed synchronously and the response closed, so the post is complete before the test
        // waits for queued work.
        okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url(pages.first()).post(form).build()).execute().close()
    }

    /** The view model as graph case 14 builds it. */
    private fun newViewModel(): OnboardingViewModel {
        // Every dependency comes from this graph or the database, except HomeRepository, whose
        // onProfileCreated does nothing here.
        val graph = TestGraph(context, database)
        return OnboardingViewModel(
            graph.playlists, graph.profiles, object : HomeRepository { override suspend fun onProfileCreated(profileId: Long) {} },
            WorkManager.getInstance(context), context.settings, graph.bearCore,
            PlaylistConfirmRetrier(graph.bearCore, database.pendingPlaylistConfirmationDao(), database.channelDao()),
            graph.channels, XtreamParserImpl(graph.client), graph.programmes,
        )
    }

    /**
     * Counts onFinished calls from the screen; the profile test waits for it to reach 1.
     */
    private var finished = 0

    private fun show() {
        viewModel = newViewModel()
        // Replaces viewModel on each call; tearDown clears whichever was built last.
        compose.setContent { AppTheme(Color(0xFFE53935)) { OnboardingScreen(onFinished = { finished++ }, viewModel = viewModel) } }
    }

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)
    /**
     * Scrolls the node into view before the click; onNodeWithText fails if zero or several nodes
     * match the label.
     */
    private fun click(label: String) = compose.onNodeWithText(label).performScrollTo().performClick()
    private fun type(label: String, value: String) = compose.onNodeWithText(label).performTextInput(value)
    /**
     * Waits until at least one node shows the label, so several matches are accepted.
     */
    private fun awaitText(label: String) = compose.awaitMain { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }

    /** The work queued under [tag] (a playlist URL, an account's base URL), once it is there. */
    private fun queued(tag: String): WorkInfo {
        var work: List<WorkInfo> = emptyList()
        // Polls WorkManager by tag until something is there; single() then fails the test if more
        // than one work item carries the tag.
        compose.awaitMain { work = WorkManager.getInstance(context).getWorkInfosByTag(tag).get(); work.isNotEmpty() }
        return work.single()
    }

    private fun submitLink(url: String) {
        // The path a user with a link takes: choose, continue, type the link, validate.
        click(text(R.string.ui_onboarding_choice_have_link))
        click(text(R.string.ui_onboarding_continue))
        type(text(R.string.ui_onboarding_link_field_label), url)
        click(text(R.string.ui_onboarding_validate))
    }

    @Test
    fun m3uLinkIsQueuedForImportAndTheGuideIsAskedNext() {
        show()
        // The list is expected to be queued as m3u work tagged with its own URL, and the guide
        // page to follow.
        val link = server.url("/list.m3u").toString()
        submitLink(link)
        // single { it == "m3u" } throws unless exactly one tag equals m3u, so it checks that the
        // tag is unique as well as present.
        assertEquals("m3u", queued(link).tags.single { it == "m3u" })
        awaitText(text(R.string.ui_onboarding_epg_url_label))
    }

    @Test
    fun xtreamLoginShowsItsCategoriesThenQueuesTheAccount() {
        show()
        click(text(R.string.ui_onboarding_choice_have_credentials))
        click(text(R.string.ui_onboarding_continue))
        // The server is typed with a trailing slash, but the tag checked below is demoBase without
        // one.
        type(text(R.string.ui_onboarding_login_server_label), "$demoBase/")
        type(text(R.string.ui_onboarding_login_username_label), "demo")
        type(text(R.string.ui_onboarding_login_password_label), "demo")
        click(text(R.string.ui_onboarding_validate))
        // The counts line formatted with arguments 2, 1 and 1 must appear before the account can
        // be continued.
        awaitText(text(R.string.ui_onboarding_xtream_counts, 2, 1, 1))
        click(text(R.string.ui_onboarding_continue))
        assertTrue(queued("xtream").tags.contains(demoBase))
    }

    @Test
    fun aPlaylistSentFromThePhoneIsImportedAndConfirmed() {
        val link = server.url("/list.m3u").toString()
        show()
        // No QR page exists until the view model has asked the backend and the backend has logged
        // the page.
        compose.awaitMain { pages.isNotEmpty() }
        awaitText(pages.first())
        // Both a playlist and a guide are sent, so the form carries the epg field.
        phoneSends(link, demo.url("/xmltv.php?username=demo&password=demo"))
        queued(link)
        // The import must confirm to the backend exactly once; a second confirm would keep this
        // wait from ending.
        compose.awaitMain { confirmed == 1 }
        // The guide the phone named is offered on the next page.
        awaitText(text(R.string.ui_onboarding_epg_provider_label))
    }

    /** On a TV's screen the code to scan stands whole on the first screen, with its caption and link. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    fun theCodeToScanStandsWholeOnATvScreen() {
        show()
        compose.awaitMain { pages.isNotEmpty() }
        awaitText(pages.first())
        for (label in listOf(text(R.string.ui_onboarding_qr_scan), pages.first())) {
            // If an ancestor clipped the node, its bounds in the root would be shorter than its
            // own height; 0.5 px allows for rounding.
            val node = compose.onNodeWithText(label).fetchSemanticsNode()
            // The bounds in the root are what its ancestors leave unclipped.
            assertEquals(node.size.height.toFloat(), node.boundsInRoot.height, 0.5f)
        }
    }

    @Test
    fun demoPlaylistQueuesTheDemoAccount() {
        // Set before show(), so the demo button reaches the demo server; tearDown clears it.
        System.setProperty("demo.baseUrl", demoBase)
        show()
        click(text(R.string.ui_onboarding_demo))
        assertTrue(queued(demoBase).tags.contains("xtream"))
    }

    @Test
    fun anEpgSourceIsAddedToThePlaylistsAndFetchedAndRemovedWithItsProgrammes() {
        show()
        submitLink(server.url("/list.m3u").toString())
        val guide = demo.url("/xmltv.php?username=demo&password=demo")
        type(text(R.string.ui_onboarding_epg_url_label), guide)
        click(text(R.string.ui_onboarding_validate))
        awaitText(text(R.string.ui_onboarding_epg_add))
        click(text(R.string.ui_onboarding_epg_add))
        awaitText(guide)
        // Exactly one stored playlist must have the guide's URL, or single() fails.
        val source = runBlocking { database.playlistDao().getAll() }.single { it.url == guide }
        assertEquals(PlaylistSource.EPG, source.source)
        assertTrue(queued(guide).tags.contains("epg"))
        // Its programmes, as its import stores them; removed again, the source takes them along.
        val now = System.currentTimeMillis()
        // Stores one programme under the guide's URL, spanning 3,600,000 ms, one hour, from now.
        runBlocking { database.programmeDao().insertOrReplace(Programme("news", guide, now, now + 3_600_000, "Headlines", "", categories = emptyList())) }
        click(text(R.string.ui_action_delete))
        // Waits until the guide's playlist row is gone, so the count below runs after the delete
        // has finished.
        compose.awaitMain { runBlocking { database.playlistDao().get(guide) } == null }
        assertEquals(0, runBlocking { database.programmeDao().countByEpgUrl(guide) })
    }

    @Test
    fun aGuideLinkThatGivesNoGuideIsRefused() {
        show()
        submitLink(server.url("/list.m3u").toString())
        val field = text(R.string.ui_onboarding_epg_url_label)
        // Two refusals: a missing file, whose 404 is shown as HTTP 404, and an HTML page that is
        // no guide, shown as the failed-guide message.
        for ((link, reason) in listOf(server.url("/missing.xml") to "HTTP 404", server.url("/page.html") to text(R.string.ui_onb_epg_failed))) {
            // The field still holds the previous link, so it is cleared before the next one is
            // typed.
            compose.onNodeWithText(field).performTextClearance()
            type(field, link.toString())
            click(text(R.string.ui_onboarding_validate))
            awaitText(reason)
            // After a refusal, no add button may be offered.
            assertTrue(compose.onAllNodesWithText(text(R.string.ui_onboarding_epg_add)).fetchSemanticsNodes().isEmpty())
        }
        // Neither refused link leaves an EPG source in the database.
        assertTrue(runBlocking { database.playlistDao().getAll() }.none { it.source == PlaylistSource.EPG })
    }

    @Test
    fun afterTheQrTimeoutANewScanGetsANewCodeAndPollsAgain() {
        show()
        compose.awaitMain { pages.isNotEmpty() }
        val first = pages.first()
        awaitText(first)
        // The polling loop's timeout: it clears the polling flag and names the timeout, the loop ended (here it ends at
        // its next round, up to 3 s on: one still polling when the new scan starts would poll beside the new one).
        viewModel._qrPolling.value = false
        // The log line shows that the old loop has ended, so only the new scan polls from here on.
        compose.awaitMain { ShadowLog.getLogsForTag("OnboardingViewModel").any { it.msg.startsWith("QR polling: Stopped") } }
        viewModel._error.value = "QR code timeout. No playlists found after 10 minutes. Please try manual entry or scan the QR code again."
        // Retry must clear the error and make the backend give out a new page.
        click(text(R.string.feat_onboarding_retry))
        compose.awaitMain { pages.first() != first }
        awaitText(pages.first())
        assertEquals(null, viewModel.error.value)
        val link = server.url("/list.m3u").toString()
        // This time only a url is sent, with no epg.
        phoneSends(link)
        queued(link)
    }

    @Test
    fun firstProfileWithItsLanguageEndsOnboarding() {
        show()
        submitLink(server.url("/list.m3u").toString())
        // Continue skips the guide page and leads to the profile form.
        click(text(R.string.ui_onboarding_continue))
        type(text(R.string.feat_onboarding_profile_name), "Ana")
        click(text(R.string.ui_title_language))
        compose.onNodeWithText("Deutsch").performClick()
        compose.onNodeWithText(text(R.string.ui_save)).performClick()
        // The language row then reads the title, ": " and the chosen name.
        awaitText(text(R.string.ui_title_language) + ": Deutsch")
        click(text(R.string.feat_onboarding_create_profile))
        compose.awaitMain { finished == 1 }
        val profile = runBlocking { database.profileDao().observeAll().first() }.single()
        assertEquals("Ana", profile.name)
        // One language choice is stored twice: as the profile's audio language here and as the
        // app's language tag below, both de-DE.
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
        // The tag is the server's scheme, host and port, with the path and query dropped.
        assertTrue(queued("http://tv.example:8080").tags.contains("xtream"))
        // A scheme other than http or https gets its own message.
        viewModel.submitPlaylistUrl("", "ftp://tv.example/list.m3u")
        assertEquals("Please enter a valid URL starting with http:// or https://", viewModel.error.value)
        // Blank input gets the shorter message.
        viewModel.submitPlaylistUrl("", "   ")
        assertEquals("Please enter a valid URL", viewModel.error.value)
        // An empty content-type choice is refused before anything is queued.
        viewModel.connectXtream("http://other.example", "a", emptySet(), "b")
        assertEquals("Please select at least one content type", viewModel.error.value)
        // Nothing was queued under the refused server's address.
        assertTrue(WorkManager.getInstance(context).getWorkInfosByTag("http://other.example").get().isEmpty())
    }

    @Test
    fun xtreamLoginFailuresGiveTheUserAReason() {
        show()
        // The right user with a wrong password on the demo server.
        viewModel.validateXtream(demoBase, "demo", "wrong")
        awaitMainLooper { viewModel.validationResult.value != null }
        assertEquals(false, viewModel.validationResult.value!!.isValid)
        assertEquals("Invalid username or password, or subscription expired.", viewModel.error.value)
        // A server that does not answer the API.
        viewModel.validationResult.value = null
        // Every request under this path gets a 404 from answer().
        viewModel.validateXtream(server.url("/nothing/").toString(), "u", "p")
        awaitMainLooper { viewModel.validationResult.value != null }
        assertEquals("Xtream server did not respond", viewModel.error.value)
        // Messages for HTTP 401, HTTP 404 and an unknown host, each built from an exception alone,
        // with no server involved.
        assertEquals("Invalid username or password.", xtreamFailureMessage(Exception("HTTP 401")))
        assertEquals("Server not found. Please check the server address.", xtreamFailureMessage(Exception("HTTP 404")))
        assertEquals(
            "Cannot connect to server. Please check the URL and your internet connection.",
            xtreamFailureMessage(java.net.UnknownHostException("tv.example")),
        )
    }
}
