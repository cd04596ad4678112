/*
 * Tests ChannelListViewModel as built from HomeTestGraph's repositories. One test calls
 * collapseEpisodes directly on hand-made channels, both with and without preferring the newest
 * episode. The other test stores an Xtream-sourced playlist, activates a profile and collects
 * uiState. It waits until the view model reports loaded with exactly one category.
 */
package app.channels2

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import app.home.profile
import app.media2.PlaylistSource
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The shows tab's view model (graph case 20): how episodes become shows, and which categories get rows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChannelListViewModelTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val graph = HomeTestGraph(context)

    /**
     * Tracked so the view model's work is cleared before graph.close closes the database.
     */
    private fun viewModel() = graph.track(
        ChannelListViewModel(graph.playlists, graph.channels, graph.profiles, graph.database.favoriteDao(), graph.tmdb,
            graph.settings, graph.ratings, context),
    )

    @After
    fun tearDown() = graph.close()

    /**
     * The id is set explicitly so the tests can check which episode's id a collapsed show keeps.
     */
    private fun show(id: Int, title: String, relationId: String? = null) =
        Channel(url = "u$id", category = "Drama", title = title, playlistUrl = "p", contentType = "SERIES", id = id, relationId = relationId)

    /**
     * Films stay as they are and come first; episodes become one show each, by their series' relation id,
     * else by their title without the episode marker, kept under that title.
     */
    @Test
    fun episodesCollapseIntoOneEntryPerShow() {
        val film = Channel(url = "f", category = "Films", title = "Dune", playlistUrl = "p", contentType = "MOVIE", id = 1)
        // Traced: ids 5 and 3 both reduce to Lost, even with the dash, and Fargo 1x02 to Fargo.
        // Office - Episode 3 becomes Office, and ids 7 and 8 share relation id 42 and become Dark.
        // S01E05, id 2, has no title left and appears in neither expected list.
        val input = listOf(
            film, show(5, "Lost S01E02"), show(3, "Lost - S01E01"), show(9, "Fargo 1x02"), show(4, "Office - Episode 3"),
            show(7, "Dark S01E01", "42"), show(8, "Dark S01E02", "42"), show(2, "S01E05"),
        )
        // The expected lists keep the order in which each show first appears in the input, after
        // the film.
        val vm = viewModel()
        // Without preferring the newest: the smallest id of a title, the first of a relation id.
        assertEquals(
            listOf(1 to "Dune", 3 to "Lost", 9 to "Fargo", 4 to "Office", 7 to "Dark"),
            vm.collapseEpisodes(input, false).map { it.id to it.title },
        )
        // Preferring the newest: the highest id of each.
        assertEquals(
            listOf(1 to "Dune", 5 to "Lost", 9 to "Fargo", 4 to "Office", 8 to "Dark"),
            vm.collapseEpisodes(input, true).map { it.id to it.title },
        )
    }

    /**
     * Of an Xtream playlist, only the categories the provider types as series get rows (an adult one not,
     * for a profile that hides adult content), each with its shows and its count.
     */
    @Test
    fun seriesCategoriesOfAnXtreamPlaylistGetRows() {
        val url = "http://provider.test/player_api.php?username=u&password=p"
        // The Hot episode sits in a category named like an adult one, and the film is not a
        // series, so neither should give a row.
        val channels = listOf(
            channel("Lost S01E01", "Drama", "SERIES", url).copy(seriesKey = "lost"),
            channel("Lost S01E02", "Drama", "SERIES", url).copy(seriesKey = "lost"),
            channel("Hot S01E01", "XXX Adult", "SERIES", url).copy(seriesKey = "hot"),
            channel("Dune", "Films", "MOVIE", url),
        )
        runBlocking {
            // The playlist row carries source XTREAM, which decides how its categories are typed.
            graph.database.playlistDao().insertOrReplace(Playlist(title = "Provider", url = url, source = PlaylistSource.XTREAM))
            // withPlaylistIds attaches the stored playlist's id to each channel before the batch
            // insert.
            graph.database.channelDao().insertBatch(graph.database.channelDao().withPlaylistIds(channels), false)
        }
        graph.activate(profile())
        val vm = viewModel()
        // The state loads once the screen collects it. Rows can first come before the view model has read the
        // profile (nothing hidden then); the profile's rows follow.
        vm.viewModelScope.launch { vm.uiState.collect {} }
        // Both conditions are needed, because an earlier emission can hold more than one category
        // before the profile is applied.
        val state = awaitValue { vm.uiState.value.takeIf { vm.hasLoaded.value && it.categories.size == 1 } }
        assertEquals(listOf("Drama"), state.categories.map { it.categoryName })
        // A row's id joins the playlist url and the category name with two colons.
        assertEquals("$url::Drama", state.categories[0].id)
        // The two Lost episodes, sharing a seriesKey, give the row one entry.
        assertEquals(listOf("Lost"), state.categories[0].channels.map { it.title })
    }
}
