/*
 * Adds the subtitle API client's two calls, both run on the IO dispatcher. search turns a
 * SubtitleQuery into query parameters, with rules for which ids, numbers and text are sent, and
 * maps the JSON answer to SubtitleHit entries. downloadSubtitle trades a hit's file id for a link,
 * fetches the bytes from that link with a plain request and writes them to a file.
 */
package subtitles

import java.io.File
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

// The bodies of the client's search and download (compiled in androidx/lifecycle/p_2 case 29 and
// DownloadSubtitleCoroutine), which OpenSubtitlesClient hands on to.

/** One JSON instance shared by every response parse; fields the app does not read are skipped. */
val subtitleJson = Json { ignoreUnknownKeys = true; coerceInputValues = true }

/** Searches subtitles for [query]: the hits with a file, most downloaded first. */
suspend fun OpenSubtitlesClient.search(query: SubtitleQuery): List<SubtitleHit> = withContext(Dispatchers.IO) {
    val params = mutableListOf<Pair<String, String>>()
    // Episode and season numbers are sent only together with parent_tmdb_id.
    if (query.episode != null && query.parentTmdbId != null) params += "episode_number" to query.episode.toString()
    // Blank language codes are dropped; with none left the parameter is left out.
    val languages = query.languages.map { it.lowercase(Locale.ROOT) }.filter { it.isNotBlank() }.toSet().sorted()
    if (languages.isNotEmpty()) params += "languages" to languages.joinToString(",")
    if (query.parentTmdbId != null) params += "parent_tmdb_id" to query.parentTmdbId.toString()
    // The free-text query is used only when neither id is known.
    if (query.tmdbId == null && query.parentTmdbId == null && !query.title.isNullOrBlank()) params += "query" to query.title.trim()
    // Like the episode, the season is sent only together with a parent id.
    if (query.season != null && query.parentTmdbId != null) params += "season_number" to query.season.toString()
    // tmdb_id and parent_tmdb_id are never sent together; a parent id takes precedence.
    if (query.tmdbId != null && query.parentTmdbId == null) params += "tmdb_id" to query.tmdbId.toString()
    // The year is sent only when neither id is, the same case as the free-text query, though it
    // does not need a title.
    if (query.tmdbId == null && query.parentTmdbId == null && query.year != null) params += "year" to query.year.toString()
    val url = "$baseUrl/subtitles".toHttpUrl().newBuilder()
    // Sorted by name, so the same query always gives the same URL.
    params.sortedBy { it.first }.forEach { (name, value) -> url.addQueryParameter(name, value) }
    val body = OpenSubtitlesClient.executeForBody(this@search, OpenSubtitlesClient.newRequest(this@search, url.build().toString()).get().build())
    // Items without attributes or without any file are dropped, and only the first file of each is
    // used. The descending sort is stable, so hits with equal counts keep the server's order.
    subtitleJson.decodeFromString(SearchResponse.serializer(), body).data.mapNotNull { item ->
        val attributes = item.attributes ?: return@mapNotNull null
        val file = attributes.files.firstOrNull() ?: return@mapNotNull null
        // A blank release name falls back to the file name, and then to "".
        val release = attributes.release?.takeIf { it.isNotBlank() } ?: file.fileName ?: ""
        // A missing language becomes ""; hearingImpaired and downloadCount pass through as parsed.
        SubtitleHit(attributes.language ?: "", release, attributes.hearingImpaired, attributes.downloadCount, file.fileId)
    }.sortedByDescending { it.downloadCount }
}

/** Asks for a download link of [hit], fetches it and saves the file in [directory]. */
suspend fun OpenSubtitlesClient.downloadSubtitle(hit: SubtitleHit, directory: File): File = withContext(Dispatchers.IO) {
    val request = OpenSubtitlesClient.newRequest(this@downloadSubtitle, "$baseUrl/download")
        .post("{\"file_id\":${hit.fileId}}".toRequestBody(OpenSubtitlesClient.JSON_MEDIA_TYPE)).build()
    // A response without a link ends the call with an exception before anything is fetched or
    // written.
    val link = subtitleJson.decodeFromString(DownloadResponse.serializer(), OpenSubtitlesClient.executeForBody(this@downloadSubtitle, request)).link
        ?: throw OpenSubtitlesException.OpenSubtitlesMessageException("No download link")
    // Only a User-Agent goes to the link's host, not the API key.
    val bytes = http.newCall(Request.Builder().url(link).header("User-Agent", "BrariRen v1.9.14").build()).execute().use { response ->
        if (!response.isSuccessful) throw OpenSubtitlesException.OpenSubtitlesMessageException("HTTP " + response.code)
        // Any non-2xx status has already thrown with its code. A success with no body gives an
        // empty array, so an empty file is written.
        response.body?.bytes() ?: ByteArray(0)
    }
    // mkdirs creates any missing parents. Its result is not checked, so a failure surfaces when
    // the write throws.
    directory.mkdirs()
    // The name depends only on the file id, so downloading the same hit again overwrites the
    // earlier file; apply returns the File itself.
    File(directory, "os-${hit.fileId}.srt").apply { writeBytes(bytes) }
}
