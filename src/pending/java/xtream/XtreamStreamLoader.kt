/*
 * Streams an Xtream provider's catalogue into a coroutine channel in up to three phases (live,
 * VOD, series) that run one after another. For each phase, invokeSuspend builds an API action URL
 * and asks openSequence for a lazily decoded JSON sequence. openSequence makes the HTTP call with
 * the client in the SourcePair's second slot and decodes with its first slot. Each decoded item is
 * sent to the channel as soon as it is parsed. A failed phase is logged and the next phase still
 * runs, while cancellation and a closed channel stop the whole run. Credentials are masked with
 * maskCredentials before URLs are logged.
 */
package xtream

import android.util.Log
import app.content.RegionBlockedException
import app.content.SourcePair
import app.diagnostics.DebugLog
import io.sentry.android.core.SentryLogcatAdapter
import java.io.BufferedInputStream
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.channels.ClosedSendChannelException
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.decodeToSequence
import okhttp3.Request
import okhttp3.Response

@OptIn(ExperimentalSerializationApi::class)
class XtreamStreamLoader(private val request: XtreamRequest, private val clientFactory: XtreamParserImpl) {
    /**
     * Must run inside a producer such as produce or channelFlow. Each send suspends while the
     * consumer lags, so parsing keeps pace with consumption. A null type runs all three phases, a
     * matching type runs one, and any other value runs none.
     */
    suspend fun ProducerScope<Any>.invokeSuspend() {
        val baseUrl = request.baseUrl
        val username = request.username
        val password = request.password
        val typeFilter = request.type
        // AUTO_DETECT lets the decoder accept either a top-level JSON array or a stream of
        // concatenated objects.
        val parseMode = DecodeSequenceMode.AUTO_DETECT
        val fetchLive = typeFilter == null || typeFilter == "live"
        val fetchVod = typeFilter == null || typeFilter == "vod"
        val fetchSeries = typeFilter == null || typeFilter == "series"
        Log.d("LMD-PERF", "[PARSE] Starting sequential stream parsing")
        if (fetchLive) {
            val liveUrl = XtreamUrls.buildUrl(baseUrl, username, password, "get_live_streams")
            DebugLog.logInfo("XTREAM", "Phase 1: Fetching live streams...")
            val liveStart = System.currentTimeMillis()
            // The count is read after the try, so a phase that fails midway still reports how many
            // items were sent before the failure.
            val liveCount = intArrayOf(0)
            try {
                // Decoding errors surface lazily inside the for loop below, so they are caught by
                // the same handler as network errors.
                val sequence = openSequence(clientFactory.getClient(), liveUrl, XtreamLive.serializer(), parseMode)
                for (event in sequence) {
                    liveCount[0] = liveCount[0] + 1
                    send(event)
                }
            } catch (e: Exception) {
                // These are rethrown so that a cancelled producer or a closed consumer ends the
                // run, instead of being logged as a phase failure and moving on.
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e("LMD-PERF", "[PARSE] Live phase failed: ${e.message}")
                DebugLog.logError("XTREAM", "Live streams failed: ${e.message}")
            }
            val liveElapsed = (System.currentTimeMillis() - liveStart) / 1000.0
            // The zero check covers phases that finish in under a millisecond. For example, 12000
            // items in 2.5 s gives a rate of 4800.
            val liveRate = if (liveElapsed > 0.0) (liveCount[0] / liveElapsed).toLong() else 0L
            Log.d("LMD-PERF", StringBuilder().append("[PARSE] Live: ").append(liveCount[0]).append(" in ").append(String.format("%.1f", liveElapsed)).append("s (").append(liveRate).append(" ch/s)").toString())
            DebugLog.logSuccess("XTREAM", "Live streams: ${liveCount[0]} channels")
        }
        if (fetchVod) {
            val vodUrl = XtreamUrls.buildUrl(baseUrl, username, password, "get_vod_streams")
            DebugLog.logInfo("XTREAM", "Phase 2: Fetching VOD streams...")
            val vodStart = System.currentTimeMillis()
            val vodCount = intArrayOf(0)
            try {
                val sequence = openSequence(clientFactory.getClient(), vodUrl, XtreamVod.serializer(), parseMode)
                for (event in sequence) {
                    vodCount[0] = vodCount[0] + 1
                    send(event)
                }
            } catch (e: Exception) {
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e("LMD-PERF", "[PARSE] VOD phase failed: ${e.message}")
                DebugLog.logError("XTREAM", "VOD streams failed: ${e.message}")
            }
            val vodElapsed = (System.currentTimeMillis() - vodStart) / 1000.0
            val vodRate = if (vodElapsed > 0.0) (vodCount[0] / vodElapsed).toLong() else 0L
            Log.d("LMD-PERF", StringBuilder().append("[PARSE] VOD: ").append(vodCount[0]).append(" in ").append(String.format("%.1f", vodElapsed)).append("s (").append(vodRate).append(" ch/s)").toString())
            DebugLog.logSuccess("XTREAM", "VOD streams: ${vodCount[0]} movies")
        }
        if (fetchSeries) {
            val seriesUrl = XtreamUrls.buildUrl(baseUrl, username, password, "get_series")
            DebugLog.logInfo("XTREAM", "Phase 3: Fetching series...")
            val seriesStart = System.currentTimeMillis()
            val seriesCount = intArrayOf(0)
            try {
                // The series URL is logged only after the password has been masked.
                Log.d("LMD-PERF", "[PARSE] Series URL: ${maskCredentials(seriesUrl)}")
                val sequence = openSequence(clientFactory.getClient(), seriesUrl, XtreamSerial.serializer(), parseMode)
                for (event in sequence) {
                    seriesCount[0] = seriesCount[0] + 1
                    send(event)
                }
            } catch (e: Exception) {
                if (e is CancellationException || e is ClosedSendChannelException) throw e
                SentryLogcatAdapter.e("LMD-PERF", "[PARSE] Series phase failed: ${e.javaClass.simpleName}: ${e.message}")
                SentryLogcatAdapter.e("LMD-PERF", "[PARSE] Series stack:", e)
                DebugLog.logError("XTREAM", "Series failed: ${e.message}")
            }
            val seriesElapsed = (System.currentTimeMillis() - seriesStart) / 1000.0
            val seriesRate = if (seriesElapsed > 0.0) (seriesCount[0] / seriesElapsed).toLong() else 0L
            Log.d("LMD-PERF", StringBuilder().append("[PARSE] Series: ").append(seriesCount[0]).append(" in ").append(String.format("%.1f", seriesElapsed)).append("s (").append(seriesRate).append(" ch/s)").toString())
            DebugLog.logSuccess("XTREAM", "Series streams: ${seriesCount[0]} series")
        }
        Log.d("LMD-PERF", "[PARSE] All stream phases complete")
    }

