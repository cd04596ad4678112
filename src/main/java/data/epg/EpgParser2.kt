/*
 * Reads an XML programme guide with Android's pull parser in two phases. parse walks the children
 * of the tv element right away, keeping each channel that has an id along with its display-name
 * texts, and stops at the first programme start tag. A channelFlow then captures that same parser
 * and, when collected, continues from that position, emitting one EpgProgramme per programme
 * element. skipElement and readText leave the parser on the exact tag each caller expects, so
 * every loop depends on where they stop.
 */
package data.epg

import android.util.Xml
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOn
import java.io.InputStream

class EpgParser2 : EpgParser {

    /**
     * Expects the parser on a programme start tag and returns with it on the matching end tag; a
     * title, desc or icon that fails to parse becomes null, but a failing category throws out of
     * the whole programme.
     */
    private fun parseProgramme(parser: XmlPullParser): EpgProgramme {
        parser.require(XmlPullParser.START_TAG, null, "programme")
        val start = parser.getAttributeValue(null, "start")
        val stop = parser.getAttributeValue(null, "stop")
        val channel = parser.getAttributeValue(null, "channel")

        var title: String? = null
        var desc: String? = null
        var icon: String? = null
        val categories = ArrayList<String>()

        // Each child start tag is consumed fully, so the first END_TAG seen here is the
        // programme's own closing tag.
        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType == XmlPullParser.END_DOCUMENT) throw XmlPullParserException("Unexpected end of document")
            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "title" -> title = runCatching {
                    parser.require(XmlPullParser.START_TAG, null, "title")
                    val titleText = readText(parser)
                    parser.require(XmlPullParser.END_TAG, null, "title")
                    titleText
                }.getOrNull()

                "desc" -> desc = runCatching {
                    parser.require(XmlPullParser.START_TAG, null, "desc")
                    val descText = readText(parser)
                    parser.require(XmlPullParser.END_TAG, null, "desc")
                    descText
                }.getOrNull()

                "icon" -> icon = runCatching {
                    parser.require(XmlPullParser.START_TAG, null, "icon")
                    val iconSrc = parser.getAttributeValue(null, "src")
                    // The icon element is expected to be empty, so nextTag moves straight to its
                    // end tag.
                    parser.nextTag()
                    parser.require(XmlPullParser.END_TAG, null, "icon")
                    iconSrc
                }.getOrNull()

                "category" -> {
                    parser.require(XmlPullParser.START_TAG, null, "category")
                    categories.add(readText(parser))
                    parser.require(XmlPullParser.END_TAG, null, "category")
                }

                else -> skipElement(parser)
            }
        }
        parser.require(XmlPullParser.END_TAG, null, "programme")

        return EpgProgramme(channel, start, stop, title, desc, icon, categories)
    }

    private fun readText(parser: XmlPullParser): String {
        // On text, returns it and moves to the element's end tag; for an empty element such as
        // <title></title> it returns an empty string with the parser already on the end tag.
        return if (parser.next() == XmlPullParser.TEXT) parser.text
            .also { parser.nextTag() }
        else
            ""
    }

    private fun skipElement(parser: XmlPullParser) {
        check(parser.eventType == XmlPullParser.START_TAG)
        // Depth counter: for <a><b/></a> it goes 1, 2, 1, 0 and stops with the parser on </a>.
        var openTagCount = 1
        while (openTagCount != 0) {
            when (parser.next()) {
                XmlPullParser.START_TAG -> openTagCount++
                XmlPullParser.END_TAG -> openTagCount--
                XmlPullParser.END_DOCUMENT -> throw XmlPullParserException("Unexpected end of document")
            }
        }
    }

    override fun parse(stream: InputStream): EpgParseResult {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, null)

        while (parser.name != "tv") parser.next()
        val channels = ArrayList<EpgChannel>()

        var reachedProgrammes = false
        programmeLoop@ while (true) {
            val event = parser.next()
            // Child elements are consumed whole, so an END_TAG here is the closing tv tag.
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) break

            if (parser.eventType != XmlPullParser.START_TAG) continue
            when (parser.name) {
                "channel" -> {
                    val channelId = parser.getAttributeValue(null, "id")
                    // Channels without an id are dropped together with their contents.
                    if (channelId == null) {
                        skipElement(parser)
                        continue@programmeLoop
                    }

                    val displayNames = ArrayList<String>()

                    while (parser.next() != XmlPullParser.END_TAG) {
                        if (parser.eventType != XmlPullParser.START_TAG) continue

                        when (parser.name) {
                            "display-name" -> displayNames.add(readText(parser))
                            else -> skipElement(parser)
                        }
                    }

                    channels.add(EpgChannel(channelId, displayNames))
                }

                "programme" -> {
                    // We are reached the EPGs
                    reachedProgrammes = true
                    break@programmeLoop
                }

                else -> skipElement(parser)
            }
        }

        // The flow is cold: nothing is read until collection, which runs on Dispatchers.IO and
        // uses the shared parser. The stream must stay open until then, and a second collection
        // starts wherever the first one stopped. If no programme was found, reachedProgrammes is
        // false and the flow completes empty.
        val programmes = channelFlow {
            while (reachedProgrammes) {
                when (parser.eventType) {
                    XmlPullParser.START_TAG -> {
                        try {
                            send(parseProgramme(parser))
                            // Steps past the programme's closing tag so that the loop sees the
                            // next sibling.
                            if (parser.eventType == XmlPullParser.END_TAG)
                                parser.next()
                        } catch (_: XmlPullParserException) {
                            // Any non-programme element here, such as a channel after the
                            // programmes, fails require in parseProgramme and is skipped whole.
                            if (parser.eventType == XmlPullParser.START_TAG)
                                skipElement(parser)
                            // next, not nextTag: the failure can leave the parser inside mixed
                            // text, which the loop passes over.
                            parser.next()
                            continue
                        }
                    }

                    XmlPullParser.END_TAG -> parser.next()
                    XmlPullParser.END_DOCUMENT -> break
                    // Text between elements (line breaks, indentation) is passed over.
                    else -> parser.next()
                }
            }
        }.flowOn(Dispatchers.IO)

        return EpgParseResult(channels, programmes)
    }
}
