/*
 * Drives the app settings side of ProfileSettingsContent with Compose UI tests on Robolectric: the
 * accent colour, the language, clearing history, the what's new dialog, the debug log behind the
 * version row, pairing with the group's phone, readability, layout on TV-sized screens, and the
 * playlists entry. Each test instance starts a BackendStandIn, builds a SyncTestDevice on it and
 * the view models from settingsViewModels, and takes a snapshot of the settings store. After each
 * test, the store is restored, the debug log turned off, and the device and then the backend
 * closed. Writes happen off the main thread, so the tests poll with awaitMain or waitUntil while
 * moving the main looper's clock.
 */
package app.home

import android.app.LocaleManager
import android.content.Context
import android.os.LocaleList
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import app.media2.ContentType2
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.filter
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.toSize
import app.pairing.PairingDetails
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.settings.SettingKeys
import app.settings.settings
import app.sync.SyncTestDevice
import app.theme2.AppTheme
import app.tools.DebugLog
import app.ui.DebugLogHost
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.BackendStandIn
import testing.awaitMain
import testing.restoreSettings
import testing.storedSettings
import theme.AccentColors

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w1280dp-h720dp")
class ProfileSettingsContentTest {
    @get:Rule
    val compose = createComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    private val graph = HomeTestGraph(context)

    private fun text(id: Int, vararg args: Any) = context.getString(id, *args)

    /**
     * Properties initialise in order, so the backend is already started when the device and then
     * the view models are built on it.
     */
    private val backend = BackendStandIn().also { it.start() }

    /** This device's sync pieces against the stand-in backend, where the phone of the group also is. */
    private val device = SyncTestDevice(context, backend, graph)

    /**
     * Built with this class's device, so the sync view models talk to this backend.
     */
    private val parts = graph.settingsViewModels(device)

