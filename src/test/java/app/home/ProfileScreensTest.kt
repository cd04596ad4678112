/*
 * Drives the profile screens with Compose UI tests on Robolectric, against a HomeTestGraph
 * database: switching profiles, creating them, PIN locking and its cooldown, the editor, a phone
 * photo upload, and customising categories and home sections. Most tests seed a profile with
 * graph.activate and render ProfileSettingsContent through settingsScreen, or the profile
 * selector. They then click by visible text and poll the database or the settings store with
 * waitFor until the writes made off the main thread have landed. The file also declares
 * SettingsScreenParts and settingsViewModels, which build the five view models the settings screen
 * takes from the graph's repositories and a SyncTestDevice; the settings content test uses them
 * too.
 */
package app.home

import android.content.Context
import android.os.Looper
import app.photo.phoneSendsPhoto
import app.tools.ProfilePhotos
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.test.core.app.ApplicationProvider
import app.media2.ProfileType
import app.media2.HomeSection2
import androidx.compose.ui.test.performScrollTo
import app.playlist.ui.ProfileSelectionContent
import app.playlist.ui.ProfileSelectorRoute
import app.navigation.Screen
import app.settings.SettingKeys
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.playlist.ui.ProfilesViewModel
import app.playlist.ui.PlaylistStatsViewModel
import app.photo.PhotoUploadRepository
import app.photo.ProfilePhotoSync
import app.bear.BearCore
import app.bear.EntitlementGate
import app.continuewatching.ContinueWatchingRepositoryImpl
import com.evvatra.brariren.data.sync.SyncModule
import profile.ProfileViewModel
import app.flow.SettingsViewModel
import app.sync.SyncTestDevice
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.photo.ProfilePhotoModule
import app.profile2.ChannelRatingFilter
import app.streams.CooldownTimer
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.BackendStandIn

