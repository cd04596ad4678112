/*
 * Feeds small XMLTV documents to EpgParser2 and checks the channels and programmes it gives back.
 * The first test covers the normal case: a channel without an id is left out, display names are
 * kept in order, and a programme's description, icon and categories are read. The other two tests
 * check that parsing recovers. A programme with nested markup in its description is skipped, and a
 * document cut off inside a programme still yields the complete programmes before it.
 */
package data.epg

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EpgParserTest {
    @Test
    fun readsChannelsAndProgrammesOfAnXmltvDocument() = runBlocking {
        val xml = """
            <?xml version="1.0" encoding="UTF-8"?>
            <tv generator-info-name="test">
              <channel id="news.uk">
                <display-name>News</display-name>
                <display-name>News HD</display-name>
                <icon src="http://logo.example/news.png"/>
              </channel>
              <channel><display-name>No id</display-name></channel>
              <programme start="20260101100000 +0000" stop="20260101110000 +0000" channel="news.uk">
                <title lang="en">Morning News</title>
                <desc>Headlines</desc>
                <category>News</category>
                <icon src="http://img.example/m.png"/>
              </programme>
              <programme start="20260101110000 +0000" stop="20260101120000 +0000" channel="news.uk">
                <title>Weather</title>
              </programme>
            </tv>
        """.trimIndent()
        // The result exposes channels and programmes as flows, and each is collected here with
        // toList.
        val result = EpgParser2().parse(xml.byteInputStream())
        // The channel without an id is absent, so exactly one channel is expected; both of its
        // display names are kept, in document order.
        assertEquals(listOf(EpgChannel("news.uk", arrayListOf("News", "News HD"))), result.channels.toList())
        val programmes = result.programmes.toList()
        assertEquals(2, programmes.size)
        // Start and stop are compared as the raw XMLTV timestamp strings, offset included, so the
        // parser is expected to do no time conversion.
        assertEquals(
            EpgProgramme("news.uk", "20260101100000 +0000", "20260101110000 +0000", "Morning News", "Headlines",
                "http://img.example/m.png", arrayListOf("News")),
            programmes[0],
        )
        // A programme with only a title still parses; its other fields are not checked here.
        assertEquals("Weather", programmes[1].title)
    }

    /** A programme with markup inside its description is passed over; the guide goes on with the next one. */
    @Test
    fun aProgrammeWithNestedMarkupDoesNotEndTheGuide() = runBlocking {
        val xml = """
            <?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <programme start="20260101100000 +0000" stop="20260101110000 +0000" channel="news.uk">
                <desc>The <b>big</b> story</desc>
              </programme>
              <programme start="20260101110000 +0000" stop="20260101120000 +0000" channel="news.uk">
                <title>Weather</title>
              </programme>
            </tv>
        """.trimIndent()
        // Only Weather remains: the first programme, with the b element inside its description, is
        // dropped as a whole.
        assertEquals(listOf("Weather"), EpgParser2().parse(xml.byteInputStream()).programmes.toList().map { it.title })
    }

    /** A guide whose download ends inside a programme keeps the programmes before it and ends. */
    @Test
    fun aGuideEndingInsideAProgrammeKeepsTheOnesBefore() = runBlocking {
        val xml = """
            <?xml version="1.0" encoding="UTF-8"?>
            <tv>
              <programme start="20260101100000 +0000" stop="20260101110000 +0000" channel="news.uk">
                <title>Weather</title>
              </programme>
              <programme start="20260101110000 +0000" stop="20260101120000 +0000" channel="news.uk">
                <title>Sport</title>
        """.trimIndent()
        // Sport has no closing tags, so it is dropped, while Weather, already closed, is kept.
        assertEquals(listOf("Weather"), EpgParser2().parse(xml.byteInputStream()).programmes.toList().map { it.title })
    }
}
