/*
 * Tests how browse lists are built from a HomeTestGraph playlist. BrowseViewModel pages the movie
 * grid, and ChannelListViewModel groups series episodes and orders entries by TMDB rating. Each
 * test fills the graph and registers its view model with graph.track before tearDown closes the
 * graph. It then starts a collector in viewModelScope so the observed flow keeps updating, and
 * polls that flow's value with awaitValue until the expected list appears.
 */
package app.channel

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.channels4.ChannelListViewModel
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BrowseTest {
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = graph.close()

    /** The movies grid comes a page of 60 at a time; the next page adds the rest and ends the grid. */
    @Test
    fun theMovieGridLoadsPageByPage() {
        // There are seventy movies, Film 00 to Film 69, in one category: one page of 60 and a
        // remainder of 10.
        graph.addPlaylist("http://provider.test/list.m3u", *Array(70) { channel("Film %02d".format(it), "Movies", "MOVIE") })
        val vm = graph.track(BrowseViewModel(graph.database.channelDao(), graph.channels, graph.tmdb, graph.profiles, graph.playlists, graph.settings, graph.ratings))
        vm.viewModelScope.launch { vm.filteredChannels.collect {} }

        vm.load("MOVIE")
        // takeIf turns an empty list into null, so the wait goes on until the first page has
        // arrived.
        assertEquals(60, awaitValue { vm.filteredChannels.value.size.takeIf { it > 0 } })
        vm.loadMore()

        // The second page brings the size from 60 to 70, which is every movie stored.
        assertEquals(70, awaitValue { vm.filteredChannels.value.size.takeIf { it > 60 } })
        // Once all 70 are shown, the view model reports no further page.
        assertEquals(false, vm.hasMoreFlow.value)
    }

    /** In a category, the episodes of one show stand as one entry, titled without the episode marker. */
    @Test
    fun aCategoryGroupsTheEpisodesOfAShow() {
        val url = "http://provider.test/list.m3u"
        // The two Lost episodes share relationId 7 and should fold into one show entry. Heat is a
        // movie in the same category and stays on its own.
        graph.addPlaylist(url, channel("Lost S01E01", "Drama", "SERIES", url, relationId = "7"),
            channel("Lost S01E02", "Drama", "SERIES", url, relationId = "7"), channel("Heat", "Drama", "MOVIE"))
        val vm = graph.track(ChannelListViewModel(graph.settings, graph.channels, graph.playlists, graph.profiles, graph.tmdb, graph.ratings))
        vm.viewModelScope.launch { vm.uiState.collect {} }

        vm.load(url, "Drama")

        val titles = awaitValue { vm.uiState.value.takeIf { it.isNotEmpty() } }.map { it.title }
        // The titles are sorted because entry order is not what this test checks. "Lost" appears
        // without its S01E0x marker.
        assertEquals(listOf("Heat", "Lost"), titles.sorted())
    }

    /** In the top-rated order, the TMDB ratings that arrive after the category was shown put it in rating order. */
    @Test
    fun theTopRatedOrderFollowsRatingsThatArriveLater() {
        val url = "http://provider.test/list.m3u"
        graph.addPlaylist(url, channel("Heat", "Drama", "MOVIE"), channel("Dune", "Drama", "MOVIE"))
        // The stored channels' database ids are looked up by title, so each cache row attaches to
        // the right channel.
        val ids = runBlocking { graph.database.channelDao().getByPlaylistUrl(url) }.associate { it.title to it.id }
        runBlocking {
            // Heat rates 6 and Dune 8. Heat comes first by name and by insertion, so only applied
            // ratings can put Dune first.
            graph.database.tmdbCacheDao().insertOrReplace(TmdbCache(channelId = ids.getValue("Heat"), tmdbId = 1, contentType = "movie", responseJson = "{}", voteAverage = 6f))
            graph.database.tmdbCacheDao().insertOrReplace(TmdbCache(channelId = ids.getValue("Dune"), tmdbId = 2, contentType = "movie", responseJson = "{}", voteAverage = 8f))
        }
        val vm = graph.track(ChannelListViewModel(graph.settings, graph.channels, graph.playlists, graph.profiles, graph.tmdb, graph.ratings))
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // The sort order is set before load, so the ratings have to take effect on the category as
        // it is loaded.
        vm.setSortOrder(SyncMode.TOP_RATED)

        vm.load(url, "Drama")

        // The test waits until exactly Dune, Heat is shown, which is rating order, highest first.
        awaitValue { vm.uiState.value.map { it.title }.takeIf { it == listOf("Dune", "Heat") } }
    }
}
