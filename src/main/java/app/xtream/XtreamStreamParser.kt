/*
 * Fetches an Xtream catalog one content type at a time and streams each decoded item into a
 * coroutine producer channel. parse chooses its phases from config.type; each phase builds an
 * action URL, gets a lazy Sequence from openStream and sends items while they are decoded from the
 * HTTP body. openStream turns network and non-451 HTTP failures into an empty sequence, and turns
 * a 451 into RegionBlockedException. A fresh json and client pair is taken from clientProvider for
 * each request, and each response is closed once its sequence has been fully iterated or has
 * thrown.
 */
package app.xtream

import android.util.Log
import app.errors.RegionBlockedException
import io.sentry.android.core.SentryLogcatAdapter
import java.io.IOException
import okhttp3.Request
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.decodeToSequence
import app.streams.Redactor
import app.tools.DebugLog

/**
 * Parses live/VOD/series streams sequentially.
 * Phase per type, each sends its items to the collector as they are decoded.
 */
internal class XtreamStreamParser(
    private val config: XtreamInput,
    private val clientProvider: XtreamParserImpl
) {
    /**
     * Phases run in a fixed order: live, VOD, then series. A failing phase is logged and the next
     * one still runs, except a region block or a cancelled or closed collector, which is rethrown
     * to the caller, so no later phase fetches. Items sent before
     * the failure stay sent. send suspends while the collector
     * is busy, so decoding only moves as fast as the consumer.
     */
    suspend fun parse(collector: ProducerScope<Any>) {
        val basicUrl = config.basicUrl
        val user = config.username
        val pass = config.password
        val type = config.type
        // A null type runs all three phases; any value other than "live", "vod" or "series" runs
        // none, and only the start and completion lines are logged.
        val fetchLive = type == null || type == "live"
        val fetchVod = type == null || type == "vod"
        val fetchSeries = type == null || type == "series"
        // These timing and counting variables are shared and reset by each phase before it starts.
        var t: Long
        var seconds: Double
        var count: Int
        var rate: Long

        Log.d(TAG_PERF, "[PARSE] Starting sequential stream parsing")

        if (fetchLive) {
            val url = XtreamApi.buildUrl(basicUrl, user, pass, "get_live_streams")
            DebugLog.info(TAG, "Phase 1: Fetching live streams...")
            t = System.currentTimeMillis()
            count = 0
            try {
                // openStream can throw RegionBlockedException before the loop starts, while JSON
                // decode errors surface during forEach and land in the generic catch below.
                openStream(url, XtreamLive.serializer()).forEach {
                    count++
                    collector.send(it)
                }
            } catch (e: RegionBlockedException) {
                throw e
            } catch (e: Exception) {
                // CancellationException and ClosedSendChannelException both extend Exception, so
                // without this rethrow the generic catch would swallow cancellation and the next
                // phase would still fetch.
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e(TAG_PERF, "[PARSE] Live phase failed: ${e.message}")
                DebugLog.error(TAG, "Live streams failed: ${e.message}")
            }
            seconds = (System.currentTimeMillis() - t) / 1000.0
            // For example, 5000 items in 2.5 s gives 2000. The guard covers runs shorter than 1
            // ms, where dividing by 0.0 would produce Infinity.
            rate = if (seconds > 0) (count / seconds).toLong() else 0L
            Log.d(TAG_PERF, "[PARSE] Live: $count in ${"%.1f".format(seconds)}s ($rate ch/s)")
            DebugLog.success(TAG, "Live streams: $count channels")
        }

        if (fetchVod) {
            val url = XtreamApi.buildUrl(basicUrl, user, pass, "get_vod_streams")
            DebugLog.info(TAG, "Phase 2: Fetching VOD streams...")
            t = System.currentTimeMillis()
            count = 0
            try {
                openStream(url, XtreamVod.serializer()).forEach {
                    count++
                    collector.send(it)
                }
            } catch (e: RegionBlockedException) {
                throw e
            } catch (e: Exception) {
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e(TAG_PERF, "[PARSE] VOD phase failed: ${e.message}")
                DebugLog.error(TAG, "VOD streams failed: ${e.message}")
            }
            seconds = (System.currentTimeMillis() - t) / 1000.0
            rate = if (seconds > 0) (count / seconds).toLong() else 0L
            Log.d(TAG_PERF, "[PARSE] VOD: $count in ${"%.1f".format(seconds)}s ($rate ch/s)")
            DebugLog.success(TAG, "VOD streams: $count movies")
        }

        if (fetchSeries) {
            val url = XtreamApi.buildUrl(basicUrl, user, pass, "get_series")
            DebugLog.info(TAG, "Phase 3: Fetching series...")
            t = System.currentTimeMillis()
            count = 0
            try {
                // The URL carries the username and password from buildUrl, so only the redacted
                // form is logged.
                Log.d(TAG_PERF, "[PARSE] Series URL: ${Redactor.redactCredentials(url)}")
                openStream(url, XtreamSerial.serializer()).forEach {
                    count++
                    collector.send(it)
                }
            } catch (e: RegionBlockedException) {
                throw e
            } catch (e: Exception) {
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e(TAG_PERF, "[PARSE] Series phase failed: ${e.javaClass.simpleName}: ${e.message}")
                // Only the series phase also logs the full stack trace, by passing the throwable
                // itself.
                SentryLogcatAdapter.e(TAG_PERF, "[PARSE] Series stack:", e)
                DebugLog.error(TAG, "Series failed: ${e.message}")
            }
            seconds = (System.currentTimeMillis() - t) / 1000.0
            rate = if (seconds > 0) (count / seconds).toLong() else 0L
            Log.d(TAG_PERF, "[PARSE] Series: $count in ${"%.1f".format(seconds)}s ($rate ch/s)")
            DebugLog.success(TAG, "Series streams: $count series")
        }

        Log.d(TAG_PERF, "[PARSE] All stream phases complete")
    }

    private fun <T> openStream(url: String, serializer: KSerializer<T>): Sequence<T> {
        // A client is fetched for each call, so the three phases may use different instances if
        // the provider changes between them.
        val (json, client) = clientProvider.getClient()
        // Only failures while building and executing the request count as network errors
        val response = try {
            val requestBuilder = Request.Builder()
            requestBuilder.url(url)
            requestBuilder.header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
            val request = requestBuilder.build()
            // OkHttp's execute blocks the calling thread until the response headers arrive; the
            // body is read later, during iteration.
            client.newCall(request).execute()
        } catch (e: IOException) {
            SentryLogcatAdapter.e("ParserUtils", "Network error for ${Redactor.redactCredentials(url)}: ${e.message}")
            return emptySequence()
        }

        // This is checked before isSuccessful, because 451 would otherwise fall into the
        // empty-sequence branch and be indistinguishable from other HTTP errors.
        if (response.code == 451) {
            SentryLogcatAdapter.e("ParserUtils", "API call failed: 451 Unavailable For Legal Reasons")
            response.close()
            throw RegionBlockedException()
        }
        // Any other non-2xx code yields zero items, so the phase logs a count of 0 instead of
        // failing.
        return if (!response.isSuccessful) {
            SentryLogcatAdapter.e(
                "ParserUtils",
                "Xtream API call failed: HTTP ${response.code} for ${Redactor.redactCredentials(url)}"
            )
            response.close()
            emptySequence()
        } else {
            val responseBody = response.body
            if (responseBody == null) {
                response.close()
                emptySequence()
            } else {
                // The buffer size is 256 KiB (262144 = 256 × 1024).
                val reader = responseBody.byteStream().buffered(262144)
                // AUTO_DETECT accepts either a top-level JSON array or whitespace-separated
                // objects. Nothing is parsed here; each element is decoded only when the sequence
                // is iterated.
                val items = json.decodeToSequence(reader, serializer, DecodeSequenceMode.AUTO_DETECT)
                // The response stays open until the decoded items have been read
                sequence { response.use { yieldAll(items) } }
            }
        }
    }

    /**
     * TAG is used for DebugLog output and TAG_PERF for timing and failure lines, while openStream
     * logs under its own literal tag.
     */
    private companion object {
        const val TAG = "XTREAM"
        const val TAG_PERF = "LMD-PERF"
    }
}
