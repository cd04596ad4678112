package tmdb

import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.TmdbCache
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import standin.TmdbStandIn

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TmdbRepositoryImplTest {
    private val server = TmdbStandIn()
    private val cached = mutableListOf<TmdbCache>()

    /**
     * Each DAO call is answered by its method name alone; a call with no arguments arrives as an
     * empty array.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

    /**
     * Any method not listed throws UnsupportedOperationException naming it, so the test fails if
     * the repository calls it.
     */
    private val cacheDao = fake<TmdbCacheDao> { name, args ->
        when (name) {
            "observeByChannelId" -> flowOf(null)
            "insertOrReplace" -> { cached += args[0] as TmdbCache; 1L }
            else -> throw UnsupportedOperationException(name)
        }
    }
    private val channelDao = fake<ChannelDao> { name, _ ->
        when (name) {
            "getProviderTmdbId" -> null
            "backfillYear" -> Unit
            else -> throw UnsupportedOperationException(name)
        }
    }

    @Before
    fun setUp() {
        server.start()
        // The property is set before the test builds its API.
        System.setProperty("tmdb.baseUrl", server.url("/3/"))
    }

    @After
    fun tearDown() {
        System.clearProperty("tmdb.baseUrl")
        server.close()
    }

    @Test
    fun movieIsFoundByTitleAndYearAndCachedWithItsAgeRating() = runBlocking {
        val repository = TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), cacheDao, channelDao)
        val channel = Channel(url = "http://provider.test/movie/1.mp4", category = "Movies", title = "The Lighthouse Keeper (2019)",
            playlistUrl = "http://provider.test/get.php", id = 7, contentType = "MOVIE")

        val details = repository.getDetailsFlow(channel, 1).first()!!

        // The entry of tmdb.json, found by its title and year.
        assertEquals(9001, details.tmdbId)
        assertEquals(listOf("Drama"), details.genres)
        assertEquals(2019, details.year)
        // Exactly two requests are expected: the title search, then the details fetched by the id
        // that the search found.
        assertEquals(listOf("/3/search/movie", "/3/movie/9001"), server.paths)
        assertEquals("R", cached.single().contentRating)
        assertEquals(5, cached.single().ratingLevel)
    }
}
