/*
 * Robolectric tests of the adult section. AdultViewModel must offer only the categories that a
 * playlist lists as adult or whose names carry an adult word. AdultContentGate must keep those
 * categories behind a PIN keypad until the profile's own PIN is entered. Each test builds its view
 * model on a HomeTestGraph filled by viewModel(). tearDown then resets the PinState flag and
 * closes the graph, so neither an unlocked section nor stored rows reach the next test.
 */
package adult

import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import app.home.profile
import app.theme2.AppTheme
import app.streams.CooldownTimer
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp")
class AdultSectionTest {
    @get:Rule
    val compose = createComposeRule()
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())
    private val vod = "http://provider.test/player_api.php?username=u&password=p&xtream_type=vod"

    @After
    fun tearDown() {
        // PinState is held outside the view model, so a successful entry in one test would
        // otherwise leave the next test's section open.
        PinState.pinEntered = false
        graph.close()
    }

    private fun viewModel(): AdultViewModel {
        // There are three VOD movies. "XXX Films" should be caught by its name, "Night" only
        // through the playlist's adultCategories, and "Drama" by neither.
        graph.addPlaylist(vod, channel("Blue", "XXX Films", "MOVIE", vod), channel("Late", "Night", "MOVIE", vod), channel("Heat", "Drama", "MOVIE", vod))
        // This writes a playlist row for the same url whose adultCategories holds "Night", which
        // is how that category becomes adult without an adult word in its name.
        runBlocking { graph.database.playlistDao().insertOrReplace(Playlist(title = "Films", url = vod, adultCategories = listOf("Night"))) }
        return graph.track(AdultViewModel(graph.playlists, graph.channels, graph.profiles, graph.tmdb, graph.settings))
    }

    /** A category is adult when the playlist lists it or its name has an adult word; the others stay out. */
    @Test
    fun sectionsAreTheAdultCategoriesOfThePlaylists() {
        val vm = graph.track(viewModel())
        // A collector on state keeps it running while awaitValue polls its value.
        vm.viewModelScope.launch { vm.state.collect {} }

        val sections = awaitValue { vm.state.value.categories.takeIf { it.isNotEmpty() } }

        assertEquals(setOf("XXX Films", "Night"), sections.map { it.categoryName }.toSet())
        // Every section is typed VOD, matching the MOVIE channels of the vod playlist.
        assertTrue(sections.all { it.contentType == ContentType2.VOD })
    }

    /** A profile that asks for its PIN sees the keypad; a wrong PIN keeps the section shut, its own opens it. */
    @Test
    fun theSectionStaysLockedUntilTheProfilePinIsEntered() {
        // CooldownTimer.DEFAULT is shared across tests, so its failure count is zeroed and the
        // wrong PIN entered below is counted from a clean start.
        CooldownTimer.DEFAULT.failureCount = 0
        val vm = graph.track(viewModel())
        val locked = profile().copy(pin = "1234", requirePinForAdult = true)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                AdultContentGate(locked, {}, { _, _, _ -> }, {}, false, null, vm)
            }
        }
        fun enter(pin: String) {
            // Each digit is clicked by its keypad label, and then the test clock is moved 500 ms
            // forward so the gate can react to the finished entry.
            pin.forEach { compose.onNodeWithText(it.toString()).performClick() }
            compose.mainClock.advanceTimeBy(500)
        }
        enter("9999")
        // "XXX Films (1)" is the section heading with its one channel, so its absence after 9999
        // shows the gate stayed shut.
        assertTrue(compose.onAllNodesWithText("XXX Films (1)").fetchSemanticsNodes().isEmpty())

        enter("1234")
        // The section loads asynchronously after the right PIN, so the test waits up to 10 s for
        // the heading to appear.
        compose.waitUntil(10_000) { compose.onAllNodesWithText("XXX Films (1)").fetchSemanticsNodes().isNotEmpty() }
    }

    /** A profile with a PIN that arrives after the section was first drawn without one still locks it. */
    @Test
    fun aPinProfileArrivingLaterLocksTheSection() {
        CooldownTimer.DEFAULT.failureCount = 0
        val vm = graph.track(viewModel())
        val current = mutableStateOf<Profile?>(null)
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                AdultContentGate(current.value, {}, { _, _, _ -> }, {}, false, null, vm)
            }
        }
        compose.waitUntil(10_000) { compose.onAllNodesWithText("XXX Films (1)").fetchSemanticsNodes().isNotEmpty() }

        current.value = profile().copy(pin = "1234", requirePinForAdult = true)
        compose.waitForIdle()

        assertTrue(compose.onAllNodesWithText("XXX Films (1)").fetchSemanticsNodes().isEmpty())
    }
}