    private fun openAppSettings() {
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                Box {
                    ProfileSettingsContent({}, {}, false, {}, {}, true, {}, parts.profiles, parts.photos, parts.gate, parts.history, parts.sync)
                    // DebugLogHost shares the Box with the screen, so the debug log is drawn over
                    // it.
                    DebugLogHost()
                }
            }
        }
        // The screen does not open on its settings part, so the test clicks into it.
        compose.onNodeWithText(text(R.string.ui_destination_settings)).performClick()
    }

    /**
     * Blocks for the current snapshot of the settings DataStore.
     */
    private fun stored() = runBlocking { context.settings.data.first() }

    private val savedSettings = storedSettings(context)

    @After
    fun putTheStoreBack() {
        // The store comes back first; the device is closed before the backend it talks to.
        restoreSettings(context, savedSettings)
        DebugLog.setEnabled(false)
        device.close()
        backend.close()
    }

    @Test
    fun aPickedAccentColourIsSavedAndShownAsTheSelectedOne() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.ui_appearance_accent_color)).performClick()
        // Clicks the third clickable node; the wait below expects the colour at index 2 of
        // AccentColors.all to be stored.
        compose.onAllNodes(hasClickAction())[2].performClick()
        // The store writes off the main thread.
        compose.awaitMain { stored()[SettingKeys.ACCENT_COLOR] == AccentColors.all[2].color.toArgb() }
        compose.onNodeWithText(text(R.string.ui_appearance_accent_color)).performClick()
        // Once the picker is reopened, the stored colour carries the selected content description.
        compose.onNodeWithContentDescription(text(R.string.ui_appearance_selected_cd)).assertExists()
    }

    @Test
    fun aChosenLanguageIsSavedAndTheAppFollowsIt() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.ui_title_language)).performClick()
        compose.onNodeWithText("Français").performClick()
        compose.onNodeWithText(text(R.string.ui_save)).performClick()
        compose.awaitMain { stored()[SettingKeys.languageTag] == "fr-FR" }
        // Besides the stored tag, the system LocaleManager must now report fr-FR as the app's
        // locale.
        assertEquals("fr-FR", context.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
        // Resets the app locales to an empty list, so later tests run without the French locale.
        context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.getEmptyLocaleList()
    }

    /** The list opens again on the stored language's own region, not on the first region of that language. */
    @Test
    fun theStoredLanguageIsPreselectedAmongItsRegions() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.ui_title_language)).performClick()
        compose.onNodeWithText("Español (México)").performClick()
        compose.onNodeWithText(text(R.string.ui_save)).performClick()
        compose.awaitMain { stored()[SettingKeys.languageTag] == "es-MX" }
        compose.onNodeWithText(text(R.string.ui_title_language)).performClick()
        // Exactly one "Español (México)" node holds focus when the list reopens.
        compose.onAllNodesWithText("Español (México)").filter(isFocused()).assertCountEquals(1)
        context.getSystemService(LocaleManager::class.java)!!.applicationLocales = LocaleList.getEmptyLocaleList()
    }

    @Test
    fun clearingTheHistoryEmptiesContinueWatching() {
        val dao = graph.database.continueWatchingDao()
        // Seeds one continue-watching row for profile 1 and stream 7, which the clear must remove.
        runBlocking { dao.insert(ContinueWatchingSummary(profileId = 1, contentType = ContentType2.MOVIE, streamId = 7, progressMs = 60_000, title = "Film", updatedAt = 1L, lastWatchedAt = 1L)) }
        openAppSettings()
        compose.onNodeWithText(text(R.string.ui_clear_history)).performClick()
        compose.onNodeWithText(text(R.string.settings_clear_history_question)).assertExists()
        // Once the question is shown, three nodes carry the clear-history text, and the third is
        // clicked.
        compose.onAllNodesWithText(text(R.string.ui_clear_history))[2].performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose.onAllNodesWithText(text(R.string.settings_history_cleared_here)).fetchSemanticsNodes().isNotEmpty()
        }
        // The lookup for profile 1 and stream 7 must come back null after the clear.
        assertEquals(null, runBlocking { dao.findByStreamAndProfile(1, 7) })
    }

    @Test
    fun whatsNewOpensAndClosesWithOk() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.settings_whats_new)).performClick()
        compose.onNodeWithText(text(R.string.ui_whats_new_version, "1.9.14")).assertExists()
        compose.onNodeWithText(text(R.string.ui_whats_new_ok)).performClick()
        compose.onNodeWithText(text(R.string.ui_whats_new_version, "1.9.14")).assertDoesNotExist()
    }

    @Test
    fun sevenPressesOnTheVersionShowTheDebugLogOverTheScreen() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.settings_section_about)).performClick()
        val version = compose.onAllNodesWithText(text(R.string.settings_version, "1.8.2"))[0]
        // Six presses are not enough, so no text containing "DBG" shows yet.
        repeat(6) { version.performClick() }
        compose.onAllNodesWithText("DBG", substring = true).assertCountEquals(0)
        version.performClick()
        compose.onNodeWithText("DBG", substring = true).assertExists()
    }

    /** Joining the phone's pairing by its code links this device; unlink leaves the group again. */
    @Test
    fun joiningThePhonesPairingByItsCodeLinksAndUnlinkLeaves() {
        // The phone in the group starts a pairing on the backend and hands back the code this
        // device types in.
        val code = runBlocking { device.phone.startPairing() }
        openAppSettings()
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput(code)
        compose.onNodeWithText(text(R.string.sync_link)).performClick()
        // The pairing is polled every 3 s on the main thread, so the looper's clock moves on.
        val advance = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        // Waits until the backend has seen this device's join request before the phone confirms.
        compose.waitUntil(30_000) { advance(); backend.paths.contains("v1/sync/pairings/join") }
        runBlocking { device.phone.confirm() }
        compose.waitUntil(30_000) { advance(); compose.onAllNodesWithText(text(R.string.settings_sync_linked)).fetchSemanticsNodes().isNotEmpty() }
        assertTrue(runBlocking { device.remote.loadCredentials().isLinked() })
        // Once linked, the group's licence is claimed; the stand-in refuses it and nothing turns paid.
        compose.waitUntil(30_000) { advance(); backend.paths.contains("v1/sync/licence/claim") }
        // The backend refuses the licence, so bearCore stays not pro.
        assertFalse(device.bearCore.isPro())

        compose.onNodeWithText(text(R.string.sync_unlink)).performScrollTo().performClick()
        // Unlinked, the code can be entered again; by then the link, the mirror and the queued work are gone (the
        // mirror's database closes when the test ends).
        compose.waitUntil(30_000) { advance(); compose.onAllNodesWithText(text(R.string.sync_link)).fetchSemanticsNodes().isNotEmpty() }
        assertFalse(runBlocking { device.remote.loadCredentials().isLinked() })
        // After the unlink, only one member is left in the backend's single group.
        assertEquals(1, backend.sync.groups.single().members.size)
    }

    /** A settings row that is not chosen reads light on the dark screen. */
    @Test
    fun rowsNotChosenAreReadable() {
        openAppSettings()
        val layouts = mutableListOf<TextLayoutResult>()
        // The unmerged tree reaches the text node itself, and its GetTextLayoutResult action fills
        // the list with the layout as drawn.
        compose.onNodeWithText(text(R.string.settings_section_about), useUnmergedTree = true).fetchSemanticsNode()
            .config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        // A luminance above 0.5 means the text colour is light.
        assertTrue(layouts.single().layoutInput.style.color.luminance() > 0.5f)
    }

    /** On a TV's screen (text measured as drawn), a pairing message leaves every control of the sync rows on screen at its size. */
    @Test
    @Config(qualifiers = "w960dp-h540dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun aPairingMessageLeavesTheSyncControlsOnScreen() {
        openAppSettings()
        // No pairing was started with "ZZZZ", so linking with it ends in the error message.
        compose.onNode(hasSetTextAction()).performScrollTo().performTextInput("ZZZZ")
        val controls = listOf(text(R.string.sync_add_device), text(R.string.sync_link))
        // Sizes are recorded before the message appears, for comparison afterwards.
        val sizes = controls.map { compose.onNodeWithText(it).fetchSemanticsNode().size }
        compose.onNodeWithText(text(R.string.sync_link)).performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // The error text is formatted with an empty argument and matched as a substring, so
            // any message in it matches.
            compose.onAllNodesWithText(text(R.string.settings_sync_error, ""), substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // Each control, scrolled into view, must be displayed and keep the size it had before the
        // message.
        assertEquals(sizes, controls.map { compose.onNodeWithText(it).performScrollTo().assertIsDisplayed().fetchSemanticsNode().size })
    }

    /** On a TV's screen, the code of a pairing this device starts stands whole on screen as soon as it shows. */
    @Test
    @Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun anAddedDevicesQrCodeStandsWholeOnATvScreen() {
        openAppSettings()
        compose.onNodeWithText(text(R.string.sync_add_device)).performClick()
        compose.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            (parts.sync.configFlow.value as? PairingDetails)?.linkUrl != null
        }
        compose.waitForIdle()
        // The QR code's content description is the pairing's linkUrl, which is how the node is
        // found.
        val qr = compose.onNodeWithContentDescription((parts.sync.configFlow.value as PairingDetails).linkUrl!!).fetchSemanticsNode()
        val bounds = Rect(qr.positionInRoot, qr.size.toSize())
        // The QR code's bounds are unchanged by intersecting them with the root's bounds only when
        // the code lies wholly on screen.
        assertEquals(bounds, bounds.intersect(compose.onRoot().fetchSemanticsNode().boundsInRoot))
    }

    @Test
    fun thePlaylistsSectionOpensThePlaylistScreen() {
        var opened = false
        // The profile is only inserted, so the profiles list has something to load.
        runBlocking { graph.database.profileDao().insert(profile()) }
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                // The fifth argument is the playlist callback, which sets opened.
                ProfileSettingsContent({}, {}, false, {}, { opened = true }, true, {}, parts.profiles, parts.photos, parts.gate, parts.history, parts.sync)
            }
        }
        // The profiles are read first (and no query of them is left running when the test ends).
        compose.awaitMain { parts.profiles.profiles.value.isNotEmpty() }
        compose.onNodeWithText(text(R.string.feat_playlist_mgmt_your_playlists)).performClick()
        assertTrue(opened)
    }
}
