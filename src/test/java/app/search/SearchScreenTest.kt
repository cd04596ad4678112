/*
 * Renders SearchScreen in a plain ComponentActivity over a HomeTestGraph's repositories and checks
 * that both the on-screen keyboard and voice input reach SearchViewModel and show the matching
 * card. Each test first seeds a playlist, then builds the view model over the graph and registers
 * it with graph.track. tearDown closes the graph after every test.
 */
package app.search

import android.app.Application
import android.content.Context
import android.os.Looper
import androidx.compose.ui.graphics.Color
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.speech.RecognizerIntent
import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.channel
import app.keyboard.SearchScreen
import app.theme2.AppTheme
import com.evvatra.brariren.tv.R
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w960dp-h540dp")
class SearchScreenTest {
    /**
     * The Android rule exposes compose.activity, which the voice test needs in order to shadow the
     * activity's started intents.
     */
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val graph = HomeTestGraph(context)

    @After
    fun tearDown() = graph.close()

    /**
     * Each poll advances the main looper by 50 ms, so work posted there with a delay gets to run
     * while the test waits.
     */
    private fun waitForText(text: String) = compose.waitUntil(10_000) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()
    }

    /** Typed on the on-screen keyboard, a title shows its card; the Shows filter leaves no movie. */
    @Test
    fun typingFindsTheMovieAndTheShowsFilterLeavesIt() {
        graph.addPlaylist("http://provider.test/list.m3u", channel("Dune", "Movies", "MOVIE"), channel("News HD", "News", "LIVE"))
        val viewModel = graph.track(SearchViewModel(graph.settings, graph.channels, graph.playlists, graph.profiles, graph.tmdb, graph.ratings))
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                SearchScreen(onSearch = {}, isActive = true, onOpenPlaylistDetail = {}, onNpScanClick = {}, viewModel = viewModel)
            }
        }
        "dune".forEach { compose.onNodeWithText(it.toString()).performClick() }
        // Each letter of "dune" is clicked as its own keyboard key. The card's title is matched
        // with its capital D, exactly as stored.
        waitForText("Dune")

        // Dune is a MOVIE, so the Shows filter removes it. News HD never matched the query, so
        // nothing is left and the no-results text appears.
        compose.onNodeWithText(context.getString(R.string.feat_search_filter_shows)).performClick()
        waitForText(context.getString(R.string.feat_search_no_results))
    }

    /** The voice key asks the speech recognizer, and the first thing it heard becomes the query. */
    @Test
    fun theSpokenTitleIsSearched() {
        graph.addPlaylist("http://provider.test/list.m3u", channel("Dune", "Movies", "MOVIE"))
        // A recognizer activity is registered for the speech intent, so that intent resolves on
        // this device.
        val recognizer = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech.test"; name = "Recognizer" } }
        shadowOf(context.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH), recognizer)
        val viewModel = graph.track(SearchViewModel(graph.settings, graph.channels, graph.playlists, graph.profiles, graph.tmdb, graph.ratings))
        compose.setContent {
            AppTheme(Color(0xFFE53935)) {
                SearchScreen(onSearch = {}, isActive = true, onOpenPlaylistDetail = {}, onNpScanClick = {}, viewModel = viewModel)
            }
        }

        compose.onNodeWithContentDescription(context.getString(R.string.ui_voice)).performClick()
        // The shadow has recorded the started-for-result intent instead of running it, and returns
        // it here.
        val asked = shadowOf(compose.activity).nextStartedActivityForResult
        // Delivers "dune" and "june" as if the recognizer had returned them. Only "dune" matches
        // the seeded list.
        shadowOf(compose.activity).receiveResult(asked.intent, Activity.RESULT_OK,
            Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, arrayListOf("dune", "june")))

        waitForText("Dune")
    }
}
