/*
 * Checks playlist text handling: M3uParserImpl reads the header's EPG link on its own, and
 * PlaylistParserCoroutine drives the same parser over a buffered stream as a flow of entries,
 * collected with toList inside runBlocking. A last test feeds pasted login text to
 * PlaylistDetector.parseText. Robolectric runs the tests with a plain Application.
 */
package app.playlist.m3u

import app.playlist.detect.Confidence
import app.playlist.detect.FullResult
import app.playlist.detect.PlaylistDetector
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class M3uParserTest {
    /**
     * trimIndent strips the shared leading spaces so each directive starts its line; the blank
     * line, the single-quoted tvg-logo, the KODIPROP lines between #EXTINF and its URL and the
     * final bare URL are each cases the assertions below rely on.
     */
    private val playlist = """
        #EXTM3U x-tvg-url="http://guide.example/epg.xml"
        #EXTINF:-1 tvg-id="news.uk" tvg-name="News" tvg-logo="http://logo.example/news.png" group-title="News",News HD
        http://stream.example/live/news.m3u8

        #EXTINF:-1 tvg-logo='http://logo.example/film.png' tvg-cover="http://logo.example/cover.jpg" group-title="Movies",A Film
        #KODIPROP:inputstream.adaptive.license_type=clearkey
        #KODIPROP:inputstream.adaptive.license_key=abc:def
        http://stream.example/movie/film.mp4
        http://stream.example/orphan.ts
    """.trimIndent()

    @Test
    fun parsesEntriesWithGroupsLogosAndTheHeaderEpgLink() = runBlocking {
        val parser = M3uParserImpl()
        // Each read gets a new byteInputStream, since a stream is used up once parsed.
        assertEquals("http://guide.example/epg.xml", parser.parseTvgUrl(playlist.byteInputStream()))

        val entries = PlaylistParserCoroutine(playlist.byteInputStream().buffered(), parser).toList()
        // The URL without an #EXTINF before it is not an entry.
        assertEquals(2, entries.size)
        val news = entries[0]
        assertEquals("news.uk", news.id)
        assertEquals("News HD", news.title)
        assertEquals("News", news.group)
        assertEquals("http://logo.example/news.png", news.cover)
        assertEquals("http://stream.example/live/news.m3u8", news.url)
        // The -1 after #EXTINF: becomes the duration, compared exactly with a delta of 0.0.
        assertEquals(-1.0, news.duration, 0.0)
        assertNull(news.licenseType)
        // A cover attribute wins over tvg-logo; KODIPROP lines give the DRM licence.
        val film = entries[1]
        assertEquals("http://logo.example/cover.jpg", film.cover)
        assertEquals("Movies", film.group)
        assertEquals("clearkey", film.licenseType)
        assertEquals("abc:def", film.licenseKey)
    }

    @Test
    fun headerWithoutEpgLinkGivesNone() {
        assertNull(M3uParserImpl().parseTvgUrl("#EXTM3U\n#EXTINF:-1,A\nhttp://a".byteInputStream()))
    }

    /** A pasted login whose host stands alone on its line still takes the labelled port. */
    @Test
    fun aPastedLoginsPortJoinsItsUnlabelledHost() {
        val text = "http://line.example.com\nPort: 8080\nUsername: alice\nPassword: secret"
        assertEquals(FullResult("http://line.example.com:8080", "alice", "secret", null, Confidence.HIGH), PlaylistDetector.parseText(text))
    }
}
