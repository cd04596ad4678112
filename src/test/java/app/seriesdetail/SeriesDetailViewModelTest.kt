/*
 * Checks that SeriesDetailViewModel gathers a show's episodes by season and resumes from a
 * continue-watching row. The test seeds episodes, a film with a similar name and a saved progress
 * row. It then builds the view model from a SavedStateHandle holding the first episode's channel
 * id and waits for the seasons to fill.
 */
package app.seriesdetail

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import app.home.profile
import app.media2.ContentType2
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SeriesDetailViewModelTest {
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = graph.close()

    /** A show's episodes, found by their titles, come by season, and watching resumes where it stopped. */
    @Test
    fun episodesComeBySeasonAndWatchingResumes() {
        val url = "http://provider.test/list.m3u"
        // The episodes are inserted out of order, with E02 before E01, so the expected lists show
        // that the view model itself orders them. Lost Highway shares the prefix but is a movie.
        graph.addPlaylist(url, channel("Lost S01E02", "Series", "SERIES"), channel("Lost S01E01", "Series", "SERIES"),
            channel("Lost S02E01", "Series", "SERIES"), channel("Lost Highway", "Movies", "MOVIE"))
        val profileId = graph.activate(profile())
        // The first episode's channel id serves as both the progress row's stream and the page's
        // seriesChannelId.
        val first = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.first { it.title == "Lost S01E01" }
        runBlocking {
            // The saved row stops at season 1, episode 2, at 120 000 of 2 400 000 ms.
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.SERIES, streamId = first.id,
                    currentSeason = 1, currentEpisode = 2, progressMs = 120_000, durationMs = 2_400_000,
                    title = "Lost", updatedAt = 1L, lastWatchedAt = 1L),
            )
        }

        val vm = graph.track(SeriesDetailViewModel(SavedStateHandle(mapOf("seriesChannelId" to first.id)), graph.channels,
            graph.database.channelDao(), graph.database.profileChannelDataDao(), graph.tmdb, graph.settings,
            graph.playlists, graph.database.continueWatchingDao()))

        val seasons = awaitValue { vm.seasons.value.takeIf { it.isNotEmpty() } }
        // Season 1 holds episodes 1 and 2 and season 2 holds episode 1. Lost Highway appears in
        // neither.
        assertEquals(mapOf(1 to listOf(1, 2), 2 to listOf(1)), seasons.mapValues { (_, episodes) -> episodes.map { it.episodeNum } })
        // The resume episode and position come from the saved row: episode 2 at 120 000 ms.
        assertEquals(2, awaitValue { vm.resumeEpisode.value })
        assertEquals(120_000L, vm.resumePositionMs.value)
    }
}
