/*
 * Builds a PlaybackViewModel for one film over a real Room database, with a TmdbRepositoryImpl
 * aimed at a local TMDB server, and checks its resume, playlist name and favourite state. setUp
 * starts that server and publishes its URL through the tmdb.baseUrl property, so the value is in
 * place before the test builds the API with ApiModule. The test seeds a profile, makes it active,
 * and inserts a playlist, a film and a continue-watching row. It then waits on the main looper
 * until the view model's flows have loaded before asserting. tearDown resets the active profile,
 * closes the database and clears the property.
 */
package app.playback4

import android.app.Application
import android.content.Context
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import app.media2.ContentType2
import app.media2.ProfileType
import app.settings.SettingKeys
import app.settings.settings
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.DatabaseModule
import com.evvatra.brariren.data.database.M3UDatabase
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TmdbStandIn
import testing.TestGraph
import testing.awaitMainLooper
import testing.clearViewModels
import tmdb.TmdbRepositoryImpl
import testing.offMain

/** The detail view model of a film: where to resume it, from the profile's continue-watching row, and its favourite flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlaybackViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /** TMDB's stand-in, which knows no film of this test. */
    private val tmdb = TmdbStandIn()
    private lateinit var database: M3UDatabase

    @Before
    fun setUp() {
        tmdb.start()
        // Set here so it is in place before the test creates the TMDB API through ApiModule.
        System.setProperty("tmdb.baseUrl", tmdb.url("/3/"))
        WorkManagerTestInitHelper.initializeTestWorkManager(context)
        database = DatabaseModule.provideDatabase(context)
    }

    @After
    fun tearDown() {
        // The settings store lives as long as the test process.
        offMain { context.settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = 0 } }
        // The view model is already cleared by the end of the test, so no query of it is left to
        // hit the closed database.
        database.close()
        System.clearProperty("tmdb.baseUrl")
        tmdb.close()
    }

    @Test
    fun resumesFromTheUnfinishedRowAndTogglesTheFavourite() {
        val graph = TestGraph(context, database)
        // All inserts run off the main thread in one block, which returns the two ids the view
        // model and the assertions need.
        val (profileId, filmId) = offMain {
            val profileId = database.profileDao().insert(Profile(name = "Me", type = ProfileType.ADULT, avatarId = 0)).toInt()
            context.settings.edit { it[SettingKeys.ACTIVE_PROFILE_ID] = profileId }
            // The playlist is titled Home - Movies, and the view model is expected to report Home,
            // without the part after the dash.
            database.playlistDao().insertOrReplace(Playlist(title = "Home - Movies", url = "http://list"))
            database.channelDao().insertOrReplace(Channel(url = "http://s/film.mp4", category = "Films", title = "A Film", playlistUrl = "http://list", contentType = "MOVIE"))
            val filmId = database.channelDao().getByPlaylistUrl("http://list").single().id
            // A row at 1,000,000 ms of 6,000,000 ms, about 17% watched, which the test expects the
            // view model to offer for resuming.
            database.continueWatchingDao().insert(
                ContinueWatchingSummary(
                    profileId = profileId.toLong(), contentType = ContentType2.MOVIE, streamId = filmId, progressMs = 1_000_000,
                    durationMs = 6_000_000, title = "A Film", updatedAt = 1, lastWatchedAt = 1,
                )
            )
            profileId to filmId
        }
        // The channelId entry in SavedStateHandle selects the film; the view model loads the film,
        // the profile's row and the playlist asynchronously.
        val viewModel = PlaybackViewModel(
            SavedStateHandle(mapOf("channelId" to filmId)), graph.channels, database.profileChannelDataDao(), database.continueWatchingDao(),
            graph.playlists, TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), database.tmdbCacheDao(), database.channelDao()),
            context.settings,
        )

        // The three values fill in separately, so the wait covers all of them before any is read.
        awaitMainLooper { viewModel.resumeAvailable.value && viewModel.progressMs.value > 0 && viewModel.playlistName.value != null }
        assertEquals(1_000_000L, viewModel.progressMs.value)
        assertEquals(6_000_000L, viewModel.durationMs.value)
        assertEquals("Home", viewModel.playlistName.value)
        viewModel.toggleFavorite()
        // The favourite is written asynchronously, so the test polls the DAO until this profile's
        // row for the film shows it.
        awaitMainLooper { runBlocking { database.profileChannelDataDao().get(profileId, filmId)?.favourite == true } }
        // Cleared before the database closes, so that none of its queries runs on a closed one.
        clearViewModels(viewModel)
    }
}
