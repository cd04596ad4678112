/*
 * Tests SearchViewModel's ranking and show grouping without any UI. searchFor builds a view model
 * over a HomeTestGraph, keeps its state collected, and sets the filter before the query. It then
 * polls until the state reports that exact query finished with results.
 */
package app.search

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchViewModelTest {
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = graph.close()

    private fun searchFor(query: String, filter: ContentType? = null): List<SearchResult> {
        val viewModel = graph.track(SearchViewModel(graph.settings, graph.channels, graph.playlists, graph.profiles, graph.tmdb, graph.ratings))
        // An empty collector keeps the state subscribed in the view model's own scope for as long
        // as the test runs.
        viewModel.viewModelScope.launch { viewModel.state.collect {} }
        if (filter != null) viewModel.updateFilters(SearchFilters(filter))
        viewModel.updateQuery(query)
        // The wait needs a non-empty result for the same query, so searchFor cannot be used for a
        // search that finds nothing.
        return awaitValue { viewModel.state.value.takeIf { it.query == query && !it.isSearching && it.results.isNotEmpty() }?.results }
    }

    /** Typing a title finds the channel, the exact title before the one that only contains it. */
    @Test
    fun findsAChannelByItsTitle() {
        graph.addPlaylist("http://provider.test/list.m3u",
            channel("News HD", "News", "LIVE"), channel("Dune", "Movies", "MOVIE"), channel("The Dune Saga", "Movies", "MOVIE"))

        val results = searchFor("dune")

        // Exactly two titles come back: the exact title first, then the one containing it. News HD
        // is left out.
        assertEquals(listOf("Dune", "The Dune Saga"), results.map { it.channel.title })
    }

    /** The episodes of a show come back as one result, titled without the episode marker. */
    @Test
    fun episodesOfAShowCollapseIntoTheShow() {
        graph.addPlaylist("http://provider.test/list.m3u",
            channel("Lost S01E01", "Series", "SERIES"), channel("Lost S01E02", "Series", "SERIES"), channel("Lost Highway", "Movies", "MOVIE"))

        val results = searchFor("lost", ContentType.SHOW)

        // Lost Highway is a MOVIE, so the SHOW filter drops it, and the two episodes collapse into
        // a single "Lost".
        assertEquals(listOf("Lost"), results.map { it.channel.title })
    }
}
