package tmdb

import com.evvatra.brariren.data.api.ApiModule
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.TmdbCache
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TmdbRepositoryImplTest {
    private val server = MockWebServer()
    private val cached = mutableListOf<TmdbCache>()

    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T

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
        System.setProperty("tmdb.baseUrl", server.url("/3/").toString())
    }

    @After
    fun tearDown() {
        System.clearProperty("tmdb.baseUrl")
        server.shutdown()
    }

    @Test
    fun movieIsFoundByTitleAndYearAndCachedWithItsAgeRating() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"page":1,"results":[{"id":550,"title":"Fight Club","release_date":"1999-10-15"}],
            "total_pages":1,"total_results":1}"""))
        server.enqueue(MockResponse().setBody("""{"id":550,"title":"Fight Club","overview":"A club.","release_date":"1999-10-15",
            "vote_average":8.4,"runtime":139,"genres":[{"id":18,"name":"Drama"}],
            "release_dates":{"results":[{"iso_3166_1":"US","release_dates":[{"certification":"R"}]}]}}"""))
        val repository = TmdbRepositoryImpl(ApiModule.provideTmdbApi(ApiModule.provideTmdbOkhttpClient()), cacheDao, channelDao)
        val channel = Channel(url = "http://provider.test/movie/1.mp4", category = "Movies", title = "Fight Club (1999)",
            playlistUrl = "http://provider.test/get.php", id = 7, contentType = "MOVIE")

        val details = repository.getDetailsFlow(channel, 1).first()!!

        assertEquals(550, details.tmdbId)
        assertEquals(listOf("Drama"), details.genres)
        assertEquals(1999, details.year)
        val search = server.takeRequest(5, TimeUnit.SECONDS)!!.requestUrl!!
        assertEquals("/3/search/movie", search.encodedPath)
        assertEquals("1999", search.queryParameter("year"))
        assertEquals("R", cached.single().contentRating)
        assertEquals(5, cached.single().ratingLevel)
    }
}
