/*
 * Launches MainActivity from its launch intent, with a stored profile, onboarding marked done and
 * one live channel with a programme on now. It then walks from the dashboard to the guide to the
 * player with a click and a D-pad key. The data is written off the main thread before launch, and
 * the leanback feature makes the package manager report a TV. Every step waits for a node to
 * appear because the screens fill asynchronously. tearDown restores the LiveTvViewModel statics
 * and resets the two settings the test wrote.
 */
package app.livetv

import android.content.Context
import android.content.pm.PackageManager
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.SemanticsMatcher
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.media2.ProfileType
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import com.evvatra.brariren.data.database.model.Programme
import com.evvatra.brariren.tv.MainActivity
import com.evvatra.brariren.tv.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.StaticsSnapshot
import testing.offMain

/** From the program's start: the dashboard's Live TV entry opens the guide, and a channel chosen there the player with its controls. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveTvFromStartTest {
    /**
     * Empty rule: the content comes from the activity ActivityScenario starts, not from
     * setContent.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context = ApplicationProvider.getApplicationContext<Context>()

    // The program's live TV view model fills the guide's process-wide caches from this test's database.
    private val liveTvCaches = StaticsSnapshot(LiveTvViewModel::class.java)

    /**
     * Polls for up to 10_000 ms until some node matches, and fails the test on timeout.
     */
    private fun awaitNode(matcher: SemanticsMatcher) = compose.waitUntil(10_000) { compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }

    /** The settings store lives as long as the test process. */
    @After
    fun tearDown() {
        liveTvCaches.restore()
        // Puts back onboarding as not done and an active profile id of 0 for the next test in the
        // process.
        offMain { context.settings.edit { it[SettingKeys.ONBOARDING_COMPLETED] = false; it[SettingKeys.ACTIVE_PROFILE_ID] = 0 } }
    }

    @Test
    fun liveTvEntryOpensTheGuideAndAChannelOpensThePlayer() {
        // Taken once, so the programme's span of now minus 600_000 ms to now plus 600_000 ms is
        // airing while the test runs.
        val now = System.currentTimeMillis()
        val database = DatabaseModule.provideDatabase(context)
        offMain {
            // insert returns the new row id as a Long; the setting stores it as an Int.
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            context.settings.edit {
                it[SettingKeys.ONBOARDING_COMPLETED] = true
                it[SettingKeys.ACTIVE_PROFILE_ID] = profileId
            }
            database.playlistDao().insertOrReplace(Playlist(title = "Home", url = "http://list", epgUrls = listOf("http://guide")))
            // The channel's relationId is the key the programme below uses, which is how the guide
            // pairs them.
            database.channelDao().insertOrReplace(Channel(url = "http://127.0.0.1:9/news.ts", category = "News", title = "News HD", playlistUrl = "http://list", relationId = "news.uk", contentType = "LIVE", titleNorm = "news hd"))
            database.programmeDao().insertOrReplace(Programme("news.uk", "http://guide", now - 600_000, now + 600_000, "Headlines", "The news.", categories = emptyList()))
        }
        // Declares the leanback feature before launch, so the activity starts as on a TV.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_LEANBACK, true)
        // use closes the scenario when the block ends, which finishes the activity.
        ActivityScenario.launch<MainActivity>(context.packageManager.getLaunchIntentForPackage(context.packageName)!!).use {
            awaitNode(hasContentDescription(context.getString(R.string.ui_destination_live_tv)))
            compose.onNodeWithContentDescription(context.getString(R.string.ui_destination_live_tv)).performClick()
            // The programme title shows once the guide has loaded the channel and its programme.
            awaitNode(hasText("Headlines"))
            // The key goes to the root and acts on whatever holds focus, here the first channel in
            // the guide.
            compose.onRoot().performKeyInput { pressKey(Key.DirectionCenter) }
            // The audio track label shows only among the player's controls, so its appearance
            // means the player opened.
            awaitNode(hasText(context.getString(R.string.ui_track_audio)))
        }
    }
}
