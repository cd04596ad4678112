/*
 * Checks that HomeViewModel builds the home rows from what the test database holds for the active
 * profile. Each test adds a playlist through HomeTestGraph, activates a profile, and writes
 * continue-watching rows and favourites straight through the DAOs inside runBlocking. Only then
 * does it build the view model, call load and wait until sections is no longer empty. The rows are
 * then picked out by their section type. The graph supplies every repository and DAO the view
 * model takes, and tearDown closes it after each test.
 */
package app.home3

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.bear.BearCore
import app.home.HomeTestGraph
import app.home.awaitValue
import app.home.channel
import app.home.profile
import app.media2.ContentType2
import app.media2.HomeSection2
import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import com.evvatra.brariren.data.service.EpisodeSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * Robolectric runs the Android framework on the JVM, and the plain Application in Config keeps the
 * program's own application class out of the run.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelTest {
    /**
     * JUnit makes a new instance for every test method, so each test gets its own graph and
     * database.
     */
    private val graph = HomeTestGraph(ApplicationProvider.getApplicationContext())

    @After
    fun tearDown() = graph.close()

    /**
     * The EpisodeSource is a java.lang.reflect.Proxy whose handler returns null for every method,
     * so no episode data reaches the view model. BearCore gets a real OkHttp client and the
     * graph's playlist DAO.
     */
    private fun viewModel() = HomeViewModel(
        graph.homeSections, graph.tmdb, graph.continueWatching, graph.channels, graph.programmes, graph.settings,
        BearCore(graph.context, ApiModule.provideBearCoreApi(ApiModule.provideOkhttpClient()), graph.database.playlistDao()),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(EpisodeSource::class.java)) { _, _, _ -> null } as EpisodeSource,
        graph.database.profileDao(), graph.context,
    )

    /** The film being watched and the favourite channel come back as the profile's home rows. */
    @Test
    fun continueWatchingAndFavouritesMakeTheHomeRows() {
        // One MOVIE and one LIVE channel under the same playlist URL, so each ends up in a
        // different kind of row.
        graph.addPlaylist("http://provider.test/list.m3u", channel("Dune", "Movies", "MOVIE"), channel("News HD", "News", "LIVE"))
        val profileId = graph.activate(profile())
        // Channel ids are assigned on insert, so the test reads the channels back by playlist URL
        // and keys them by title. With associateBy, a repeated title would keep only the last
        // channel.
        val byTitle = runBlocking { graph.database.channelDao().getByPlaylistUrl("http://provider.test/list.m3u") }.associateBy { it.title }
        val dune = byTitle.getValue("Dune")
        runBlocking {
            // The progress numbers agree: 600_000 ms watched of 6_000_000 ms is the 0.1 given as
            // progressPercent.
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.MOVIE, streamId = dune.id,
                    progressMs = 600_000, durationMs = 6_000_000, progressPercent = 0.1f, title = "Dune",
                    updatedAt = System.currentTimeMillis(), lastWatchedAt = System.currentTimeMillis()),
            )
            // A single toggle on a fresh profile marks News HD as a favourite, which the
            // FAVORITE_LIVE_CHANNELS row is expected to list.
            graph.database.profileChannelDataDao().toggleFavorite(profileId, byTitle.getValue("News HD").id)
        }
        val vm = graph.track(viewModel())

        vm.load()
        // takeIf turns an empty list into null, so an empty first value of sections counts as not
        // ready and the wait goes on.
        val sections = awaitValue { vm.sections.value.takeIf { it.isNotEmpty() } }

        val continueWatching = sections.first { it.sectionType == HomeSection2.CONTINUE_WATCHING }
        assertEquals(listOf("Dune"), continueWatching.continueWatchingItems.map { it.title })
        // channelGroups is keyed by stream id and fills apart from sections, so it gets its own
        // wait.
        assertEquals(dune, awaitValue { vm.channelGroups.value[dune.id] })
        assertEquals(listOf("News HD"), sections.first { it.sectionType == HomeSection2.FAVORITE_LIVE_CHANNELS }.channels.map { it.title })
    }

    /** The watch lists take the favourite film and show, a channel watched lately comes back, and the new titles fill the recently added rows. */
    @Test
    fun watchListsRecentChannelsAndRecentlyAddedFillFromTheDatabase() {
        // The episode carries relationId 7 and seriesKey lost, which gives the set one film of
        // each kind, one series episode and one live channel.
        graph.addPlaylist("http://provider.test/list.m3u", channel("Dune", "Movies", "MOVIE"), channel("Heat", "Movies", "MOVIE"),
            channel("Lost S01E01", "Drama", "SERIES", relationId = "7").copy(seriesKey = "lost"), channel("News HD", "News", "LIVE"))
        val profileId = graph.activate(profile())
        val byTitle = runBlocking { graph.database.channelDao().getByPlaylistUrl("http://provider.test/list.m3u") }.associateBy { it.title }
        runBlocking {
            // Favourites split by content type: the MOVIE favourite is expected in WATCH_LIST, the
            // SERIES one in FAVORITE_SERIES.
            graph.database.profileChannelDataDao().toggleFavorite(profileId, byTitle.getValue("Dune").id)
            graph.database.profileChannelDataDao().toggleFavorite(profileId, byTitle.getValue("Lost S01E01").id)
            // A LIVE entry with no progress or duration set is still expected back in the
            // continue-watching row.
            graph.database.continueWatchingDao().insert(
                ContinueWatchingSummary(profileId = profileId.toLong(), contentType = ContentType2.LIVE, streamId = byTitle.getValue("News HD").id,
                    title = "News HD", updatedAt = System.currentTimeMillis(), lastWatchedAt = System.currentTimeMillis()),
            )
        }
        val vm = graph.track(viewModel())

        vm.load()
        val sections = awaitValue { vm.sections.value.takeIf { it.isNotEmpty() } }.associateBy { it.sectionType }

        assertEquals(listOf("Dune"), sections.getValue(HomeSection2.WATCH_LIST).channels.map { it.title })
        assertEquals(listOf("Lost S01E01"), sections.getValue(HomeSection2.FAVORITE_SERIES).channels.map { it.title })
        assertEquals(listOf("News HD"), sections.getValue(HomeSection2.CONTINUE_WATCHING).continueWatchingItems.map { it.title })
        // The two films are compared as a set, so their order in the row does not matter.
        assertEquals(setOf("Dune", "Heat"), sections.getValue(HomeSection2.RECENTLY_ADDED_MOVIES).channels.map { it.title }.toSet())
        assertEquals(listOf("Lost S01E01"), sections.getValue(HomeSection2.RECENTLY_ADDED_SERIES).channels.map { it.title })
    }

    /** The recently added films row holds the twenty newest films, not more. */
    @Test
    fun theRecentlyAddedFilmsRowHoldsTwenty() {
        // The spread passes 25 MOVIE channels, titled Film 00 to Film 24 by the two-digit format.
        graph.addPlaylist("http://provider.test/list.m3u", *Array(25) { channel("Film %02d".format(it), "Movies", "MOVIE") })
        graph.activate(profile())
        val vm = graph.track(viewModel())

        vm.load()
        val sections = awaitValue { vm.sections.value.takeIf { it.isNotEmpty() } }.associateBy { it.sectionType }

        // Of the 25 films inserted, the row keeps 20.
        assertEquals(20, sections.getValue(HomeSection2.RECENTLY_ADDED_MOVIES).channels.size)
    }
}
