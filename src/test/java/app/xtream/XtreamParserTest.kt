/*
 * Tests Xtream player API parsing against a MockWebServer that answers /player_api.php by its
 * action parameter. It covers login and category reads, the stream phases in order, an early stop
 * of the stream parse, a series' rating, and a refused login. The auth and moreLive fields shape
 * the answers, and single tests set them before their first request. The server is started in
 * init, so each test instance has its own.
 */
package app.xtream

import com.evvatra.brariren.data.api.ApiModule
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class XtreamParserTest {
    private val server = MockWebServer()
    /**
     * Goes into user_info.auth of the login answer. refusedLoginThrows sets it to 0.
     */
    private var auth = 1
    /**
     * Appended inside the live streams array, so it must begin with a comma. Left empty, the array
     * holds one channel.
     */
    private var moreLive = ""

    /**
     * A request with no action is the login. Any action not listed gets an empty array.
     */
    private fun answer(action: String?): String = when (action) {
        null -> """{"user_info":{"username":"u","auth":$auth,"status":"Active","max_connections":"1",
            "allowed_output_formats":["m3u8","ts"]},"server_info":{"port":"8080","https_port":"443","server_protocol":"http"}}"""
        "get_live_categories" -> """[{"category_id":"1","category_name":"News","parent_id":0}]"""
        "get_vod_categories" -> """[{"category_id":"2","category_name":"Films","parent_id":0}]"""
        "get_series_categories" -> "[]"
        "get_live_streams" -> """[{"num":1,"name":"News One","stream_id":11,"stream_icon":"http://logo/n.png",
            "epg_channel_id":"news.one","category_id":"1","tv_archive":1,"tv_archive_duration":"3","extra":"x"}$moreLive]"""
        "get_vod_streams" -> """[{"name":"A Film","stream_id":21,"category_id":"2","container_extension":"mkv",
            "rating_5based":4.5,"tmdb_id":603}]"""
        "get_series_info" -> """{"info":{"name":"A Show","rating":"9","rating_5based":4.5},"episodes":{}}"""
        "get_series" -> """[{"name":"A Show","series_id":31,"category_id":null,"cover":"http://c/s.jpg","backdrop_path":["http://b/1.jpg"]}]"""
        else -> "[]"
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Only /player_api.php with username "u" is answered. Any other path or user gets
                // 404.
                if (url.encodedPath != "/player_api.php" || url.queryParameter("username") != "u") {
                    return MockResponse().setResponseCode(404)
                }
                return MockResponse().setBody(answer(url.queryParameter("action")))
            }
        }
        server.start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun readsTheLoginCategoriesAndStreamsOfAPlayerApiAnswer() = runBlocking {
        val basicUrl = server.url("/").toString().trimEnd('/')
        val parser = XtreamParserImpl(OkHttpClient())
        val output = parser.getXtreamOutput(XtreamInput(basicUrl, "u", "p", null))
        assertEquals(listOf(XtreamCategory(1, "News", 0)), output.liveCategories)
        assertEquals("Films", output.vodCategories.single().categoryName)
        assertEquals(8080, output.port)
        assertEquals(listOf("m3u8", "ts"), output.allowedOutputFormats)

        // Three items arrive in phase order: the live stream, the film and the show. Along the
        // way, the string "3" becomes tvArchiveDuration 3, the number 603 becomes tmdbId "603",
        // and backdropPath is the first entry of backdrop_path.
        val items = channelFlow<Any> { XtreamStreamParser(XtreamInput(basicUrl, "u", "p", null), parser).parse(this) }.toList()
        assertEquals(3, items.size)
        val live = items[0] as XtreamLive
        assertEquals(11, live.streamId)
        assertEquals(1, live.categoryId)
        assertEquals("news.one", live.epgChannelId)
        assertEquals(3, live.tvArchiveDuration)
        val vod = items[1] as XtreamVod
        assertEquals("603", vod.tmdbId)
        assertEquals(4.5f, vod.rating5based)
        val show = items[2] as XtreamSerial
        assertEquals(31, show.seriesId)
        assertEquals("http://b/1.jpg", show.backdropPath)
    }

    /** A collector that stops after the first channel stops the parse: no later phase is fetched. */
    @Test
    fun aStoppedCollectorFetchesNoLaterPhase() = runBlocking {
        moreLive = """,{"num":2,"name":"News Two","stream_id":12,"category_id":"1"}"""
        val basicUrl = server.url("/").toString().trimEnd('/')
        val first = channelFlow<Any> { XtreamStreamParser(XtreamInput(basicUrl, "u", "p", null), XtreamParserImpl(OkHttpClient())).parse(this) }
            .buffer(Channel.RENDEZVOUS).first()
        assertEquals(11, (first as XtreamLive).streamId)
        // Requests are taken in arrival order. The only one must be get_live_streams, which shows
        // the stream parse makes no login call before it.
        assertEquals(listOf("get_live_streams"), List(server.requestCount) { server.takeRequest().requestUrl!!.queryParameter("action") })
    }

    /** A series' details carry its five-point rating, sent under rating_5based. */
    @Test
    fun seriesInfoCarriesItsRating() = runBlocking {
        val api = ApiModule.provideXtreamApi(ApiModule.provideRetrofitBuilder(OkHttpClient()))
        // Called with the full player_api URL, the get_series_info action and series id 31.
        val info = api.fetchSeriesData(server.url("/player_api.php").toString(), "u", "p", "get_series_info", 31).info
        assertEquals("A Show", info.name)
        assertEquals(4.5f, info.rating5based)
    }

    @Test
    fun refusedLoginThrows() {
        auth = 0
        val basicUrl = server.url("/").toString().trimEnd('/')
        // Any exception passes, since the assertion names only Exception.
        assertThrows(Exception::class.java) {
            runBlocking { XtreamParserImpl(OkHttpClient()).getXtreamOutput(XtreamInput(basicUrl, "u", "p", null)) }
        }
    }
}
