/*
 * Downloads an XMLTV programme guide from a URL, parses it, merges the channel schedules into
 * shared state and streams each programme to a producer channel. Failures at any stage are turned
 * into readable messages stored per URL in the resolver state flow: the URL's entry is removed
 * when a load starts and set again by reportError when something fails. A second helper runs
 * gesture detection for a channel item and decides whether a cancellation ends the caller or is
 * only reported as an event.
 */
package app.epg3

import callbacks.Callback
import callbacks.Listener
import com.google.android.gms.internal.cast.a6_2
import gesture.Action
import gesture.Cancelled
import gesture.ChannelItem
import gesture.GestureHandler
import gesture.detectGestures
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.ZipException
import javax.net.ssl.SSLException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.isActive
import motion.Tracker
import org.xmlpull.v1.XmlPullParserException
import pointer.PointerScope

suspend fun SuspendUpdater.loadEpg(url: String, scope: ProducerScope<Any?>) {
    // Clear any existing error for this URL before we start
    run {
        // Readers get a new immutable map rather than a mutation of the one they already hold.
        val current = resolver.value
        val newMap = current.toMutableMap()
        newMap.remove(url)
        resolver.value = newMap.toMap()
    }

    val requestBuilder = a6_2()
    requestBuilder.t(url)
    requestBuilder.o("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
    val request = requestBuilder.g()
    val httpClient = client.newBuilder()
        .b(15, TimeUnit.MINUTES)
        .build()
    val response: okhttp3.Response
    // These exception types all extend IOException, and the first matching catch wins, so the
    // general IOException handler must stay last or it would take every case.
    try {
        response = httpClient.newCall(request).execute()
    } catch (e: UnknownHostException) {
        logger.error()
        reportError(resolver, url, "Cannot reach server — check internet connection or URL")
        return
    } catch (e: ConnectException) {
        logger.error()
        reportError(resolver, url, "Connection refused — server may be down")
        return
    } catch (e: SocketTimeoutException) {
        logger.error()
        reportError(resolver, url, "Connection timed out — server not responding")
        return
    } catch (e: SSLException) {
        logger.error()
        reportError(resolver, url, "SSL/TLS error — try using http:// instead of https://")
        return
    } catch (e: IOException) {
        logger.error()
        reportError(resolver, url, "Network error — ${e.message ?: "check your connection"}")
        return
    }

    // This reads the path of the response's final request rather than the url argument, so a
    // redirect to a ".gz" file is still detected.
    val lastSegment = response.request.url.pathSegments.lastOrNull()
    response.header("Content-Type")
    val contentEncoding = response.header("Content-Encoding").orEmpty()
    val statusCode = response.code
    logger.debug()

    // Specific codes are listed before the ranges because `when` takes the first matching branch.
    // For example, 418 falls to "Client error (418)" and 504 to "Server error (504)". The response
    // is closed here because its body is never read.
    if (!response.isSuccessful) {
        val msg = when (statusCode) {
            400 -> "Bad request (400) — the URL may be malformed"
            401 -> "Authentication required (401) — credentials needed"
            403 -> "Access denied (403) — check if the URL is correct"
            404 -> "Not found (404) — the EPG source may have moved or been removed"
            429 -> "Too many requests (429) — try again later"
            500 -> "Server error (500) — the EPG provider is having issues"
            502 -> "Bad gateway (502) — the EPG provider is temporarily unavailable"
            503 -> "Service unavailable (503) — the EPG provider is temporarily down"
            in 400..499 -> "Client error ($statusCode) — check the EPG URL"
            in 500..599 -> "Server error ($statusCode) — the EPG provider is having issues"
            else -> "HTTP error $statusCode"
        }
        logger.error()
        reportError(resolver, url, msg)
        response.close()
        return
    }

    // A ".gz" file is only decompressed here when the server did not already apply gzip encoding
    val isGzipped = lastSegment != null && lastSegment.endsWith(".gz") && !contentEncoding.contains("gzip")
    try {
        // `use` closes the response on every exit, including the early return for a null body and
        // any exception thrown while parsing.
        response.use {
            val body = response.body
            if (body == null) {
                reportError(resolver, url, "Empty response — server returned no data")
                return
            }
            var inputStream: InputStream = body.byteStream()
            // For example, "/guide.xml.gz" sent with no Content-Encoding is unzipped here. If the
            // header contains "gzip", the stream is read as it is.
            if (isGzipped) inputStream = BufferedInputStream(GZIPInputStream(inputStream), 8192)
            inputStream.use { stream ->
                var programmeCount = 0
                val month = parser.parse(stream)
                val newChannels = month.channels
                // Only channels that have programmes replace their entry, so an empty channel in a
                // new feed keeps its earlier schedule. Ids not in the feed are left alone, and if
                // an id repeats, the last one wins. lastResult is cleared only when the map
                // changes.
                if (newChannels.isNotEmpty()) {
                    val merged = channelsMap.toMutableMap()
                    for (ch in newChannels) {
                        if (ch.programmes.isNotEmpty()) {
                            merged[ch.id] = ch.programmes
                        }
                    }
                    channelsMap = merged
                    lastResult = null
                    logger.info()
                }
                // send suspends while the consumer's buffer is full, so reading the feed is paced
                // by the consumer.
                month.programmes.collect { programme ->
                    programmeCount++
                    scope.send(programme)
                }
                logger.debug()
                // This still records an error even when channels were merged above.
                if (programmeCount == 0) {
                    reportError(resolver, url, "No programmes found — the file may be empty or in an unsupported format")
                }
            }
        }
    } catch (e: ZipException) {
        logger.error()
        reportError(resolver, url, "Invalid gzip file — the file may be corrupted")
    } catch (e: XmlPullParserException) {
        logger.error()
        reportError(resolver, url, "Invalid XML format — not a valid XMLTV file")
    } catch (e: IOException) {
        logger.error()
        reportError(resolver, url, "Error reading EPG data — ${e.message ?: "connection interrupted"}")
    }
}

/**
 * Replaces any earlier message for the same URL. For example, {a: "x"} plus (b, "y") gives {a:
 * "x", b: "y"}, while an empty map becomes a single-entry map.
 */
private fun reportError(resolver: MutableStateFlow<Map<String, String>>, url: String, message: String) {
    val current = resolver.value
    resolver.value = if (current.isEmpty()) {
        java.util.Collections.singletonMap(url, message)
    } else {
        val newMap = current.toMutableMap()
        newMap[url] = message
        newMap
    }
}

suspend fun ChannelItem.loadWithScope(
    scope: CoroutineScope,
    pointerScope: PointerScope,
    tracker: Tracker,
    callback: Callback,
    firstAction: Action,
    secondAction: Action,
    listener: Listener,
) {
    val config = this.config
    try {
        // This holder starts as null and is shared with the handler as a mutable cell.
        val current = Ref.ObjectRef<Any?>()
        detectGestures(
            pointerScope,
            GestureHandler(secondAction, current, config, tracker, listener, firstAction, callback, null)
        )
    } catch (e: CancellationException) {
        // Notify listeners that the gesture was cancelled; rethrow only when the scope itself is gone
        events?.trySend(Cancelled)
        // While the caller's scope is still active, the cancellation is swallowed after Cancelled
        // is offered. trySend does not suspend and gives up if the event can't be delivered, and
        // nothing is sent when events is null.
        if (!scope.isActive) {
            throw e
        }
    }
}