/**
 * The qualifiers give a 1920 by 1080 dp screen for every test in this class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w1920dp-h1080dp")
class ProfileScreensTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = HomeTestGraph(context)

    @After
    fun close() = graph.close()

    /** The database answers on its own threads and the screens take the answers on the main looper. */
    private fun waitFor(condition: () -> Boolean) = compose.waitUntil(10_000) {
        // Each poll moves the Robolectric main looper 50 ms forward, so that work posted to it
        // runs; waitUntil fails after 10 000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        condition()
    }

    /**
     * Reads the row straight from the DAO and blocks; the result is null when no profile has that
     * id.
     */
    private fun stored(id: Int) = runBlocking { graph.database.profileDao().get(id) }

    private fun enter(pin: String) {
        // Presses the on-screen key whose text is each digit, so "1234" clicks 1, 2, 3 and 4 in
        // turn.
        pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
        // Moves the Compose clock 500 ms, so anything the screen schedules in that time after the
        // last digit runs before the next check.
        compose.mainClock.advanceTimeBy(500)
    }

    private fun settingsScreen(openCustomizeHome: Boolean = false, onRefresh: () -> Unit = {}) {
        val parts = graph.settingsViewModels()
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                // The arguments are positional: the third is openCustomizeHome and the fourth is
                // onRefresh, and the view models come last, from settingsViewModels.
                ProfileSettingsContent({}, {}, openCustomizeHome, onRefresh, {}, true, {}, parts.profiles, parts.photos, parts.gate, parts.history, parts.sync)
            }
        }
    }

    /** The chosen profile becomes the current one, and the dashboard opens for it. */
    @Test
    fun switchingProfileChangesTheCurrentProfile() {
        graph.activate(profile("Ana"))
        // Ben is only inserted, not activated, so Ana stays current until the click.
        val ben = runBlocking { graph.database.profileDao().insert(profile("Ben")).toInt() }
        val viewModel = graph.settingsViewModels().profiles
        lateinit var nav: NavHostController
        compose.setContent {
            nav = rememberNavController()
            AppTheme(Color(0xFFE53935)) {
                NavHost(nav, Screen.ProfileSelector.route) {
                    composable(Screen.ProfileSelector.route) { ProfileSelectorRoute(nav, viewModel) }
                    composable(Screen.Dashboard.route) {}
                }
            }
        }
        // The list loads from the database asynchronously, so Ben's entry is awaited before the
        // click.
        waitFor { compose.onAllNodes(hasText("Ben")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Ben").performClick()
        waitFor { nav.currentDestination?.route == Screen.Dashboard.route }
        // The switch counts only once the settings store's ACTIVE_PROFILE_ID holds Ben's id.
        assertEquals(ben, runBlocking { graph.settings.data.first()[SettingKeys.ACTIVE_PROFILE_ID] })
    }

    /** A profile created from the settings screen is stored with its name and kind. */
    @Test
    fun aCreatedProfileIsStored() {
        graph.activate(profile("Me"))
        settingsScreen()
        compose.onNodeWithText(context.getString(R.string.ui_profile_create_title)).performClick()
        compose.onNode(hasSetTextAction()).performTextInput("Lia")
        compose.onNodeWithText("Kids Profile").performClick()
        // Matching on hasClickAction narrows the search to the clickable node with this text; the
        // scroll brings it on screen before the click.
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Create Profile").and(hasClickAction()))
        compose.onNode(hasText("Create Profile").and(hasClickAction())).performClick()
        // Reads the first emission of observeAll on each poll, until the new row shows up.
        waitFor { runBlocking { graph.database.profileDao().observeAll().first() }.any { it.name == "Lia" } }
        assertEquals(ProfileType.KID, runBlocking { graph.database.profileDao().observeAll().first() }.first { it.name == "Lia" }.type)
    }

    /** A photo sent from a phone through the backend's upload becomes the active profile's photo. */
    @Test
    fun aPhotoSentFromAPhoneBecomesTheProfilePhoto() {
        val id = graph.activate(profile("Sam"))
        val backend = BackendStandIn()
        var page: String? = null
        // The backend logs the upload page; the text after ": " in a line starting with "Photo" is
        // kept as the phone's page.
        backend.log = { if (it.startsWith("Photo")) page = it.substringAfter(": ") }
        backend.start()
        // Points the app's backend at this server; the finally block clears the property and
        // closes the server, even when an assertion fails.
        System.setProperty("backend.baseUrl", backend.url("/api/"))
        try {
            settingsScreen()
            waitFor { compose.onAllNodes(hasText("Sam")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText(context.getString(R.string.settings_photo_from_phone)).performClick()
            // The upload's code is shown under its QR code (the end of the phone's page); the phone sends its photo there.
            waitFor { page != null && compose.onAllNodes(hasText(page!!.substringAfterLast('/'))).fetchSemanticsNodes().isNotEmpty() }
            phoneSendsPhoto(page!!)
            waitFor { compose.onAllNodes(hasText(context.getString(R.string.settings_photo_done))).fetchSemanticsNodes().isNotEmpty() }
            // The stored profile's photoHash must name a photo file that exists on disk.
            assertEquals(true, ProfilePhotos.getProfilePhotoFile(context, stored(id)!!.photoHash)?.exists())
        } finally {
            System.clearProperty("backend.baseUrl")
            backend.close()
        }
    }

    /** From a kids profile, a parent's profile opens only with a parent's PIN; the kids profile needs none. */
    @Test
    fun aPinLockedProfileStaysLockedUntilTheRightPin() {
        // CooldownTimer.DEFAULT is shared by every test in the JVM, so its failures and deadline
        // are reset first, to keep an earlier lockout from refusing the PIN here.
        CooldownTimer.DEFAULT.failureCount = 0
        CooldownTimer.DEFAULT.deadlineMillis = 0L
        val parent = stored(graph.activate(Profile(name = "Parent", type = ProfileType.ADULT, avatarId = 0, pin = "1234", requirePinForAdult = true, filterAdultContent = false)))!!
        val kid = stored(graph.activate(Profile(name = "Kid", type = ProfileType.KID, avatarId = 1)))!!
        var chosen: Profile? = null
        // Because current is Compose state, setting it later recomposes the selector with the new
        // current profile.
        var current by androidx.compose.runtime.mutableStateOf(kid.id)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { ProfileSelectionContent(listOf(parent, kid), { chosen = it }, {}, {}, current) }
        }
        compose.onNodeWithText("Parent").performClick()
        // A wrong PIN leaves chosen null and shows the wrong-PIN message.
        enter("5555")
        assertNull(chosen)
        compose.onNodeWithText(context.getString(R.string.ui_pin_wrong)).assertExists()
        enter("1234")
        assertEquals("Parent", chosen?.name)

        // Sets the state on the UI thread once idle; from Parent, a click on Kid picks it at once,
        // with no PIN screen.
        compose.runOnIdle { current = parent.id }
        compose.onNodeWithText("Kid").performClick()
        assertEquals("Kid", chosen?.name)
    }

    /** Five wrong PINs in a row lock the PIN screen for 30 s: the right PIN is refused until they have passed. */
    @Test
    fun fiveWrongPinsLockThePinScreenForThirtySeconds() {
        // Resets the shared cooldown state, so that only this test's five failures count.
        CooldownTimer.DEFAULT.failureCount = 0
        CooldownTimer.DEFAULT.deadlineMillis = 0L
        val parent = stored(graph.activate(Profile(name = "Parent", type = ProfileType.ADULT, avatarId = 0, pin = "1234", requirePinForAdult = true, filterAdultContent = false)))!!
        val kid = stored(graph.activate(Profile(name = "Kid", type = ProfileType.KID, avatarId = 1)))!!
        var chosen: Profile? = null
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { ProfileSelectionContent(listOf(parent, kid), { chosen = it }, {}, {}, kid.id) }
        }
        compose.onNodeWithText("Parent").performClick()
        repeat(5) { enter("5555") }
        // The locked message is formatted with an empty argument and matched as a substring, so it
        // is found whatever wait it shows.
        compose.onNodeWithText(context.getString(R.string.ui_pin_locked, "").trim(), substring = true).assertExists()
        enter("1234")
        assertNull(chosen)

        // Moves the main looper's clock 30 s, past the lockout, then the Compose clock 2 s, before
        // the right PIN is tried again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30))
        compose.mainClock.advanceTimeBy(2_000)
        enter("1234")
        assertEquals("Parent", chosen?.name)
    }

    /** The editor saves a kids profile with a rating limit, its previews and its PIN; the limit then keeps rated films away. */
    @Test
    fun theEditorSavesKidsRatingLimitAndPreviews() {
        val id = graph.activate(profile("Sam"))
        settingsScreen()
        waitFor { compose.onAllNodes(hasText("Sam")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sam").performClick()
        compose.onNodeWithText("Kids Profile").performClick()
        compose.onNodeWithText("Require PIN for Adult Content").performClick()
        compose.onNodeWithText("Set PIN").performClick()
        enter("1234")
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Live TV Preview"))
        compose.onNodeWithText("Live TV Preview").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("PG / TV-PG"))
        compose.onNodeWithText("PG / TV-PG").performClick()
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Save"))
        compose.onNodeWithText("Save").performClick()
        // Picking "PG / TV-PG" stores a maximum rating of 3; the test waits for that, because the
        // save is asynchronous.
        waitFor { stored(id)?.maxContentRating == 3 }
        val saved = stored(id)!!
        assertEquals(ProfileType.KID, saved.type)
        assertEquals(true, saved.liveTvPreview)
        assertEquals(true to "1234", saved.requirePinForAdult to saved.pin)

        val mild = channel("Cartoon", "Films", "MOVIE").copy(id = 1)
        val rated = channel("Thriller", "Films", "MOVIE").copy(id = 2)
        // Against the limit of 3, the film rated 2 passes and the one rated 5 is dropped.
        assertEquals(listOf(mild), ChannelRatingFilter(saved, mapOf(1 to 2, 2 to 5)).filterChannels(listOf(mild, rated)))
    }

    /** The categories open as the profile sees them (all, before it ever chose); those left picked are saved for it. */
    @Test
    fun customisedCategoriesAreSavedForTheProfile() {
        val id = graph.activate(profile())
        // Two live channels in the News and Sport groups give the category picker two entries.
        graph.addPlaylist("http://provider.test/list.m3u", channel("One", "News", "LIVE"), channel("Two", "Sport", "LIVE"))
        settingsScreen()
        compose.onNodeWithText(context.getString(R.string.ui_customize)).performClick()
        compose.onNodeWithText(context.getString(R.string.ui_profile_customize_categories)).performClick()
        waitFor { compose.onAllNodes(hasText("News")).fetchSemanticsNodes().isNotEmpty() }
        // A profile that never chose categories opens with all of them selected, hence two.
        compose.onNodeWithText("Save (2 selected)").assertExists()
        compose.onNodeWithText("Sport").performClick()
        compose.onNodeWithText("Save (1 selected)").performClick()
        // The one kept is stored with its type in front, as "LIVE:News".
        waitFor { runBlocking { graph.profiles.getSelectedCategories(id).first() } == listOf("LIVE:News") }
    }

    /** A home section moved up and one hidden are saved in that order for the profile, and the home screen is told to load again. */
    @Test
    fun customisedHomeSectionsAreSavedInTheirNewOrder() {
        val id = graph.activate(profile())
        var refreshed = false
        // onRefresh sets refreshed, and the test waits on that after saving.
        settingsScreen(openCustomizeHome = true) { refreshed = true }
        compose.onNodeWithText(context.getString(R.string.ui_profile_customize_home)).performClick()
        waitFor { compose.onAllNodes(hasText("RECENTLY_ADDED_MOVIES")).fetchSemanticsNodes().isNotEmpty() }
        // The second row's up arrow, then the (now second) continue-watching row's switch.
        compose.onAllNodes(hasText("\u2191"))[1].performClick()
        compose.onAllNodes(hasText("Shown"))[1].performClick()
        // The Save button may lie below the visible rows, so it is scrolled into view before the
        // click.
        compose.onNode(hasText("Save").and(hasClickAction())).performScrollTo().performClick()
        waitFor { refreshed }
        val layout = runBlocking { graph.database.profileHomeSectionPreferenceDao().getHomeLayout(id.toLong()) }.sortedBy { it.position }
        // Moving the second row up puts RECENTLY_ADDED_MOVIES first and pushes CONTINUE_WATCHING
        // to second, so continue watching was first before.
        assertEquals(listOf(HomeSection2.RECENTLY_ADDED_MOVIES, HomeSection2.CONTINUE_WATCHING, HomeSection2.RECENTLY_ADDED_SERIES), layout.take(3).map { it.sectionType })
        // Only the second row, continue watching, was switched off.
        assertEquals(listOf(true, false, true), layout.take(3).map { it.isVisible })
    }
}

/** What the profile and settings screen takes, on the graph's repositories. */
class SettingsScreenParts(
    val profiles: ProfilesViewModel, val photos: PlaylistStatsViewModel, val gate: EntitlementGate, val history: ProfileViewModel,
    val sync: SettingsViewModel,
)

/**
 * By default the SyncTestDevice gets no backend (null); the settings content test passes one of
 * its own.
 */
fun HomeTestGraph.settingsViewModels(sync: SyncTestDevice = SyncTestDevice(context, null, this)): SettingsScreenParts {
    /**
     * Builds the OkHttp client the profile photo API is made with.
     */
    val client = ApiModule.provideOkhttpClient()
    val bearCore = sync.bearCore
    val gate = sync.entitlement
    /**
     * The arguments follow the constructor's order, and each view model is passed through the
     * graph's track.
     */
    return SettingsScreenParts(
        track(ProfilesViewModel(profiles, channels, playlists, homeSections, settings)),
        track(PlaylistStatsViewModel(
            ProfilePhotoSync(database.profileDao(), PhotoUploadRepository(context), ProfilePhotoModule.provideApi(client), ProfilePhotoModule.provideSecret()),
            profiles, bearCore,
        )),
        gate,
        // A device not linked to others: clearing reaches this one only.
        track(ProfileViewModel(
            SyncModule.provideClearWatchHistory(
                sync.session, sync.remote,
                ContinueWatchingRepositoryImpl(database.continueWatchingDao()), { throw IllegalStateException("not linked") },
            ),
        )),
        track(SettingsViewModel(sync.licence, playlists, gate)),
    )
}
