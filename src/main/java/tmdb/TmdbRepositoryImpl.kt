/*
 * Looks up movie and series metadata for channels on TMDB and keeps the results in a per-channel
 * cache table. Both flows end in resolveTmdbId, which filters out adult, excluded and blocked
 * channels; fetchMetadataFor then gets an id (a known provider id, or a title search in
 * searchTmdbId), loads the details, converts them with toCache and stores them, and toDetails
 * turns a cache row back into TmdbMetadata. A lookup with no match or a permanent error stores a
 * row with tmdbId -1, so a fresh row stops repeat searches in getDetailsFlow. A transient failure
 * instead adds the channel id to pendingIds. Every API call goes through retryWithBackoff and the
 * shared rate limiter.
 */
package tmdb

import app.api.TmdbApi
import app.api.TmdbMovieDetails
import app.api.TmdbSearchResponse
import app.api.TmdbTvDetails
import app.channel.isSeries
import app.media2.AgeRatings
import java.util.LinkedHashMap
import app.util.isTmdbBlockedProvider
import app.util.isTmdbExcluded
import app.util.normalizeTitle
import app.util.titleTokens
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import retrofit2.HttpException
import timber.log.Timber
import java.io.IOException
import java.util.Calendar
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

/**
 * Implementation of TmdbRepository.
 */
