/*
 * Starts MainActivity over a seeded database of three live channels served by a local
 * MockWebServer, opens the first channel from the guide, and runs a check on the player screen
 * while the activity is open. The server's dispatcher answers every request with the same Matroska
 * stream, or with 404 while refusing is set. That lets one test repeat the channel-switch check
 * after a refused start and a Retry. The player is reached through the Hilt entry point, so the
 * checks read the ExoPlayer the program itself uses. Settings and the LiveTvViewModel statics are
 * captured at construction and restored in tearDown.
 */
package app.livetv

import android.content.Context
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.datastore.preferences.core.edit
import androidx.media3.exoplayer.ExoPlayer
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media2.ProfileType
import app.player2.PlayerManagerImpl
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import com.evvatra.brariren.tv.player.MiniPreviewEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StaticsSnapshot
import testing.restoreSettings
import testing.storedSettings
import testing.silentMkv
import java.time.Duration
import testing.offMain

/** From the program's start, a playlist of three live channels whose streams (German audio) a stand-in serves, or refuses for a while: the player screen's jobs. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class PlayerScreenFromStartTest {
    /**
     * Empty rule: the content comes from the launched activity.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /** While set, the streams answer 404, as a provider's does for a while. */
    @Volatile private var refusing = false
    private val server = MockWebServer().apply {
        // silentMkv is built once with 30 seconds and language ger, and every channel gets the
        // same bytes.
        val stream = silentMkv(seconds = 30, language = "ger")
        dispatcher = object : Dispatcher() {
            // refusing is read on every request, so clearing it takes effect from the next request
            // on.
            override fun dispatch(request: RecordedRequest) = if (refusing) MockResponse().setResponseCode(404)
                else MockResponse().setHeader("Content-Type", "video/x-matroska").setBody(Buffer().write(stream))
        }
        // Started in the initializer so that server.url works while the channels are seeded.
        start()
    }

    // The program's live TV view model fills the guide's process-wide caches from this test's database,
    // and the settings store (the guide's last category among them) lives as long as the test process.
    private val liveTvCaches = StaticsSnapshot(LiveTvViewModel::class.java)
    /**
     * The stored settings are captured first, then the guide caches are forgotten, so the snapshot
     * holds what came before this test.
     */
    private val settings = storedSettings(context).also { forgetGuideCaches() }

    /** Makes the guide load from the database it finds: an earlier test that made its view model itself may have left its caches loaded. */
    private fun forgetGuideCaches() =
        LiveTvViewModel::class.java.getDeclaredField("staticCacheLoaded").apply { isAccessible = true }.setBoolean(null, false)

    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /**
     * A getter, so every read asks the entry point again and follows the player manager the
     * program holds.
     */
    private val playerManager: PlayerManagerImpl
        get() = EntryPointAccessors.fromApplication(context, MiniPreviewEntryPoint::class.java).playerManager() as PlayerManagerImpl

    private val player: ExoPlayer
        get() = playerManager.exoPlayerState.value!!

    /**
     * Playing a path means the current media item's URI equals the server URL for that path.
     */
    private fun awaitPlaying(path: String) = compose.waitUntil(10_000) {
        player.currentMediaItem?.localConfiguration?.uri.toString() == server.url(path).toString()
    }

    @After
    fun tearDown() {
        liveTvCaches.restore()
        // Forgotten again so a later test that reads the caches finds them not loaded.
        forgetGuideCaches()
        restoreSettings(context, settings)
        server.shutdown()
    }

    /** Starts the program onboarded, opens live TV from the dashboard and the first channel from the guide. */
    private fun startOnTheFirstChannel(check: () -> Unit) {
        val now = System.currentTimeMillis()
        val database = DatabaseModule.provideDatabase(context)
        offMain {
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            context.settings.edit {
                it[SettingKeys.ONBOARDING_COMPLETED] = true
                it[SettingKeys.ACTIVE_PROFILE_ID] = profileId
            }
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf("http://guide")))
            // withIndex gives n from 0 to 2, so the channels stream from /1.mkv, /2.mkv and
            // /3.mkv, all in category TV.
            for ((n, title) in listOf("News", "Sport", "Music").withIndex()) {
                database.channelDao().insertOrReplace(Channel(url = server.url("/${n + 1}.mkv").toString(), category = "TV", title = title,
                    playlistUrl = "http://list", relationId = "$title.uk", contentType = "LIVE", titleNorm = title.lowercase()))
                // Each programme's channel key is the title plus .uk, matching the channel's
                // relationId, and its title ends in now.
                database.programmeDao().insertOrReplace(Programme("$title.uk", "http://guide", now - 600_000, now + 600_000, "$title now", "", categories = emptyList()))
            }
        }
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            awaitNode(hasContentDescription(context.getString(R.string.ui_destination_live_tv)))
            compose.onNodeWithContentDescription(context.getString(R.string.ui_destination_live_tv)).performClick()
            awaitNode(hasText("News now"))
            // The first channel in the guide holds focus, so OK opens News.
            compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
            // A refused stream shows the error screen, whose Retry (focused) plays it once the provider answers. The
            // program first asks again by itself three times (on the player thread's clock, which Robolectric moves), then
            // releases the player: only then is Retry the user's.
            if (refusing) {
                awaitNode(hasText(context.getString(R.string.paywall_retry)))
                // Each poll moves the main looper on by 10 ms, which lets the automatic retries
                // run until exoPlayerState becomes null.
                compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); playerManager.exoPlayerState.value == null }
                // Cleared before Retry, so the request Retry makes gets the stream.
                refusing = false
                compose.onNodeWithText(context.getString(R.string.paywall_retry)).assertIsFocused()
                compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
            }
            awaitNode(hasText(context.getString(R.string.ui_track_audio)))
            // The controls and the News stream must both be up before the check runs.
            awaitPlaying("/1.mkv")
            check()
        }
    }

    @Test
    fun channelUpAndDownSwitchToTheNeighbours() = startOnTheFirstChannel {
        // A step previews the neighbour, which plays once no other step follows.
        compose.onRoot().performKeyInput { pressKey(Key.DirectionUp) }
        // A step shows the neighbour's name before it plays.
        awaitNode(hasText("Sport"))
        // Advances the test clock by 2_000 ms with no further step, so the preview turns into
        // playing.
        compose.mainClock.advanceTimeBy(2_000)
        awaitPlaying("/2.mkv")
        // The neighbours of the new channel come from the database: until they are known a step does nothing, after
        // it previews News, hiding what plays now (a second step would walk on past News).
        awaitNode(hasText("Sport now"))
        // Down is pressed again after each idle until Sport now disappears. Presses that come
        // before the neighbours are known change nothing, and the loop stops at the first press
        // that takes effect.
        compose.waitUntil(10_000) {
            compose.onRoot().performKeyInput { pressKey(Key.DirectionDown) }
            compose.waitForIdle()
            compose.onAllNodes(hasText("Sport now")).fetchSemanticsNodes().isEmpty()
        }
        awaitNode(hasText("News"))
        compose.mainClock.advanceTimeBy(2_000)
        awaitPlaying("/1.mkv")
    }

    @Test
    fun channelUpAndDownSwitchAfterASuccessfulRetry() {
        refusing = true
        // Reuses the same body with refusing set, so startOnTheFirstChannel takes its Retry branch
        // first.
        channelUpAndDownSwitchToTheNeighbours()
    }

    @Test
    fun theSpeedControlChangesThePlayersSpeed() = startOnTheFirstChannel {
        // The speed shows once the player knows the stream's duration.
        awaitNode(hasText("1x"))
        // One click moves the speed from 1x to 1.25x, in the player and on the label.
        compose.onNodeWithText("1x").performClick()
        compose.waitUntil(10_000) { player.playbackParameters.speed == 1.25f }
        compose.onNodeWithText("1.25x").assertExists()
    }

    @Test
    fun theTrackDialogListsATrackByItsLanguageName() = startOnTheFirstChannel {
        // The dialog lists the tracks the player knows as it opens. They can come after the duration, from the
        // player's own thread, which times its work by the clock Robolectric moves.
        compose.waitUntil(10_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10)); !player.currentTracks.isEmpty }
        compose.onNodeWithText(context.getString(R.string.ui_track_audio)).performClick()
        // The stream's one audio track, chosen, by its language's name and channel layout.
        awaitNode(hasText("German (Mono)", substring = true))
    }
}
