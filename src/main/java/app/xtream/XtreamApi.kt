/*
 * Builds Xtream API addresses and fetches typed JSON from them. ValuePair supplies the Json
 * decoder and the HTTP client, and each fetch function fixes the decoded type through its return
 * type.
 */
package app.xtream

import app.errors.ValuePair
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request

/**
 * Addresses of the Xtream `player_api.php` endpoint, and its JSON answers read with a
 * (json, client) pair.
 */
object XtreamApi {
    /** The endpoint for a login, with `action` added when one is given (none: the account info). */
    fun buildUrl(basicUrl: String, username: String, password: String, action: String?): String {
        // Trailing slashes are trimmed so the endpoint is added as a single path segment;
        // toHttpUrl throws IllegalArgumentException for an address that is not http or https.
        val builder = basicUrl.trimEnd('/').toHttpUrl().newBuilder()
            .addPathSegment("player_api.php")
            .addQueryParameter("username", username)
            .addQueryParameter("password", password)
        if (action != null) builder.addQueryParameter("action", action)
        return builder.build().toString()
    }
}

/**
 * The answer at [url] decoded as [T]; null when the request fails, the status is not a success or
 * the body does not decode.
 */
inline fun <reified T> ValuePair.fetchJson(url: String): T? {
    val (json, client) = this
    val request = Request.Builder().url(url).header("User-Agent", "VLC/3.0.20 LibVLC/3.0.20").build()
    return try {
        // execute blocks the calling thread, so callers must run off the main thread; use closes
        // the response on every path.
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) null else response.body?.string()?.let { json.decodeFromString<T>(it) }
        }
    } catch (e: Exception) {
        // Network and decoding exceptions both end here as null, the same result as a non-success
        // status.
        null
    }
}

/**
 * The type argument of fetchJson is inferred from each function's return type, XtreamInfo here.
 */
fun ValuePair.fetchInfo(url: String): XtreamInfo? = fetchJson(url)

fun ValuePair.fetchLiveCategories(url: String): List<XtreamCategory>? = fetchJson(url)

fun ValuePair.fetchVODCategories(url: String): List<XtreamCategory>? = fetchJson(url)

fun ValuePair.fetchSeriesCategories(url: String): List<XtreamCategory>? = fetchJson(url)

/** Providers add keys of their own and send numbers as text, so the decoding is lenient. */
internal val xtreamJson = Json {
    // Unknown keys are skipped and unquoted values are accepted. A null or unknown enum value for
    // a non-null field that has a default falls back to that default.
    ignoreUnknownKeys = true
    isLenient = true
    coerceInputValues = true
}
