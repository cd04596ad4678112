package app.xtream

import kotlinx.coroutines.flow.channelFlow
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
    private var auth = 1

    private fun answer(action: String?): String = when (action) {
        null -> """{"user_info":{"username":"u","auth":$auth,"status":"Active","max_connections":"1",
            "allowed_output_formats":["m3u8","ts"]},"server_info":{"port":"8080","https_port":"443","server_protocol":"http"}}"""
        "get_live_categories" -> """[{"category_id":"1","category_name":"News","parent_id":0}]"""
        "get_vod_categories" -> """[{"category_id":"2","category_name":"Films","parent_id":0}]"""
        "get_series_categories" -> "[]"
        "get_live_streams" -> """[{"num":1,"name":"News One","stream_id":11,"stream_icon":"http://logo/n.png",
            "epg_channel_id":"news.one","category_id":"1","tv_archive":1,"tv_archive_duration":"3","extra":"x"}]"""
        "get_vod_streams" -> """[{"name":"A Film","stream_id":21,"category_id":"2","container_extension":"mkv",
            "rating_5based":4.5,"tmdb_id":603}]"""
        "get_series" -> """[{"name":"A Show","series_id":31,"category_id":null,"cover":"http://c/s.jpg","backdrop_path":["http://b/1.jpg"]}]"""
        else -> "[]"
    }

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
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

    @Test
    fun refusedLoginThrows() {
        auth = 0
        val basicUrl = server.url("/").toString().trimEnd('/')
        assertThrows(Exception::class.java) {
            runBlocking { XtreamParserImpl(OkHttpClient()).getXtreamOutput(XtreamInput(basicUrl, "u", "p", null)) }
        }
    }
}
