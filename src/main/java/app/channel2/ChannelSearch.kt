/*
 * Searches stored channels by title text, choosing between a full-text (FTS5) query and a
 * LIKE-based fallback. search builds an FTS match string only when SessionState.isAnonymous holds
 * and the cleaned query is not blank. Otherwise it calls searchFallback, and it also does so
 * whenever FTS returns nothing or throws. runFtsQuery and searchFallback both build SQL whose "?"
 * placeholders must line up with an args list filled in the same order. The only mutable state is
 * ftsVerified, which makes the first FTS run log a single timing warning per instance.
 */
package app.channel2

import androidx.sqlite.db.SimpleSQLiteQuery
import android.util.Log
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter
import java.util.regex.Pattern
import app.streams.CategoryFilter
import session.SessionState

class ChannelSearch(private val channelDao: ChannelDao) {
    companion object {
        /**
         * Matches season and episode markers such as "S01E02", "s1 e3" or "2x05"; a hit turns off
         * series de-duplication in searchFallback.
         */
        private val seasonEpisodePattern = Pattern.compile("(?i)\\bs\\d+\\s*e\\d+|\\b\\d+x\\d+\\b")
    }

    /**
     * Set by the first FTS call that returns without throwing, so the timing warning is logged at
     * most once per ChannelSearch.
     */
    private var ftsVerified = false

    suspend fun search(query: String, limit: Int, userCategories: List<String>, userTypes: List<String>?): List<Channel> {
        if (query.isBlank()) return emptyList()
        val trimmed = query.trim(); val startTime = System.currentTimeMillis()
        val hasCats = userCategories.isNotEmpty(); val hasTypes = !userTypes.isNullOrEmpty()
        val useCatFilter = hasCats || hasTypes
        var ftsQuery = ""
        var usePrefixFallback = false
        if (SessionState.isAnonymous) {
            // Removes the characters ", *, (, ), {, }, [, ], ^ and ~, then collapses whitespace
            // runs to one space; for example "  Foo (bar)  baz" becomes "Foo bar baz".
            val escaped = Pattern.compile("\\s+").matcher(Pattern.compile("[\"*(){}\\[\\]^~]").matcher(trimmed).replaceAll("")).replaceAll(" ").trim()
            if (escaped.isNotBlank()) {
                // A single term is quoted as a prefix match; several terms are combined with AND
                val terms = escaped.split(" ").filter { it.isNotBlank() }
                // For example "news" gives "news"* and "Foo bar baz" gives "Foo"* AND "bar"* AND
                // "baz"*.
                ftsQuery = if (terms.size == 1) {
                    "\"${terms[0]}\"*"
                } else {
                    terms.joinToString(" AND ") { "\"$it\"*" }
                }
            } else {
                // Reached when the input held only stripped characters, for example "***".
                usePrefixFallback = true
            }
        } else {
            usePrefixFallback = true
        }

        val results = if (usePrefixFallback || ftsQuery.isBlank()) {
            searchFallback(trimmed, null, limit, hasCats, userCategories, userTypes)
        } else {
            Log.d("ChannelSearch", "Using FTS5 search${if (hasCats) " cats=${userCategories.size}" else ""}${if (hasTypes) " types=$userTypes" else ""} for: $trimmed")
            try {
                // The category and type filters need the joined raw query; without them the DAO's
                // own FTS5 method is used.
                val ftsResults = if (useCatFilter) runFtsQuery(ftsQuery, limit, userCategories, userTypes) else channelDao.searchChannelsFTS5(ftsQuery, limit)
                if (!ftsVerified) { ftsVerified = true; val elapsed = System.currentTimeMillis() - startTime; SentryLogcatAdapter.w("ChannelSearch", "FTS5 VERIFIED: '$trimmed' returned ${ftsResults.size} results in ${elapsed}ms") }
                // An empty FTS result is not taken as final, so the substring fallback gets a
                // chance to match partial words inside titles.
                if (ftsResults.isNotEmpty()) ftsResults else searchFallback(trimmed, null, limit, hasCats, userCategories, userTypes)
            } catch (e: Exception) { Log.w("ChannelSearch", "FTS5 failed, using substring. Error: ${e.message}"); searchFallback(trimmed, null, limit, hasCats, userCategories, userTypes) }
        }
        Log.d("ChannelSearch", "Search completed in ${System.currentTimeMillis() - startTime}ms, ${results.size} results")
        return results
    }

