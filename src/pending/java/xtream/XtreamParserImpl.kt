/*
 * Talks to an Xtream Codes server: it builds account and category URLs from an XtreamRequest,
 * fetches them through XtreamApi on the IO dispatcher, and assembles an XtreamOutput.
 * getXtreamOutput fetches server and user info first and throws when that fetch gives nothing or
 * auth is 0. Only after that does it fetch, one after another, the category lists that the
 * request's type selects. A category fetch that gives nothing becomes an empty list rather than an
 * error. fetchInfoJson returns the raw info body, and getXtreamOutputFlow wraps getXtreamOutput as
 * a flow with a single value.
 */
package xtream

import android.util.Log
import api.XtreamApi
import cg.a0_2
import app.diagnostics.DebugLog
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Xtream Codes parser implementation.
 */
class XtreamParserImpl(httpClient: a0_2) : XtreamParser {

    /**
     * Built on first use from the constructor's httpClient, and later calls reuse the same
     * XtreamApi.
     */
    private val client: XtreamApi by lazy { XtreamApi(httpClient) }

    // The client is resolved on the caller's context; only the request runs on the IO dispatcher.
    private suspend inline fun <reified T> fetchOrNull(url: String): T? {
        val api = client
        return withContext(Dispatchers.IO) {
            // Making the function inline with a reified T lets get<T> receive the concrete result
            // type, such as String or List<XtreamCategory>.
            api.get<T>(url)
        }
    }

    override suspend fun fetchInfoJson(request: XtreamRequest): String {
        val url = XtreamUrls.infoUrl(
            basicUrl = request.basicUrl,
            username = request.username,
            password = request.password,
        )
        // A null body throws IllegalStateException here instead of returning an empty string.
        return checkNotNull(fetchOrNull<String>(url))
    }

    override suspend fun getXtreamOutput(request: XtreamRequest): XtreamOutput? {
        val basicUrl = request.basicUrl
        val username = request.username
        val password = request.password
        val type = request.type

        Log.d("XtreamParserImpl", "getXtreamOutput called with basicUrl: $basicUrl, username: $username, type: $type")
        // A null type selects all three kinds, and "live", "vod" or "series" selects one. Any
        // other value, such as "radio", selects none, so only the info fetch and the auth check
        // run.
        val lives = type == null || type == "live"
        val vods = type == null || type == "vod"
        val series = type == null || type == "series"
        Log.d("XtreamParserImpl", "Required types - Lives: $lives, VODs: $vods, Series: $series")

        val infoUrl = XtreamUrls.infoUrl(basicUrl, username, password)
        Log.d("XtreamParserImpl", "Info URL built for: $basicUrl")

        val liveCategoryUrl = XtreamUrls.categoryUrl(basicUrl, username, password, "get_live_categories")
        Log.d("XtreamParserImpl", "Live categories URL built for: $basicUrl")

        val vodCategoryUrl = XtreamUrls.categoryUrl(basicUrl, username, password, "get_vod_categories")
        Log.d("XtreamParserImpl", "VOD categories URL built for: $basicUrl")

        val seriesCategoryUrl = XtreamUrls.categoryUrl(basicUrl, username, password, "get_series_categories")
        Log.d("XtreamParserImpl", "Series categories URL built for: $basicUrl")

        Log.d("XtreamParserImpl", "Fetching info from: $basicUrl")
        DebugLog.logInfo("XTREAM", "GET info from $basicUrl")

        // Info is required: a null result stops the call before any category request is made.
        val info = fetchOrNull<XtreamInfo>(infoUrl) ?: run {
            SentryLogcatAdapter.e("XtreamParserImpl", "Failed to fetch Xtream server info from: $basicUrl")
            DebugLog.logError("XTREAM", "Cannot connect to server — no response from info URL")
            throw Exception("Cannot connect to Xtream server. Please check the server URL and your internet connection.")
        }

        // Destructuring follows the order of XtreamInfo's components, server info first and user
        // info second.
        val (server, user) = info
        Log.d("XtreamParserImpl", "Info fetched successfully: $user")

        val auth = user.auth
        val status = user.status
        DebugLog.logSuccess("XTREAM", "Server responded — auth: $auth, status: $status")

        val maxConn = user.maxConnections ?: "N/A"
        val isTrial = user.isTrial ?: "N/A"
        DebugLog.logInfo("XTREAM", "Max connections: $maxConn | Trial: $isTrial")

        // Only an auth value of 0 is rejected; any other value goes on to the category fetches.
        if (auth == 0) {
            SentryLogcatAdapter.e("XtreamParserImpl", "Xtream auth failed: auth=0, status=$status")
            DebugLog.logError("XTREAM", "Auth failed (auth=0) — credentials invalid or subscription expired")
            throw Exception("Invalid credentials. Your username or password is incorrect, or your subscription has expired.")
        }

        val allowOutputs = user.allowedOutputFormats
        // A missing protocol counts as "http", and the protocol also decides which port is
        // returned below.
        val server_protocol = server.serverProtocol ?: "http"

        // Ports arrive as strings, and a non-numeric value such as "abc" becomes null instead of
        // throwing.
        val portN = server.port?.toIntOrNull()
        val httpsPortN = server.httpsPort?.toIntOrNull()

        Log.d("XtreamParserImpl", "Fetching live categories...")
        val liveCategories = if (!lives) {
            Log.d("XtreamParserImpl", "Live categories not required, skipping")
            emptyList()
        } else {
            // A null list becomes empty, so one failed category request does not fail the whole
            // call.
            fetchOrNull<List<XtreamCategory>>(liveCategoryUrl).orEmpty()
                .also { Log.d("XtreamParserImpl", "Live categories fetched: ${it.size}") }
        }

        Log.d("XtreamParserImpl", "Fetching VOD categories...")
        val vodCategories = if (!vods) {
            Log.d("XtreamParserImpl", "VOD categories not required, skipping")
            emptyList()
        } else {
            fetchOrNull<List<XtreamCategory>>(vodCategoryUrl).orEmpty()
                .also { Log.d("XtreamParserImpl", "VOD categories fetched: ${it.size}") }
        }

        Log.d("XtreamParserImpl", "Fetching series categories...")
        val serieCategories = if (!series) {
            Log.d("XtreamParserImpl", "Series categories not required, skipping")
            emptyList()
        } else {
            fetchOrNull<List<XtreamCategory>>(seriesCategoryUrl).orEmpty()
                .also { Log.d("XtreamParserImpl", "Series categories fetched: ${it.size}") }
        }

        Log.d("XtreamParserImpl", "Returning XtreamOutput with ${liveCategories.size} live, ${vodCategories.size} VOD, ${serieCategories.size} series categories")

        // The port uses an exact, case-sensitive match: "http" with port "8080" gives 8080, while
        // "https" or "HTTP" takes httpsPort, so "443" gives 443.
        return XtreamOutput(
            liveCategories,
            vodCategories,
            serieCategories,
            allowOutputs,
            server_protocol,
            if (server_protocol == "http") portN else httpsPortN,
        )
    }

    /**
     * Emits exactly one value; exceptions from getXtreamOutput, such as failed auth, reach the
     * collector instead of being emitted as null.
     */
    fun getXtreamOutputFlow(request: XtreamRequest): Flow<XtreamOutput?> = flow {
        emit(getXtreamOutput(request))
    }.flowOn(Dispatchers.IO)
}
