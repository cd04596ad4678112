/*
 * Tests HomeViewModel's film rows and watch list over one seeded playlist whose films sit in
 * ordinary, adult-marked and adult-named categories. Each test builds the view model after
 * activating a profile, and starts collectors so its flows load. It then polls with awaitValue
 * until the rows or the watch list reach the expected values. Changing the active profile and
 * calling reload reuses the same view model.
 */
package app.channels2

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import app.home.profile
import androidx.lifecycle.SavedStateHandle
import app.playback4.PlaybackViewModel
import kotlinx.coroutines.flow.combine
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Movies tab's view model as the graph builds it (case 13), over films of one playlist. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MoviesViewModelTest {
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())
    private val url = "http://provider.test/list.m3u"

    @After
    fun tearDown() = graph.close()

    private fun viewModel(): HomeViewModel {
        // Blue sits in a category named like an adult one, Late in one the playlist marks adult
        // below, Heat and Ronin in Drama. The one series episode is not a film.
        graph.addPlaylist(url, channel("Blue", "XXX Films", "MOVIE"), channel("Late", "Night", "MOVIE"), channel("Heat", "Drama", "MOVIE"),
            channel("Ronin", "Drama", "MOVIE"), channel("Lost S01E01", "Drama", "SERIES"))
        // Writing the same url again replaces the row addPlaylist made, now listing Night among
        // the playlist's adult categories.
        runBlocking { graph.database.playlistDao().insertOrReplace(Playlist(title = "Films", url = url, adultCategories = listOf("Night"))) }
        val vm = graph.track(HomeViewModel(graph.playlists, graph.channels, graph.profiles, graph.database.favoriteDao(), graph.tmdb,
            graph.settings, graph.ratings, graph.context))
        // uiState and watchList only produce values while collected; the collectors run in
        // viewModelScope and stop when the view model is cleared.
        vm.viewModelScope.launch { vm.uiState.collect {} }
        vm.viewModelScope.launch { vm.watchList.collect {} }
        return vm
    }

    /**
     * Both lists are sorted, so the comparisons ignore the order in which films and categories
     * arrive.
     */
    private fun HomeViewModel.rows() = uiState.value.let { state -> state.latestMovies.map { it.title }.sorted() to state.categories.map { it.categoryName }.sorted() }

    /** A restricted profile loses the playlist's adult categories and those named like adult ones; chosen film categories narrow the rows. */
    @Test
    fun theRowsLeaveOutWhatTheProfileMayNotSeeOrDidNotChoose() {
        graph.activate(profile())
        val restricted = viewModel()
        // Restricted: Blue and Late drop out, leaving Heat and Ronin under the single Drama
        // category.
        awaitValue { restricted.rows().takeIf { it == listOf("Heat", "Ronin") to listOf("Drama") } }

        // Activating a second profile switches the active id that the same view model reads on
        // reload.
        val id = graph.activate(profile("Open").copy(filterAdultContent = false))
        // Only the VOD selection bears on films, so the rows narrow to the Night category and its
        // one film, Late, now visible since this profile does not filter adult content.
        runBlocking { graph.profiles.saveSelectedCategories(id.toLong(), setOf("VOD:Night", "SERIES:Drama")) }
        restricted.reload()
        awaitValue { restricted.rows().takeIf { it == listOf("Late") to listOf("Night") } }
    }

    /** The watch list is the films the profile marked favourite on their pages, without its favourite shows. */
    @Test
    fun theWatchListIsTheFilmsMarkedFavouriteOnTheirPages() {
        val id = graph.activate(profile())
        val vm = viewModel()
        val byTitle = runBlocking { graph.database.channelDao().getByPlaylistUrl(url).associateBy { it.title } }
        // The film's page, as the graph builds it (case 3), marks the film.
        val page = graph.track(PlaybackViewModel(
            SavedStateHandle(mapOf("channelId" to byTitle.getValue("Heat").id)), graph.channels, graph.database.profileChannelDataDao(),
            graph.database.continueWatchingDao(), graph.playlists, graph.tmdb, graph.settings,
        ))
        // Collecting both flows makes them load, so the page knows its channel and its profile.
        page.viewModelScope.launch { combine(page.selectedChannel, page.profileId) { channel, profile -> channel to profile }.collect {} }
        // Waits until the page has read the active profile, so toggleFavorite records the
        // favourite for that profile.
        awaitValue { page.selectedChannel.value.takeIf { page.profileId.value == id } }
        page.toggleFavorite()
        // A series episode is marked favourite directly through the DAO to show it stays out of
        // the watch list.
        runBlocking { graph.database.profileChannelDataDao().toggleFavorite(id, byTitle.getValue("Lost S01E01").id) }
        assertEquals(listOf("Heat"), awaitValue { vm.watchList.value.map { it.title }.takeIf { it.isNotEmpty() } })
    }
}
