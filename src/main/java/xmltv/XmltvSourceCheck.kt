/*
 * Opens the link and streams the response through an XmlPullParser, counting tv, channel and
 * programme start tags without keeping them. Namespaces are off, so tag names match as written.
 */
package xmltv

import android.content.Context
import android.util.Xml
import androidx.compose.runtime.MutableState
import com.evvatra.brariren.tv.R
import java.net.HttpURLConnection
import java.net.URL
import org.xmlpull.v1.XmlPullParser

/**
 * Downloads a guide (XMLTV) and counts it: "ok:<programmes>:<channels>", or "error:<reason>" for an
 * answer that is not a guide. A malformed link, an unknown host and a timeout are thrown for the
 * caller to name. While it reads, [progress] shows the time spent downloading.
 */
fun checkXmltvSource(url: String, context: Context, progress: MutableState<String>): String {
    val start = System.currentTimeMillis()
    val connection = URL(url).openConnection() as HttpURLConnection
    // Allows 15 s to connect and 30 s between reads; the whole download has no overall limit.
    connection.connectTimeout = 15_000
    connection.readTimeout = 30_000
    try {
        val code = connection.responseCode
        // Any status outside 2xx ends the check before parsing, for example "error:HTTP 404".
        if (code !in 200..299) return "error:HTTP $code"
        val parser = Xml.newPullParser()
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser take the encoding from the XML declaration.
        parser.setInput(connection.inputStream.buffered(), null)
        var guide = false
        var programmes = 0
        var channels = 0
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType != XmlPullParser.START_TAG) continue
                when (parser.name) {
                    "tv" -> guide = true
                    "channel" -> channels++
                    "programme" -> if (++programmes % 1000 == 0) {
                        // Progress updates on every 1000th programme (1000, 2000, ...) and shows
                        // the seconds since the call began, such as "12.3", in the default
                        // locale's number format.
                        val seconds = String.format("%.1f", (System.currentTimeMillis() - start) / 1000.0)
                        progress.value = context.getString(R.string.ui_onb_epg_downloading_time, seconds)
                    }
                }
            }
        } catch (e: org.xmlpull.v1.XmlPullParserException) {
            // What was counted before a broken tail still stands; a document that never opened a
            // guide is no guide.
            if (!guide) return "error:${context.getString(R.string.ui_onb_epg_failed)}"
        }
        return if (guide) "ok:$programmes:$channels" else "error:${context.getString(R.string.ui_onb_epg_failed)}"
    } finally {
        // Runs on every exit, whether the call returns or throws.
        connection.disconnect()
    }
}