    /**
     * Returns a sequence that can be iterated only once, because it reads directly from the
     * response stream. Network errors, non-2xx statuses and a missing body all yield an empty
     * sequence, so the calling phase logs zero items rather than an error.
     */
    private fun <T> openSequence(pair: SourcePair, url: String, serializer: KSerializer<T>, mode: DecodeSequenceMode): Sequence<T> {
        var response: Response
        try {
            val httpRequest = Request.Builder()
                .url(url)
                .header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20")
                .build()
            // execute() blocks the calling thread until the response headers arrive.
            response = pair.second.newCall(httpRequest).execute()
        } catch (e: IOException) {
            SentryLogcatAdapter.e("ParserUtils", "Network error for ${maskCredentials(url)}: ${e.message}")
            return emptySequence()
        }
        // A 451 status is the one failure raised as an exception rather than returned as an empty
        // result.
        if (response.code == 451) {
            SentryLogcatAdapter.e("ParserUtils", "API call failed: 451 Unavailable For Legal Reasons")
            throw RegionBlockedException()
        }
        if (!response.isSuccessful) {
            SentryLogcatAdapter.e("ParserUtils", "Xtream API call failed: HTTP ${response.code} for ${maskCredentials(url)}")
            response.close()
            return emptySequence()
        }
        val body = response.body ?: run {
            response.close()
            return emptySequence()
        }
        val inputStream: InputStream = body.byteStream()
        // A 256 KiB buffer (262144 bytes) reduces the number of small reads the streaming decoder
        // makes on the body.
        val bufferedStream = BufferedInputStream(inputStream, 262144)
        val decoded = pair.first.decodeToSequence(bufferedStream, serializer, mode)
        // Items are decoded lazily; the response is closed once they are used up.
        return sequence {
            try {
                // If decoding throws here, the finally block still closes the response before the
                // exception reaches the phase's catch block.
                yieldAll(decoded)
            } finally {
                response.close()
            }
        }
    }

    // Hides the account password that the request URLs carry.
    private fun maskCredentials(url: String): String {
        val secret = request.password
        return if (secret.isNullOrEmpty()) url else url.replace(secret, "***")
    }
}
