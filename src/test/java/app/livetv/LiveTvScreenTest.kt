/*
 * Composes the live TV guide and the channel info over a fresh database and checks the categories,
 * now and next, D-pad focus moves, playing a channel and scheduling reminders. setUp makes a test
 * WorkManager, the database and a TestGraph. seed writes one profile, one playlist with a guide
 * URL, two channels and two programmes, and viewModel records each LiveTvViewModel it builds.
 * tearDown keeps a strict order: clear the view models, reset the active profile, release the
 * player, wait for the player manager's main-scope jobs, then close the database. Reminders are
 * read back from the test WorkManager by tag.
 */
package app.livetv

import android.app.Application
import android.content.Context
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.media2.ProfileType
import app.settings.SettingKeys
import app.settings.settings
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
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
import testing.clearViewModels
import testing.awaitMainLooper
import testing.offMain

/** The live TV guide over the database: its channels by category, now and next, and a channel played from it. */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LiveTvScreenTest {
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var database: M3UDatabase
    private lateinit var graph: TestGraph
    /**
     * Captured once per test, so the seeded programme times and the reminder-delay bounds all
     * count from the same instant.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun setUp() {
        // Installs the test WorkManager, so WorkManager.getInstance works and scheduled work can
        // be queried.
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        graph = TestGraph(context, database)
    }

    /** The view models made, cleared before the database closes so that none of their queries runs on a closed one. */
    private val viewModels = mutableListOf<LiveTvViewModel>()

    @After
    fun tearDown() {
        // Cleared first, so no view model query runs once the database below is closed.
        clearViewModels(*viewModels.toTypedArray())
        // The settings store lives as long as the test process.
        offMain { context.settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = 0 } }
        graph.playerManager.release()
        // The progress it saves as it stops is written after release returns: the database closes once that has ended.
        awaitMainLooper { graph.playerManager.mainScope.coroutineContext.job.children.all { it.isCompleted } }
        database.close()
    }

    /** A profile, a playlist whose guide is loaded, and two live channels; the news channel's id. */
    private fun seed(): Int = offMain {
        val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
        context.settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = profileId }
        database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf("http://guide")))
        // Only News HD has a relationId matching the programmes, so Sport 1 shows with no
        // programme.
        database.channelDao().insertOrReplace(Channel(url = "http://s/news", category = "News", title = "News HD", playlistUrl = "http://list", relationId = "news.uk", contentType = "LIVE", titleNorm = "news hd"))
        database.channelDao().insertOrReplace(Channel(url = "http://s/sport", category = "Sport", title = "Sport 1", playlistUrl = "http://list", contentType = "LIVE", titleNorm = "sport 1"))
        // Headlines runs from 10 minutes before now to 10 minutes after; Weather follows at now
        // plus 600_000 ms until now plus 1_800_000 ms.
        database.programmeDao().insertOrReplace(Programme("news.uk", "http://guide", now - 600_000, now + 600_000, "Headlines", "The news.", categories = emptyList()))
        database.programmeDao().insertOrReplace(Programme("news.uk", "http://guide", now + 600_000, now + 1_800_000, "Weather", "", categories = emptyList()))
        database.channelDao().getByPlaylistUrl("http://list").first { it.title == "News HD" }.id
    }

    /**
     * also records each view model for tearDown, whether or not the test keeps a reference.
     */
    private fun viewModel() = LiveTvViewModel(
        graph.channels, graph.profiles, graph.playlists, graph.programmes, WorkManager.getInstance(context),
        database.profileChannelDataDao(), context.settings, graph.playerManager,
    ).also { viewModels += it }

    @Test
    fun guidePlaysTheChosenChannelAndSetsAReminderForAComingProgramme() {
        val newsId = seed()
        val viewModel = viewModel()
        var playing = 0
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { LiveTvRoute(onBack = {}, onPlaying = { playing++ }, viewModel = viewModel) }
        }
        compose.awaitMain { compose.onAllNodesWithText("Headlines").fetchSemanticsNodes().isNotEmpty() }
        // Categories are listed in the order News, Sport.
        assertEquals(listOf("News", "Sport"), viewModel.categories.value)
        compose.onNodeWithText("Sport 1").assertIsDisplayed()

        // The grid has focus: OK plays the first channel.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        // Waits until the player manager's current channel is News HD, which shows OK played it.
        compose.awaitMain { graph.playerManager.currentChannel.value?.id == newsId }
        assertEquals(1, playing)

        // Right moves to the next programme; OK on it sets a reminder for its start.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        compose.waitForIdle()
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.waitForIdle()
        // single throws unless exactly one reminder is scheduled under that tag.
        val reminder = WorkManager.getInstance(context).getWorkInfosByTag("reminder_channel").get().single()
        // The channel id travels as a tag on the work.
        assertTrue("id=$newsId" in reminder.tags)
        // Weather starts at now plus 600_000 ms and the test runs after now was taken, so its
        // delay falls between 1 and 600_000 ms.
        assertTrue(reminder.initialDelayMillis in 1..600_000L)
        // OK on a coming programme schedules a reminder and leaves the count of played channels at
        // one.
        assertEquals(1, playing)
    }

    /** Left back onto a programme that starts where the one before it ends selects that programme, not the earlier one. */
    @Test
    fun leftOntoTheNextProgrammeSelectsIt() {
        seed()
        // Late starts at now plus 1_800_000 ms, the exact instant Weather ends, which is the
        // shared boundary the left move must handle.
        offMain { database.programmeDao().insertOrReplace(Programme("news.uk", "http://guide", now + 1_800_000, now + 3_600_000, "Late", "", categories = emptyList())) }
        var playing = 0
        compose.setContent {
            AppTheme(Color(0xFFE53935)) { LiveTvRoute(onBack = {}, onPlaying = { playing++ }, viewModel = viewModel()) }
        }
        // Waits for Late itself, so the third programme is in the grid before any key is pressed.
        compose.awaitMain { compose.onAllNodesWithText("Late").fetchSemanticsNodes().isNotEmpty() }

        // Right twice reaches Late; Left goes back to Weather, and OK on it sets its reminder.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight); pressKey(Key.DirectionRight); pressKey(Key.DirectionLeft) }
        compose.waitForIdle()
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        compose.waitForIdle()
        val reminder = WorkManager.getInstance(context).getWorkInfosByTag("reminder_channel").get().single()
        // A delay of at most 600_000 ms is Weather's start; a reminder for Late would be about
        // 1_800_000 ms away.
        assertTrue(reminder.initialDelayMillis in 1..600_000L)
        // No key in this test plays a channel, so onPlaying never runs.
        assertEquals(0, playing)
    }

    @Test
    fun focusMovingFromTheCategoriesToTheGridStaysOnTheGuide() {
        seed()
        var backs = 0
        compose.setContent { AppTheme(Color(0xFFE53935)) { LiveTvRoute(onBack = { backs++ }, onPlaying = {}, viewModel = viewModel()) } }
        compose.awaitMain { compose.onAllNodesWithText("Headlines").fetchSemanticsNodes().isNotEmpty() }

        // Left from the grid's first programme focuses the category sidebar; right goes back to the grid.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionLeft) }
        compose.waitForIdle()
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        compose.waitForIdle()
        // Neither move reached onBack, so focus stayed inside the guide.
        assertEquals(0, backs)
    }

    @Test
    fun channelInfoShowsWhatIsOnNowAndNext() {
        val newsId = seed()
        val viewModel = viewModel()
        // get returns a nullable channel; the seeded one must exist.
        val news = runBlocking { database.channelDao().get(newsId)!! }
        // The channel is focused before composing, so the info view has a channel whose programmes
        // it can load.
        viewModel.onChannelFocused(news, null)
        compose.setContent { AppTheme(Color(0xFFE53935)) { CurrentProgramme(news, {}, viewModel = viewModel) } }

        // Waits for the next programme, which appears with the current one.
        compose.awaitMain { compose.onAllNodesWithText("Weather").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("NOW").assertIsDisplayed()
        compose.onNodeWithText("Headlines").assertIsDisplayed()
        compose.onNodeWithText("The news.").assertIsDisplayed()
        compose.onNodeWithText("NEXT").assertIsDisplayed()
    }

    @Test
    fun theGuidesHeaderShowsTheProgrammeOnTheChannelInFocus() {
        seed()
        compose.setContent { AppTheme(Color(0xFFE53935)) { LiveTvRoute(onBack = {}, onPlaying = {}, viewModel = viewModel()) } }

        // Its title, description and the minutes it has left.
        compose.awaitMain { compose.onAllNodesWithText("The news.").fetchSemanticsNodes().isNotEmpty() }
        // Matched as a substring because the minutes left depend on when the test runs.
        compose.onNodeWithText("Epg min left: ", substring = true).assertExists()
    }
}