    /**
     * Placeholders appear in this order: MATCH, then any CategoryFilter args, then each type, then
     * LIMIT. args is filled in exactly that order, so a filter added out of sequence would bind
     * the wrong values. Hidden rows and rows whose playlist is marked deleted are excluded, and
     * results are ordered by FTS rank.
     */
    suspend fun runFtsQuery(ftsQuery: String, limit: Int, userCategories: List<String>, userTypes: List<String>? = null): List<Channel> {
        val filters = mutableListOf<String>()
        val args = mutableListOf<Any>(ftsQuery)
        CategoryFilter.build("s.`group`", "s.content_type", userCategories)?.let { filters.add(it.sql); args.addAll(it.args) }
        if (!userTypes.isNullOrEmpty()) {
            val ph = userTypes.joinToString(",") { "?" }
            filters.add("AND s.content_type IN ($ph)")
            args.addAll(userTypes)
        }
        args.add(limit)
        val sql = """
            SELECT s.* FROM streams s
            INNER JOIN streams_fts fts ON s.id = fts.rowid
            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0
            WHERE streams_fts MATCH ?
            AND s.hidden = 0
            ${filters.joinToString(" ")}
            ORDER BY rank
            LIMIT ?
        """.trimIndent()
        return channelDao.searchChannelsRaw(SimpleSQLiteQuery(sql, args.toTypedArray()))
    }

    suspend fun searchFallback(
        query: String, playlistUrl: String?, limit: Int,
        hasCats: Boolean, userCategories: List<String>, userTypes: List<String>?
    ): List<Channel> {
        // Fallback queries never return more than 100 rows, whatever limit the caller passes.
        val capped = limit.coerceAtMost(100)
        // For example "breaking bad" keeps dedup true, while "breaking bad s02e03" turns it off so
        // that individual episodes are listed.
        val dedup = !seasonEpisodePattern.matcher(query).find()

        if (hasCats || !userTypes.isNullOrEmpty()) {
            val filters = mutableListOf<String>(); val args = mutableListOf<Any>(query)
            if (playlistUrl != null) {
                // Bound right after the query string, matching its placeholder position after the
                // LIKE.
                filters.add("AND playlist_id = (SELECT pid FROM playlist_keys WHERE url = ?)"); args.add(playlistUrl)
            }
            CategoryFilter.build("streams.`group`", "streams.content_type", userCategories)?.let { filters.add(it.sql); args.addAll(it.args) }
            if (!userTypes.isNullOrEmpty()) {
                val ph = userTypes.joinToString(",") { "?" }
                filters.add("AND content_type IN ($ph)")
                args.addAll(userTypes)
            }
        if (dedup) {
                // Keeps a row that has a series_key only if its id is the lowest among rows
                // sharing that playlist_id and series_key, so each series shows once per playlist.
                filters.add("AND (series_key IS NULL OR id = (SELECT MIN(s2.id) FROM streams s2 WHERE s2.playlist_id = streams.playlist_id AND s2.series_key = streams.series_key))")
            }
            args.add(capped)
            val sql = """
                SELECT * FROM streams
                WHERE hidden = 0
                AND title_norm LIKE '%' || LOWER(?) || '%'
                ${filters.joinToString(" ")}
                LIMIT ?
            """.trimIndent()
            return channelDao.searchChannelsRaw(SimpleSQLiteQuery(sql, args.toTypedArray()))
        }

        // Two-pass search: prefix matches first, then fill with substring matches
        val prefixResults = if (playlistUrl == null) {
            channelDao.searchChannelsPrefixFallback(query, capped, dedup)
        } else {
            channelDao.searchChannelsByPlaylistPrefixFallback(query, playlistUrl, capped, dedup)
        }

        // Prefix matches already fill the limit
        if (prefixResults.size >= capped) return prefixResults

        // Fill remaining with substring, excluding duplicates
        val remaining = capped - prefixResults.size
        val existingIds = prefixResults.map { it.id }.toHashSet()
        val substringResults = if (playlistUrl == null) {
            // Asks for the full capped count rather than just remaining, because prefix matches
            // can reappear among substring matches and are skipped below. For example, capped 50
            // with 20 prefix hits still fetches 50.
            channelDao.searchChannelsSubstringFast(query, remaining + prefixResults.size, dedup)
        } else {
            channelDao.searchChannelsByPlaylistSubstringFast(query, playlistUrl, remaining + prefixResults.size, dedup)
        }

        // Merge: prefix results first, then new substring matches
        val combined = prefixResults.toMutableList()
        for (ch in substringResults) {
            if (ch.id !in existingIds) {
                combined.add(ch)
                // Stops at the cap, so the merged list never exceeds capped.
                if (combined.size >= capped) break
            }
        }
        return combined
    }
}
