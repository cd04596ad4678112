/*
 * Connects to an Xtream server with the given credentials, checks the account through the info
 * request, then fetches only the category lists the requested type needs and returns them with the
 * server's protocol and port. Every request goes through one client pair, which is built on first
 * use and shared by all calls on the instance, and each network call runs on the IO dispatcher. In
 * getXtreamOutput, the info response must be non-null and auth must not be 0 before any category
 * request is made. observeXtreamOutput wraps that same sequence in a flow that emits once, while
 * fetchInfo and getSeriesInfo reuse the client for single requests.
 */
package app.xtream

import android.util.Log
import app.errors.ValuePair
import app.streams.Redactor
import app.tools.DebugLog
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import xtream.XtreamChannelInfo

private const val TAG = "XtreamParserImpl"

class XtreamParserImpl(
    httpClient: OkHttpClient,
) : XtreamParser {
    /**
     * Built from xtreamJson and the constructor's httpClient the first time it is read, then
     * reused by every request this instance makes.
     */
    private val clientLazy: ValuePair by lazy { ValuePair(xtreamJson, httpClient) }

    fun getClient(): ValuePair {
        return clientLazy
    }

    /**
     * Fetches only the server and account info; a null response fails through checkNotNull with
     * IllegalStateException, not with the XtreamNoResponseException that getXtreamOutput throws.
     */
    suspend fun fetchInfo(input: XtreamInput): XtreamInfo {
        val infoUrl = XtreamApi.buildUrl(input.basicUrl, input.username, input.password, null)
        val client = getClient()
        return checkNotNull(withContext<XtreamInfo?>(Dispatchers.IO) {
            client.fetchInfo(infoUrl)
        })
    }

    /**
     * A null type fetches all three category kinds, and "vod" fetches only VOD categories; any
     * other string fetches none but still makes the info request and checks the credentials.
     */
    override suspend fun getXtreamOutput(input: XtreamInput): XtreamOutput {
        val basicUrl = input.basicUrl
        val username = input.username
        val password = input.password
        val type = input.type

        Log.d(TAG, "getXtreamOutput called with basicUrl: $basicUrl, type: $type")
        // Determine which categories to fetch based on the 'type' parameter
        val shouldFetchLives = type == null || type == "live"
        val shouldFetchVODs = type == null || type == "vod"
        val shouldFetchSeries = type == null || type == "series"
        Log.d(TAG, "Required types - Lives: $shouldFetchLives, VODs: $shouldFetchVODs, Series: $shouldFetchSeries")
        // All four URLs are built up front, even for category kinds that will be skipped, and only
        // their redacted forms reach the logs.
        val infoUrl = XtreamApi.buildUrl(basicUrl, username, password, null)
        Log.d(TAG, "Info URL: ${Redactor.redactCredentials(infoUrl)}")
        val liveCategoriesUrl = XtreamApi.buildUrl(basicUrl, username, password, "get_live_categories")
        Log.d(TAG, "Live categories URL: ${Redactor.redactCredentials(liveCategoriesUrl)}")
        val vodCategoriesUrl = XtreamApi.buildUrl(basicUrl, username, password, "get_vod_categories")
        Log.d(TAG, "VOD categories URL: ${Redactor.redactCredentials(vodCategoriesUrl)}")
        val seriesCategoriesUrl = XtreamApi.buildUrl(basicUrl, username, password, "get_series_categories")
        Log.d(TAG, "Series categories URL: ${Redactor.redactCredentials(seriesCategoriesUrl)}")
        Log.d(TAG, "Fetching info from: ${Redactor.redactCredentials(infoUrl)}")
        DebugLog.info("XTREAM", "GET ${Redactor.redactCredentials(infoUrl)}")
        val infoClient = getClient()
        val info = withContext(Dispatchers.IO) { infoClient.fetchInfo(infoUrl) }
        // With no info there is nothing to authenticate against, so the call stops before any
        // category request is sent.
        if (info == null) {
            SentryLogcatAdapter.e(TAG, "Failed to fetch Xtream server info from: ${Redactor.redactCredentials(infoUrl)}")
            DebugLog.error("XTREAM", "Cannot connect to server — no response from info URL")
            throw XtreamNoResponseException()
        }
        val serverInfo = info.serverInfo
        val userInfo = info.userInfo
        val auth = userInfo.auth
        val status = userInfo.status
        Log.d(TAG, "Info fetched: auth=$auth, status=$status")
        DebugLog.success("XTREAM", "Server responded — auth: $auth, status: $status")
        DebugLog.info("XTREAM", "Max connections: ${userInfo.maxConnections ?: "N/A"} | Trial: ${userInfo.isTrial ?: "N/A"}")
        // Only auth decides rejection here; status is logged but never stops the call.
        if (auth == 0) {
            SentryLogcatAdapter.e(TAG, "Xtream auth failed: auth=0, status=$status")
            DebugLog.error("XTREAM", "Auth failed (auth=0) — credentials invalid or subscription expired")
            throw Exception("Invalid credentials. Your username or password is incorrect, or your subscription has expired.")
        }
        val allowedOutputFormats = userInfo.allowedOutputFormats
        // A missing protocol counts as http, and a port that is absent or not numeric becomes
        // null, for example "80a" gives null.
        val serverProtocol = serverInfo.serverProtocol ?: "http"
        val httpPort = serverInfo.port?.toIntOrNull()
        val httpsPort = serverInfo.httpsPort?.toIntOrNull()
        Log.d(TAG, "Fetching live categories...")
        val lives: List<XtreamCategory> =
            if (shouldFetchLives) {
                // A null category response turns into an empty list, so in the output it looks the
                // same as a server with no categories of that kind.
                val client = getClient()
                (withContext(Dispatchers.IO) { client.fetchLiveCategories(liveCategoriesUrl) } ?: emptyList()).also {
                    Log.d(TAG, "Live categories fetched: ${it.size}")
                }
            } else {
                Log.d(TAG, "Live categories not required, skipping")
                emptyList()
            }
        Log.d(TAG, "Fetching VOD categories...")
        val vods: List<XtreamCategory> =
            if (shouldFetchVODs) {
                val client = getClient()
                (withContext(Dispatchers.IO) { client.fetchVODCategories(vodCategoriesUrl) } ?: emptyList()).also {
                    Log.d(TAG, "VOD categories fetched: ${it.size}")
                }
            } else {
                Log.d(TAG, "VOD categories not required, skipping")
                emptyList()
            }
        Log.d(TAG, "Fetching series categories...")
        val series: List<XtreamCategory> =
            if (shouldFetchSeries) {
                val client = getClient()
                (withContext(Dispatchers.IO) { client.fetchSeriesCategories(seriesCategoriesUrl) } ?: emptyList()).also {
                    Log.d(TAG, "Series categories fetched: ${it.size}")
                }
            } else {
                Log.d(TAG, "Series categories not required, skipping")
                emptyList()
            }
        Log.d(TAG, "Returning XtreamOutput with ${lives.size} live, ${vods.size} VOD, ${series.size} series categories")
        // The port follows the protocol: "http" takes port, and any other protocol takes
        // httpsPort. For example, protocol "https" with httpsPort "443" yields 443.
        return XtreamOutput(
            liveCategories = lives,
            vodCategories = vods,
            serialCategories = series,
            allowedOutputFormats = allowedOutputFormats,
            serverProtocol = serverProtocol,
            port = if (serverProtocol == "http") httpPort else httpsPort,
        )
    }

    /** The episodes of one series (`get_series_info`); a failed request throws XtreamNoResponseException. */
    suspend fun getSeriesInfo(input: XtreamInput, seriesId: Int): XtreamChannelInfo {
        // The series id is appended after the built URL, so seriesId 42 adds "&series_id=42".
        val url = XtreamApi.buildUrl(input.basicUrl, input.username, input.password, "get_series_info") + "&series_id=$seriesId"
        val client = getClient()
        return withContext(Dispatchers.IO) { client.fetchJson<XtreamChannelInfo>(url) } ?: throw XtreamNoResponseException()
    }

    /**
     * The flow is cold, so each collector runs the whole fetch again; the work runs upstream on
     * IO, and exceptions from the checks reach the collector.
     */
    override fun observeXtreamOutput(input: XtreamInput): Flow<XtreamOutput> {
        return flow { emit(getXtreamOutput(input)) }
            .flowOn(Dispatchers.IO)
    }

}
