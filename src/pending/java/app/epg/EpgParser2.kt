/*
 * Reads an XMLTV-style document with an Android pull parser in two phases that share one parser.
 * streamRead first eagerly collects every channel element that has an id, and stops at the first
 * programme element. It then returns those channels together with a cold flow that carries on from
 * that same parser position and emits one EpgProgramme per programme element. The helpers each
 * assume a cursor position and leave the cursor on the end tag of the element they consumed. The
 * input stream must therefore stay open until the flow has been collected.
 */
package app.epg

import android.util.Xml
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream

internal class EpgParser2 : EpgParser {

    override fun streamRead(stream: InputStream): EpgStream {
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        parser.setInput(stream, null)

        // Non-tag events have a null name, so the loop only stops on the tv start tag.
        while (parser.name != "tv") {
            parser.next()
        }

        // Channels are read up front; reading stops at the first programme.
        val channels = ArrayList<EpgChannel2>()
        var reachedProgrammes = false
        while (true) {
            val event = parser.next()
            // Each child element is consumed up to its own end tag, so any END_TAG seen here
            // belongs to the tv element.
            if (event == XmlPullParser.END_DOCUMENT || event == XmlPullParser.END_TAG) break
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val name = parser.name
            if (name == "channel") {
                val id = parser.getAttributeValue(null, "id")
                // A channel without an id is skipped entirely.
                if (id == null) {
                    parser.skipSubtree()
                    continue
                }
                val displayNames = ArrayList<String>()
                // readText leaves the cursor on the display-name end tag, so this loop's next()
                // moves past it. The loop ends at the channel end tag.
                while (parser.next() != XmlPullParser.END_TAG) {
                    if (parser.eventType == XmlPullParser.START_TAG) {
                        if (parser.name == "display-name") {
                            displayNames.add(parser.readText())
                            continue
                        }
                        parser.skipSubtree()
                    }
                }
                channels.add(EpgChannel2(id, displayNames))
                continue
            }
            if (name == "programme") {
                // The break leaves the cursor on the programme start tag, which the flow handles
                // first.
                reachedProgrammes = true
                break
            }
            parser.skipSubtree()
        }

        // Programmes are parsed lazily from where the channel pass stopped.
        val programmes = flow {
            // If no programme was reached, the flow completes without emitting anything.
            if (!reachedProgrammes) return@flow
            do {
                if (parser.eventType == XmlPullParser.START_TAG) {
                    if (parser.name == "programme") {
                        emit(parser.parseProgramme())
                    } else {
                        parser.skipSubtree()
                    }
                }
                // parseProgramme returns on the programme end tag, so next() advances to the
                // sibling that follows. The END_TAG that stops the loop is the tv element's end
                // tag.
                val event = parser.next()
            } while (event != XmlPullParser.END_DOCUMENT && event != XmlPullParser.END_TAG)
        }.flowOn(Dispatchers.IO)

        return EpgStream(channels, programmes)
    }

    companion object{
        private fun XmlPullParser.skipSubtree() {
            // Requires the cursor to be on a start tag, otherwise it throws IllegalStateException.
            if (eventType != XmlPullParser.START_TAG) error("Check failed.")

            // Counts nesting: for <a><b/></a> the depth goes 1→2→1→0, and the cursor ends on </a>.
            var depth = 1
            while (depth != 0) {
                when (next()) {
                    XmlPullParser.END_TAG -> depth--
                    XmlPullParser.START_TAG -> depth++
                }
            }
        }
        internal fun XmlPullParser.parseProgramme() : EpgProgramme {
            // Throws XmlPullParserException unless the cursor is on a programme start tag.
            require(XmlPullParser.START_TAG, null, "programme")
            val start = getAttributeValue(null, "start")
            val stop = getAttributeValue(null, "stop")
            val channelId = getAttributeValue(null, "channel")

            val categories = ArrayList<String>()

            var title: String? = null
            var desc: String? = null
            var icon: String? = null

            while (next() != XmlPullParser.END_TAG) {
                if (eventType != XmlPullParser.START_TAG) continue

                when(name)
                {
                    "title" -> title = kotlin.runCatching {
                        require(XmlPullParser.START_TAG, null, "title")
                        readText().also {
                            require(XmlPullParser.END_TAG, null, "title")
                        }
                    }.getOrNull()
                    "desc" -> desc = kotlin.runCatching {
                        require(XmlPullParser.START_TAG, null, "desc")
                        readText().also {
                            require(XmlPullParser.END_TAG, null, "desc")
                        }
                    }.getOrNull()
                    "icon" -> icon = kotlin.runCatching {
                        require(XmlPullParser.START_TAG, null, "icon")
                        // The src attribute is read while still on the start tag. nextTag then
                        // moves to the end tag and fails if the icon has any element content.
                        getAttributeValue(null, "src").also {
                            nextTag()
                            require(XmlPullParser.END_TAG, null, "icon")
                        }
                    }.getOrNull()
                    "category" -> {
                        // Unlike title, desc and icon, this branch is not wrapped in runCatching,
                        // so a malformed category propagates out of the flow.
                        require(XmlPullParser.START_TAG, null, "category")
                        val category = readText()
                        require(XmlPullParser.END_TAG, null, "category")
                        categories += category
                    }

                    else -> skipSubtree()
                }
            }
            require(XmlPullParser.END_TAG, null, "programme")

            return EpgProgramme(
                channelId,
                start,
                stop,
                title,
                desc,
                icon,
                categories
            )
        }

        /**
         * For <title>News</title> this returns "News" and stops on </title>. For <title/>, next()
         * is already the END_TAG, so it returns "" with the cursor on that end tag.
         */
        private fun XmlPullParser.readText(): String = if (next() == XmlPullParser.TEXT) {
            text.also { nextTag() }
        } else {
            ""
        }

    }
}