class TmdbRepositoryImpl(
    private val api: TmdbApi,
    private val cacheDao: TmdbCacheDao,
    private val channelDao: ChannelDao
) : TmdbRepository {
    private val logger: Timber.Tree = Timber.tag("TmdbRepositoryImpl")

    /**
     * Held for the whole fetch in resolveTmdbId, with the playlist id passed to withPermit.
     */
    private val semaphore = Throttle()
    /**
     * Shared by every request through retryWithBackoff, so the limit applies across all channels
     * this instance serves.
     */
    private val rateLimiter = RateLimiter()

    // Channels whose lookup failed with a transient error (network, 429, 5xx); skipped afterwards
    private val pendingIds = Collections.newSetFromMap(ConcurrentHashMap<Int, Boolean>())

    /**
     * Unknown keys are ignored and lenient parsing is on, so stored JSON with extra or loosely
     * formatted fields still parses in toDetails.
     */
    private val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    /**
     * Emits exactly one value. It reads only the first snapshot of the observed row, returns a
     * fresh cached row without any network call, and otherwise runs a full lookup. A fresh -1
     * marker row is also returned, with a null title.
     */
    override fun getDetailsFlow(channel: Channel, playlistId: Int): Flow<TmdbMetadata?> = flow {
        val cache = cacheDao.observeByChannelId(channel.id).first()
        if (cache != null && !isExpired(cache)) {
            emit(cache.toDetails())
        } else {
            emit(resolveTmdbId(channel, playlistId))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Resolves the channels one at a time in list order and emits Unit after each one, as a
     * progress tick. It does not check the cache first, so every channel not skipped in
     * resolveTmdbId is fetched again.
     */
    override fun getDetailsFlowForList(playlistId: Int, channels: List<Channel>): Flow<Unit> = flow {
        for (channel in channels) {
            resolveTmdbId(channel, playlistId)
            emit(Unit)
        }
    }.flowOn(Dispatchers.IO)

    override suspend fun cleanupStaleData(): Int {
        // Entries older than 30 days are dropped.
        val cutoff = System.currentTimeMillis() - 30L * 24 * 60 * 60 * 1_000L
        val removed = cacheDao.deleteExpired(cutoff)
        logger.d("TMDB: removed $removed stale cache entries")
        return removed
    }

    override suspend fun hasFreshCache(channelId: Int): Boolean {
        val cached = cacheDao.getByChannelId(channelId)
        return cached != null && !isExpired(cached)
    }

    private suspend fun resolveTmdbId(channel: Channel, playlistId: Int): TmdbMetadata? {
        // Once a channel has failed transiently it gets null here for the life of this instance,
        // because nothing in this class removes ids from pendingIds.
        if (channel.id in pendingIds) return null

        // Skip XXX/adult content
        val titleLower = channel.title.lowercase()
        val category = channel.category.lowercase()
        // Patterns are plain substrings matched against the lowercased title and category, so a
        // pattern anywhere inside a word also matches.
        val blockedPatterns = listOf("xxx", "adult", "18+", "porn", "erotic", "sex", "+18", "yetişkin", "erotik")
        val isAdult = blockedPatterns.any { pattern ->
            titleLower.contains(pattern) || category.contains(pattern)
        }
        if (isAdult) {
            logger.d("Skipping XXX content: ${channel.title}")
            try {
                // The -1 marker row means that while the row is fresh, getDetailsFlow serves it
                // from the cache instead of checking the channel again. A failed write is ignored.
                cacheDao.insertOrReplace(TmdbCache(channelId = channel.id, tmdbId = -1, contentType = "movie", responseJson = "{}"))
            } catch (_: Exception) {}
            return null
        }

        // The id on the channel object is tried first, then the database. Any Throwable from the
        // database read counts as no id.
        val providerTmdbId = channel.providerTmdbId
            ?: try { channelDao.getProviderTmdbId(channel.id) } catch (_: Throwable) { null }

        // Excluded channels and blocked providers get no lookup; a known provider id skips the title search
        val key: TmdbRequestKey = if (!isTmdbExcluded(channel) && !isTmdbBlockedProvider(channel.playlistUrl)) {
            // Only positive provider ids are used; zero or a negative value falls back to the
            // title search.
            if (providerTmdbId != null && providerTmdbId > 0) TmdbIdKey(providerTmdbId)
            else TitleKey
        } else {
            SkipKey
        }

        if (key !is SkipKey) {
            // Skipped channels return before this point and write no cache row, so they are
            // checked again on every call.
            return semaphore.withPermit(playlistId) {
                fetchMetadataFor(channel, playlistId, key)
            }
        }
        logger.d("TMDB: Skipping lookup for ${channel.title}")
        return null
    }

    private suspend fun searchTmdbId(channel: Channel, playlistId: Int, language: String): Int? {
        // Year source order: the provider's xtreamYear, then a year in brackets such as "Dune
        // (2021)" → 2021, then the last spaced 4-digit group such as "Heat 1995 HD" → 1995. Each
        // candidate must fall in 1900..(current year + 1).
        val year: Int? = channel.xtreamYear ?: run {
            val title = channel.title
            val maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1
            // A title that is only a 4-digit number carries no separate release year
            if (!Regex("\\d{4}").matches(title.trim())) {
                Regex("\\((\\d{4})\\)|\\[(\\d{4})\\]").find(title)
                    ?.groupValues
                    ?.firstOrNull { it.length == 4 }
                    ?.toIntOrNull()
                    ?.takeIf { it in 1900..maxYear }
                    ?: Regex("\\s(\\d{4})(?:\\s|$)").findAll(title).lastOrNull()
                        ?.groupValues
                        ?.get(1)
                        ?.toIntOrNull()
                        ?.takeIf { it in 1900..maxYear }
            } else {
                // A title such as "1917" is itself the name, so no year filter is used.
                null
            }
        }

        val cleanTitle = channel.cleanTitle?.takeIf { !it.isBlank() } ?: run {
            val title = channel.title
            // Example: "EN - Movie Name (2020) 4K" loses the "EN - " prefix, the "(2020)" and the
            // "4K", and the symbol pass then turns the remaining punctuation into spaces, giving
            // "Movie Name".
            val stripped = title
                .replace(Regex("^[A-Z]{2,3}\\s*[-\u2013\u2014|:]\\s*"), "")
                .replace(Regex("\\s*[-\u2013\u2014]\\s*\\d{4}\\s*$"), "")
                .replace(Regex("\\b[Ss]\\d+\\s*[Ee]\\d+.*"), "")
                .replace(Regex("\\b[Ss]eason\\s*\\d+\\s*[Ee]p(?:isode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
                .replace(Regex("\\s+[Ee]p(?:isode)?\\s*\\d+.*", RegexOption.IGNORE_CASE), "")
                .replace(Regex("\\s*[-\u2013\u2014]\\s*\\d{1,3}$"), "")
                .replace(Regex("\\((\\d{4})\\)|\\[(\\d{4})\\]"), "")
                .replace(Regex("\\b(4K|UHD|HD|FHD|BluRay|WEB-DL|HDRip)\\b", RegexOption.IGNORE_CASE), "")
                .replace(Regex("(?<=\\S)\\s+(CAM|TS)\\b"), "")
                .replace(Regex("[^\\p{L}\\p{N}\\s':\\-\u2013\u2014]"), " ")
            // Capped at 100 characters. If stripping leaves nothing, the raw title is used
            // instead.
            stripped.trim().take(100).ifBlank { title.trim().take(100) }
        }

        if (channel.cleanTitle == null) {
            logger.v("TMDB: No clean title for channel ${channel.id}, derived one from '${channel.title}'")
        } else if (channel.cleanTitle != channel.title) {
            logger.v("TMDB: Using clean title for '${channel.title}'")
        }

        // Removes a "(yyyy)" group again, because a cleanTitle supplied by the provider skipped
        // the stripping above.
        val query = cleanTitle.replace(Regex("\\s*\\(\\d{4}\\)\\s*"), "").trim()

        var response: TmdbSearchResponse = retryWithBackoff {
            if (isSeries(channel)) api.searchTv(query, year, language) else api.searchMovie(query, year, language)
        }
        // A wrong or missing year on the TMDB side can hide the correct result, so an empty answer
        // gets one more search without the year.
        if (response.results.isEmpty() && year != null) {
            logger.v("TMDB: No results with year, retrying without year")
            response = retryWithBackoff {
                if (isSeries(channel)) api.searchTv(query, null, language) else api.searchMovie(query, null, language)
            }
        }
        if (response.results.isEmpty()) {
            logger.v("TMDB: No results for '${channel.title}' (series=${isSeries(channel)})")
        }

        val results = response.results
        val normalizedQuery = normalizeTitle(query)
        // An empty normalized query would equal any empty-normalized field, so exact matching is
        // turned off in that case.
        val exactMatches = if (normalizedQuery.isEmpty()) {
            emptyList()
        } else {
            results.filter { result ->
                listOf(result.title, result.originalTitle, result.name, result.originalName)
                    .any { normalizeTitle(it) == normalizedQuery }
            }
        }

        // Exact title with matching year, then any exact title, then a token-based fuzzy match
        val match = exactMatches.firstOrNull { year != null && it.releaseYear() == year }
            ?: exactMatches.firstOrNull()
            ?: results.firstOrNull { result ->
                val queryTokens = titleTokens(query)
                // Fuzzy rule: either the candidate holds every query token and the query has at
                // least two, or the candidate's tokens are a subset of the query's and cover more
                // than half of them. Example: query {dark, knight} vs candidate {the, dark,
                // knight} matches, but the single-token query {heat} vs {heat, wave} does not.
                // Query {a, b, c} vs candidate {a, b} passes, since 2·2 ≥ 3+1.
                if (queryTokens.isEmpty()) return@firstOrNull false
                val resultYear = result.releaseYear()
                // When both years are known they may differ by at most one, which allows for
                // release and air dates that fall a year apart.
                if (year != null && resultYear != null && abs(resultYear - year) > 1) return@firstOrNull false
                listOf(result.title, result.originalTitle, result.name, result.originalName).any { candidate ->
                    val tokens = titleTokens(candidate)
                    tokens.isNotEmpty() && if (tokens.containsAll(queryTokens)) {
                        queryTokens.size >= 2
                    } else {
                        queryTokens.containsAll(tokens) && tokens.size * 2 >= queryTokens.size + 1
                    }
                }
            }

        if (match != null) return match.id

        logger.d("TMDB: No match for '${channel.title}'")
        // With no match, a -1 marker is written so the title search is not repeated while the row
        // stays fresh. The method returns null whether or not the write succeeds.
        try {
            cacheDao.insertOrReplace(
                TmdbCache(
                    channelId = channel.id,
                    tmdbId = -1,
                    contentType = if (isSeries(channel)) "tv" else "movie",
                    responseJson = "{}"
                )
            )
        } catch (_: Exception) {
            return null
        }
        return null
    }

    private suspend fun fetchMetadataFor(
        channel: Channel,
        playlistId: Int,
        key: TmdbRequestKey
    ): TmdbMetadata? {
        try {
            // A full tag such as "en-US" is sent as the request language.
            val language = Locale.getDefault().toLanguageTag()
            val tmdbId = if (key is TmdbIdKey) key.tmdbId
            else searchTmdbId(channel, playlistId, language) ?: return null

            // Typed as Any because movie and TV details share no type here; the when below tells
            // them apart.
            var details: Any = retryWithBackoff {
                if (isSeries(channel)) api.getTvDetails(tmdbId, language) else api.getMovieDetails(tmdbId, language)
            }
            // Missing localized overview: take it from a request without the language
            if (details is TmdbMovieDetails) {
                if (details.overview.isNullOrBlank()) {
                    // The second request has no language, so only the overview is taken from it
                    // and all other localized fields stay.
                    val fallback = retryWithBackoff { api.getMovieDetails(tmdbId) }
                    details = details.copy(overview = fallback.overview)
                }
            } else if (details is TmdbTvDetails) {
                if (details.overview.isNullOrBlank()) {
                    val fallback = retryWithBackoff { api.getTvDetails(tmdbId) }
                    details = details.copy(overview = fallback.overview)
                }
            }

            val cache = when (details) {
                is TmdbMovieDetails -> details.toCache(channel.id, playlistId)
                is TmdbTvDetails -> details.toCache(channel.id, playlistId)
                else -> {
                    logger.w("TMDB: Unexpected details type ${details::class.simpleName} for channel ${channel.id}")
                    return null
                }
            }

            // A failed cache write is only logged, so the caller still gets metadata, but the next
            // getDetailsFlow call fetches it again.
            try {
                cacheDao.insertOrReplace(cache)
                logger.v("TMDB: Cached details for '${channel.title}'")
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                logger.i("TMDB: Failed to cache details for channel ${channel.id} ('${channel.title}')")
            }

            val year = cache.year
            // Copies the TMDB year onto the channel row. A failure here does not affect the
            // result.
            if (year != null && year > 0) {
                try {
                    channelDao.backfillYear(channel.id, year)
                } catch (_: Exception) {}
            }
            return cache.toDetails()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            logger.e("TMDB: Lookup failed for '${channel.title}'")
            // A 429 here means retryWithBackoff has already used up its retries. Transient errors
            // leave no cache row, while every other error, such as a 404, stores the -1 marker.
            val isTransient = e is IOException || (e is HttpException && (e.code() == 429 || e.code() >= 500))
            if (isTransient) {
                pendingIds.add(channel.id)
                return null
            }
            try {
                cacheDao.insertOrReplace(
                    TmdbCache(
                        channelId = channel.id,
                        tmdbId = -1,
                        contentType = if (isSeries(channel)) "tv" else "movie",
                        responseJson = "{}"
                    )
                )
            } catch (_: Exception) {}
            return null
        }
    }

    /**
     * Runs a request through the rate limiter and retries it up to twice on HTTP 429,
     * waiting for Retry-After (capped at 30 s) or 2 s.
     */
    private suspend fun <T> retryWithBackoff(block: suspend () -> T): T {
        // At most three calls in total: the first call plus two retries, all only for HTTP 429.
        // Any other exception, or any other status, is thrown at once.
        var attempt = 0
        while (true) {
            val waitedMs = rateLimiter.throttle()
            if (waitedMs > 0L) {
                logger.v("TMDB: Rate limiter waited ${waitedMs}ms")
            }
            try {
                return block()
            } catch (e: HttpException) {
                if (e.code() != 429 || attempt == 2) throw e
                // Only the delay-seconds form of Retry-After is read: "5" → 5,000 ms and "45" →
                // capped to 30,000 ms. A date value or a missing header gives the 2,000 ms
                // default.
                val retryAfterMs = e.response()?.headers()?.get("Retry-After")?.toLongOrNull()
                    ?.let { (it * 1000L).coerceAtMost(30_000L) }
                val delayMs = retryAfterMs ?: 2000L
                attempt++
                logger.w("TMDB: Rate limited, retrying in ${delayMs}ms (attempt $attempt)")
                // Nothing waits here. The delay goes to the rate limiter, and the loop returns to
                // throttle() before the next attempt.
                rateLimiter.advanceNextAllowed(delayMs)
            }
        }
    }

    private fun isExpired(cache: TmdbCache): Boolean {
        val now = System.currentTimeMillis()
        val age = now - cache.lastUpdated
        // Strictly greater, so a row exactly 30 days old still counts as fresh, and a lastUpdated
        // in the future gives a negative age, which is always fresh.
        return age > TMDB_CACHE_EXPIRY_MS
    }

    // ===== Private conversion helpers =====

    private fun TmdbMovieDetails.toCache(channelId: Int, playlistId: Int): TmdbCache {
        // Build cert map for age rating detection
        val certMap = releaseDates?.results?.associate { country ->
            country.country to country.releaseDates.map { it.certification }.filter { it.isNotBlank() }
        }?.filter { it.value.isNotEmpty() } ?: emptyMap()

        // The certification map maps each country to its non-blank certifications; countries with
        // none are dropped. The map is passed as a LinkedHashMap along with the device's country,
        // and the returned pair fills contentRating and ratingLevel.
        val ar = AgeRatings.resolveAgeRating(Locale.getDefault().country, LinkedHashMap(certMap))
        // Store the response JSON without the per-country release dates
        val rawJson = try {
            // The per-country release dates are left out of the stored JSON because the age rating
            // taken from them is stored in its own columns. If serializing fails, a minimal object
            // with id, title and vote_average is written instead, and only double quotes in the
            // title are escaped.
            json.encodeToString(TmdbMovieDetails.serializer(), copy(releaseDates = null)).also {
                logger.d("TMDB: Serialized response for '$title'")
            }
        } catch (e: Exception) {
            logger.e("TMDB: Failed to serialize response for '$title': ${e.message}")
            """{"id":$id,"title":"${title.replace("\"", "\\\"")}","vote_average":$voteAverage}"""
        }

        // Store genres as JSON array of names
        val genreJson = try {
            // Genre names are stored as a JSON array such as ["Drama","Action"], which toDetails
            // decodes back into a list.
            json.encodeToString(ListSerializer(String.serializer()), genres.map { it.name })
        } catch (e: Exception) {
            logger.e("TMDB: Failed to serialize genres for '$title': ${e.message}")
            "[]"
        }

        // Image paths get fixed size prefixes (w500 for posters, w780 for backdrops), and blank
        // paths give null URLs. The year is the first four characters of the date: "2021-10-22" →
        // 2021, while a blank or malformed date gives null.
        return TmdbCache(
            channelId = channelId,
            tmdbId = id,
            contentType = "movie",
            responseJson = rawJson,
            posterUrl = posterPath?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/w500$it" },
            backdropUrl = backdropPath?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/w780$it" },
            voteAverage = voteAverage,
            year = releaseDate?.take(4)?.toIntOrNull(),
            genres = genreJson,
            overview = overview,
            lastUpdated = System.currentTimeMillis(),
            contentRating = ar?.first as String?,
            ratingLevel = ar?.second as Int?
        )
    }

    private fun TmdbTvDetails.toCache(channelId: Int, playlistId: Int): TmdbCache {
        // Build cert map from content_ratings for age rating detection
        val certMap = contentRatings?.results?.filter { it.rating.isNotBlank() }?.groupBy({ it.country }, { it.rating }) ?: emptyMap()

        val ar = AgeRatings.resolveAgeRating(Locale.getDefault().country, LinkedHashMap(certMap))
        // Store the response JSON without the content ratings
        val rawJson = try {
            // Content ratings are left out of the stored JSON, since the age rating is kept in its
            // own columns. If serializing fails, the minimal object uses "name" instead of
            // "title".
            json.encodeToString(TmdbTvDetails.serializer(), copy(contentRatings = null)).also {
                logger.d("TMDB: Serialized response for '$name'")
            }
        } catch (e: Exception) {
            logger.e("TMDB: Failed to serialize response for '$name': ${e.message}")
            """{"id":$id,"name":"${name.replace("\"", "\\\"")}","vote_average":$voteAverage}"""
        }

        // Store genres as JSON array of names
        val genreJson = try {
            // Same genre-name array format as for movies.
            json.encodeToString(ListSerializer(String.serializer()), genres.map { it.name })
        } catch (e: Exception) {
            logger.e("TMDB: Failed to serialize genres for '$name': ${e.message}")
            "[]"
        }

        // Same layout as the movie row, except the year comes from firstAirDate and contentType is
        // "tv", which toDetails uses to choose the title key.
        return TmdbCache(
            channelId = channelId,
            tmdbId = id,
            contentType = "tv",
            responseJson = rawJson,
            posterUrl = posterPath?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/w500$it" },
            backdropUrl = backdropPath?.takeIf { it.isNotBlank() }?.let { "https://image.tmdb.org/t/p/w780$it" },
            voteAverage = voteAverage,
            year = firstAirDate?.take(4)?.toIntOrNull(),
            genres = genreJson,
            overview = overview,
            lastUpdated = System.currentTimeMillis(),
            contentRating = ar?.first as String?,
            ratingLevel = ar?.second as Int?
        )
    }

    /**
     * Convert cached TmdbCache to UI-friendly TmdbMetadata.
     * Extracts fields from responseJson where possible.
     */
    private fun TmdbCache.toDetails(): TmdbMetadata {
        // Parse title and runtime from responseJson
        var title: String? = null
        // Runtime is read only for movie rows, so TV metadata always has a null runtime.
        var runtime: Int? = null

        try {
            // Marker rows hold "{}", so they parse but give a null title. Any parse failure also
            // leaves title and runtime null instead of throwing.
            val jsonObj = json.parseToJsonElement(responseJson).jsonObject
            title = if (contentType == "movie") {
                jsonObj["title"]?.jsonPrimitive?.contentOrNull
            } else {
                jsonObj["name"]?.jsonPrimitive?.contentOrNull
            }
            if (contentType == "movie") {
                runtime = jsonObj["runtime"]?.jsonPrimitive?.intOrNull
            }
        } catch (e: Exception) {
            // Unparseable JSON: title and runtime stay null
        }

        // Parse genres from JSON string
        val genreList = try {
            // Null or unparseable genres give an empty list.
            if (genres != null) json.decodeFromString(ListSerializer(String.serializer()), genres) else emptyList()
        } catch (e: Exception) {
            emptyList()
        }

        return TmdbMetadata(
            tmdbId = tmdbId,
            title = title,
            posterUrl = posterUrl,
            backdropUrl = backdropUrl,
            rating = voteAverage,
            year = year,
            genres = genreList,
            overview = overview,
            runtimeMinutes = runtime
        )
    }

    /**
     * 2,592,000,000 ms = 30 × 86,400,000, the freshness limit used by isExpired and hasFreshCache.
     */
    private companion object {
        // 30 days
        const val TMDB_CACHE_EXPIRY_MS = 2_592_000_000L
    }
}
