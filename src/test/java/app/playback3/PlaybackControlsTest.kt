/*
 * Tests the player screen's controls under Robolectric and Compose against a MockWebServer that
 * answers every request with a silent WAV. The WAV lasts 90 s when the path contains "long" and 30
 * s otherwise. Most tests call showPlayer: it inserts a playlist and a channel, builds the
 * screen's three view models over the shared TestGraph player manager, starts playback held
 * paused, and waits until "Forward 10" appears. Tests then click or send key events and wait on
 * the player's position, play-when-ready flag, track selection or the screen's texts. Teardown
 * clears the collected view models before releasing the player and server, then hands the settings
 * value taken at construction back to testing.restoreSettings.
 */
package app.playback3

import android.app.Application
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.v2.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.media3.common.C
import androidx.media3.common.ForwardingPlayer
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import app.audio.SoundMode
import app.download.FavouriteUseCase
import app.livetv.LiveTvViewModel
import app.livetv.PlayerScreen
import app.playback.NextEpisodeViewModel
import app.player2.PlayerRepository
import app.settings.settings
import app.theme2.AppTheme
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import java.time.Duration
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import testing.TestGraph
import testing.OutsideTheProgram
import testing.awaitMain
import testing.silentWav

/** The player screen's controls over a 30 s stream the provider stand-in serves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackControlsTest {
    /**
     * One compose rule per test instance hosts whatever setContent shows; showPlayer and
     * theShownTimeMovesWhilePlaying each set content once.
     */
    @get:Rule
    val compose = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = MockWebServer()
    private lateinit var database: M3UDatabase
    private lateinit var graph: TestGraph
    // The sound choices are kept as the profile's in the settings store, which outlives the test.
    private val settings = testing.storedSettings(context)

    /**
     * The dispatcher is set before start so even the first request the player makes gets a body.
     */
    @Before
    fun setUp() {
        // The 30 s body is the default stream, which gives texts such as "0:10 / 0:30".
        val wav = silentWav(seconds = 30)
        // The 90 s body serves paths containing "long", such as "/series/u/p/901long.wav" from
        // showEpisode("long") and "/movie/u/p/long.wav". It leaves room for seeking to 50 s or
        // holding an arrow past 25 s.
        val longWav = silentWav(seconds = 90)
        server.dispatcher = object : Dispatcher() {
            // The choice goes by path substring alone, so "/live/u/p/101.wav" and
            // "/movie/u/p/9.wav" both get the 30 s file.
            override fun dispatch(request: RecordedRequest) =
                MockResponse().setHeader("Content-Type", "audio/wav").setBody(Buffer().write(if (request.path!!.contains("long")) longWav else wav))
        }
        server.start()
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
        // The graph's playerManager is the one object that the view models, the screen and the
        // assertions all share.
        graph = TestGraph(context, database)
    }

    /**
     * Filled only by showPlayer, so a test that never calls it hands clearViewModels no arguments.
     */
    private val viewModels = mutableListOf<androidx.lifecycle.ViewModel>()

    @After
    fun tearDown() {
        // Their collectors of the settings store, which outlives the test, end with them.
        testing.clearViewModels(*viewModels.toTypedArray())
        // Released after the view models are cleared, so their collectors stop before the player
        // they watch goes away.
        graph.playerManager.release()
        server.shutdown()
        testing.restoreSettings(context, settings)
    }

    /**
     * licenseType reaches the channel for the DRM test, and playId lets showEpisode play its own
     * episode instead of the inserted channel. path picks the stream length through the
     * dispatcher.
     */
    private fun showPlayer(licenseType: String? = null, playId: Int? = null, type: String = "LIVE", path: String = "/movie/u/p/9.wav", relationId: String? = null) {
        val url = server.url(path).toString()
        val channelId = runBlocking {
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list"))
            database.channelDao().insertOrReplace(
                Channel(url = url, category = "News", title = "Silence", playlistUrl = "http://list", contentType = type, licenseType = licenseType, relationId = relationId)
            )
            database.channelDao().getByPlaylistUrl("http://list").single().id
        }
        // The screen needs three view models: this one for next episodes, one for channels and one
        // for subtitles. All of them are built over the same playerManager.
        val viewModel = NextEpisodeViewModel(
            graph.playlists, graph.channels, graph.playerManager, context.getSystemService(AudioManager::class.java)!!,
            graph.programmes, graph.profiles, WorkManager.getInstance(context), context.settings, database.profileChannelDataDao(),
            FavouriteUseCase(database.profileChannelDataDao(), database.favoriteDao(), database.pinnedChannelDao(), context.settings),
            database.tmdbCacheDao(), PlayerRepository(context),
        )
        val channels = LiveTvViewModel(
            graph.channels, graph.profiles, graph.playlists, graph.programmes, WorkManager.getInstance(context),
            database.profileChannelDataDao(), context.settings, graph.playerManager,
        )
        val subtitles = SubtitleViewModel(OkHttpClient(), database.tmdbCacheDao(), database.profileDao(), context.settings, graph.playerManager)
        // Kept so tearDown can clear them; they outlive a single composition.
        viewModels += listOf(viewModel, channels, subtitles)
        // With playId from showEpisode, the episode on the "/list.m3u" playlist plays while the
        // "Silence" channel stays unused.
        runBlocking { graph.playerManager.playCommand(Common(playId ?: channelId), true) }
        // Held before it starts: the player plays a silent file through to its end at once here.
        graph.playerManager.setPlayWhenReady(false)
        compose.setContent { AppTheme(Color(0xFFE53935)) { OutsideTheProgram { PlayerScreen(onBack = {}, viewModel = viewModel, channels = channels, subtitles = subtitles) } } }
        // The controls seek once the player knows the stream's duration.
        compose.awaitMain { compose.onAllNodesWithContentDescription("Forward 10").fetchSemanticsNodes().isNotEmpty() }
    }

    private val player get() = graph.playerManager.exoPlayerState.value!!

    @Test
    fun controlsSeekForwardAndBackAndPlay() {
        showPlayer()
        compose.onNodeWithContentDescription("Forward 10").performClick()
        // One press from 0 moves to 10 000 ms, so the label reads ten seconds out of the 30 s
        // duration.
        compose.awaitMain { player.currentPosition >= 10_000 }
        compose.onNodeWithText("0:10 / 0:30").assertExists()
        compose.onNodeWithContentDescription("Rewind 10").performClick()
        // A rewind of 10 s from 10 000 ms lands below 10 000.
        compose.awaitMain { player.currentPosition < 10_000 }
        // showPlayer held playback, so the button starts as "Play". After playWhenReady turns
        // true, the same control is described as "Pause".
        compose.onNodeWithContentDescription("Play").performClick()
        compose.awaitMain { player.playWhenReady }
        compose.awaitMain { compose.onAllNodesWithContentDescription("Pause").fetchSemanticsNodes().isNotEmpty() }
    }

    /** Playing on with no pause or seek (no event), the shown time follows the position. */
    @Test
    fun theShownTimeMovesWhilePlaying() {
        // Read by the forwarding player's override below, so changing it raises no player event.
        var position = 0L
        val exo = ExoPlayer.Builder(context).build()
        // This wraps a player outside the graph, fixing duration at 30 000 ms and reporting the
        // item as not live so the time shows as position over duration.
        val playing = object : ForwardingPlayer(exo) {
            override fun getPlayWhenReady() = true
            override fun getDuration() = 30_000L
            override fun getCurrentPosition() = position
            override fun isCurrentMediaItemLive() = false
        }
        val channel = Channel(url = "http://list/1", category = "News", title = "Silence", playlistUrl = "http://list")
        compose.setContent { AppTheme(Color(0xFFE53935)) { PlaybackControls(playing, channel, graph.playerManager, 1, {}, 0, {}, {}) } }
        compose.onNodeWithText("0:00 / 0:30").assertExists()
        // No listener learns of this change; the label can only follow on the composition's own
        // clock, which the next line moves by one second.
        position = 5_000
        compose.mainClock.advanceTimeBy(1_000)
        compose.onNodeWithText("0:05 / 0:30").assertExists()
        // This player is built here, not by the graph, so tearDown does not release it.
        exo.release()
    }

    /**
     * Two episodes "Show S01E01" and "Show S01E02" share relationId "show" and type SERIES; name
     * is spliced into their paths to pick the stream length.
     */
    private fun showEpisode(name: String): Channel {
        val playlistUrl = server.url("/list.m3u").toString()
        runBlocking {
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = playlistUrl))
            for (n in 1..2) database.channelDao().insertOrReplace(
                Channel(url = server.url("/series/u/p/90$n$name.wav").toString(), category = "Drama", title = "Show S01E0$n", playlistUrl = playlistUrl, relationId = "show", contentType = "SERIES"),
            )
        }
        // Picked by title rather than insertion order, since the DAO's ordering is not relied on.
        val first = runBlocking { database.channelDao().getByPlaylistUrl(playlistUrl).first { it.title.endsWith("E01") } }
        showPlayer(playId = first.id)
        return first
    }

    @Test
    fun anEpisodeOffersTheNextOne() {
        showEpisode("")
        compose.onNodeWithText("Next Ep.").performClick()
        compose.awaitMain { compose.onAllNodesWithText("Play now").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Show S01E02").assertExists()
        compose.onNodeWithText("Play now").performClick()
        // The second episode's file is "902…", so the new media item's URI proves the switch.
        compose.awaitMain { player.currentMediaItem?.localConfiguration?.uri.toString().contains("902") }
        // The last episode, played on the first one's channel, offers no next one (not itself again).
        compose.onNodeWithText("Next Ep.").performClick()
        compose.waitForIdle()
        // The next-episode lookup after 902 finds nothing, so no "Play now" appears.
        compose.onNodeWithText("Play now").assertDoesNotExist()
    }

    @Test
    fun nearAnEpisodesEndItsNextOneIsOffered() {
        showEpisode("long")
        // Within its last 45 seconds the next episode is offered; cancelling keeps the episode.
        player.seekTo(50_000)
        // Moving the clock lets the controls see the new position before the offer is awaited.
        compose.mainClock.advanceTimeBy(2_000)
        compose.awaitMain { compose.onAllNodesWithText("Play now").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Cancel").performClick()
        compose.onNodeWithText("Play now").assertDoesNotExist()
        // After Cancel the media item is still the first episode, 901.
        assertTrue(player.currentMediaItem?.localConfiguration?.uri.toString().contains("901"))
    }

    /** A film and a live channel have relation ids too (the stream number, the guide id), but no next episode. */
    @Test
    fun aFilmOrALiveChannelOffersNoNextEpisode() {
        // A MOVIE with relation id "201" must not count as a series even though the id is set.
        showPlayer(type = "MOVIE", relationId = "201")
        compose.onNodeWithText("Next Ep.").assertDoesNotExist()
        val live = runBlocking {
            // Added after showPlayer's single() ran, so it is found by title instead.
            database.channelDao().insertOrReplace(Channel(url = server.url("/live/u/p/101.wav").toString(), category = "News", title = "News", playlistUrl = "http://list", relationId = "news.one", contentType = "LIVE"))
            database.channelDao().getByPlaylistUrl("http://list").first { it.title == "News" }
        }
        runBlocking { graph.playerManager.playCommand(Common(live.id), true) }
        compose.awaitMain { player.currentMediaItem?.localConfiguration?.uri.toString().contains("/live/") }
        compose.onNodeWithText("Next Ep.").assertDoesNotExist()
    }

    @Test
    fun theArrowsSkipAndHoldingSeeksFaster() {
        // The 90 s stream keeps skips of 5 s and 25 s clear of the end.
        showPlayer(type = "MOVIE", path = "/movie/u/p/long.wav")
        // A press skips 5 s; held, the arrow seeks 20 s and more at a time, and stops where it got to
        // when released.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        // Exactly 5 000 from position 0: one short press is one 5 s skip.
        compose.awaitMain { player.currentPosition == 5_000L }
        // keyDown with 1 000 ms of event time and no keyUp is a hold. Starting from 5 s, a 20 s
        // step reaches at least 25 000.
        compose.onRoot().performKeyInput { keyDown(Key.DirectionRight); advanceEventTime(1_000) }
        compose.awaitMain { player.currentPosition >= 25_000L }
        compose.onRoot().performKeyInput { keyUp(Key.DirectionRight) }
        val released = player.currentPosition
        // If the hold were still seeking, two more seconds would move the position; an equal value
        // shows it stopped at release.
        compose.mainClock.advanceTimeBy(2_000)
        assertEquals(released, player.currentPosition)
    }

    @Test
    fun withoutThumbnailsBrowsingStepsTheTimeAndSeeksThere() {
        showPlayer(type = "MOVIE")
        // No frame can be extracted here (no EGL, no decoder), so browsing moves 3 minutes a step,
        // up to the end, and the bar shows the time alone.
        compose.onNodeWithContentDescription("Seek preview").performClick()
        compose.onRoot().performKeyInput { pressKey(Key.DirectionRight) }
        // One 3-minute step from 0 on a 30 s stream is clamped to the end, so the bar shows 00:30.
        compose.awaitMain { compose.onAllNodesWithText("00:30").fetchSemanticsNodes().isNotEmpty() }
        compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
        // Centre confirms the browsed time; any position from 29 s on is accepted as reaching the
        // end.
        compose.awaitMain { player.currentPosition >= 29_000L }
    }

    @Test
    fun aspectRatioSleepTimerAndSoundChoices() {
        showPlayer()
        // The aspect ratio cycles Fit, Crop, Fill.
        compose.onNodeWithText("Player aspect ratio: Player fit fit").performClick()
        // Each click moves the label to the next mode, so two clicks from fit end on fill.
        compose.onNodeWithText("Player aspect ratio: Player fit crop").performClick()
        compose.onNodeWithText("Player aspect ratio: Player fit fill").assertExists()
        // One click moves dialogue from AUTO to ON, read back from the player manager's audio
        // state, not from the label.
        compose.onNodeWithText("Sound dialogue: AUTO").performClick()
        compose.awaitMain { graph.playerManager.audioSettingsState.value.dialogue == SoundMode.ON }
        compose.onNodeWithText("Sound eq off").performClick()
        compose.onNodeWithText("Sound eq voice").assertExists()
        // Playback must run first, or the timer's pause could not be told apart from the paused
        // start.
        compose.onNodeWithContentDescription("Play").performClick()
        compose.awaitMain { player.playWhenReady }
        // A 30 minute sleep timer pauses playback when it runs out, and turns itself off.
        compose.onNodeWithText("Playback sleep off").performClick()
        compose.onNodeWithText("Playback sleep minutes: 30").assertExists()
        // 29 minutes is under the 30 minute timer, so playback continues.
        compose.mainClock.advanceTimeBy(29 * 60_000L)
        assertTrue(player.playWhenReady)
        // 29 min plus 61 s is 30 min 1 s, just past the timer.
        compose.mainClock.advanceTimeBy(61_000L)
        compose.awaitMain { !player.playWhenReady }
        compose.onNodeWithText("Playback sleep off").assertExists()
    }

    @Test
    fun audioTracksAreListedAndSubtitlesTurnOff() {
        showPlayer()
        // The picker lists the tracks the player knows when it opens. They can come after the duration, from the
        // player's own thread, which times its work by the clock Robolectric moves.
        compose.awaitMain { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); !player.currentTracks.isEmpty }
        compose.onNodeWithText("Track audio").performClick()
        // Two nodes: the button and the opened picker's own "Track audio" text.
        compose.awaitMain { compose.onAllNodesWithText("Track audio").fetchSemanticsNodes().size == 2 }
        // The stream's one audio track, unnamed, is offered as "Track 1".
        compose.onNodeWithText("Track 1", substring = true).performClick()
        // An override of audio type shows the pick reached the track selector.
        compose.awaitMain { player.trackSelectionParameters.overrides.values.any { it.type == C.TRACK_TYPE_AUDIO } }
        // The viewer's choice is kept, so the profile's languages leave that type alone.
        assertTrue(graph.playerManager.trackPreferences.chose(C.TRACK_TYPE_AUDIO))
        // The stream has no subtitles: their list holds only the row that turns them off.
        compose.onNodeWithText("Track subtitles").performClick()
        // The app has no subtitles API key, so no online search is offered.
        compose.onNodeWithText("Subs search online").assertDoesNotExist()
        // In the subtitle list this row turns text tracks off, checked both on the player and in
        // the stored preferences.
        compose.onNodeWithText("Auto update off").performClick()
        assertTrue(C.TRACK_TYPE_TEXT in player.trackSelectionParameters.disabledTrackTypes)
        assertTrue(C.TRACK_TYPE_TEXT in graph.playerManager.trackPreferences.disabledTypes)
    }

    @Test
    fun externalPlayerGetsTheStreamAndPlaybackPauses() {
        showPlayer()
        compose.onNodeWithText("Player open external").performClick()
        // nextStartedActivity returns and removes the latest recorded start, so it is read once
        // here.
        val chooser = shadowOf(context as Application).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The wrapped intent is the view intent offered to other apps.
        val view = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(server.url("/movie/u/p/9.wav").toString(), view.dataString)
        assertEquals("video/*", view.type)
        assertEquals("Silence", view.getStringExtra("title"))
        // Handing off pauses playback here; the wait covers a pause that arrives later.
        compose.awaitMain { !player.playWhenReady }
    }

    @Test
    fun aDrmStreamIsNotHandedToAnotherApp() {
        // Because licenseType is "widevine", no chooser is started and a toast is shown instead.
        showPlayer(licenseType = "widevine")
        compose.onNodeWithText("Player open external").performClick()
        assertNull(shadowOf(context as Application).nextStartedActivity)
        assertEquals("Player no external player", ShadowToast.getTextOfLatestToast())
        // showPlayer held playback, so false here shows the refused handoff did not start
        // playback.
        assertFalse(player.playWhenReady)
    }
}
