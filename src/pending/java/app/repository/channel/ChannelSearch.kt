/*
 * Searches stored channels by title, using an FTS5 full-text query when it can and a LIKE-based
 * prefix/substring search when it cannot. search() trims the query and chooses a path: FTS5 when
 * FtsHelper reports it available and the cleaned query still has terms, otherwise
 * searchPrefixAndSubstring. searchWithFts also drops to that fallback if the FTS5 call throws.
 * Category or format filters switch both paths from fixed DAO queries to raw SQL with one bound
 * placeholder per value. The only instance state is a flag that makes the first successful FTS5
 * search log a one-time warning.
 */
package app.repository.channel

import android.util.Log
import app.batch.FtsHelper
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.model.Channel
import io.sentry.android.core.SentryLogcatAdapter

class ChannelSearch(private val channelDao: ChannelDao) {

    /**
     * Set after the first FTS5 search that returns without throwing and never reset, so the
     * verification warning is logged at most once per instance.
     */
    private var ftsVerified = false

    suspend fun search(
        query: String,
        limit: Int,
        categories: List<String>,
        formats: List<String>?
    ): List<Channel> {
        // Blank or whitespace-only queries return an empty list without querying the DAO.
        if (query.isBlank()) {
            return emptyList()
        }
        val searchStartMs = System.currentTimeMillis()
        val trimmed = query.trim()
        val hasCategories = categories.isNotEmpty()
        val hasFormats = !formats.isNullOrEmpty()
        // Filters vary in count, so any category or format filter needs SQL built at runtime
        // instead of the fixed FTS5 DAO query.
        val useRawSearch = hasCategories || hasFormats

        val results: List<Channel> = if (!FtsHelper.isFts5Available) {
            searchPrefixAndSubstring(trimmed, null, limit, hasCategories, categories, formats)
        } else {
            val ftsQuery = buildFtsQuery(trimmed)
            // Cleaning can remove every term, as with a query of only "***", which leaves nothing
            // to MATCH.
            if (ftsQuery.isBlank()) {
                searchPrefixAndSubstring(trimmed, null, limit, hasCategories, categories, formats)
            } else {
                searchWithFts(ftsQuery, trimmed, searchStartMs, limit, hasCategories, hasFormats, useRawSearch, categories, formats)
            }
        }

        val elapsedMs = System.currentTimeMillis() - searchStartMs
        Log.d("ChannelSearch", "Search completed in ${elapsedMs}ms, ${results.size} results")
        return results
    }

    // Strips FTS5 operator characters; a single term becomes a prefix match, several terms are ANDed.
    private fun buildFtsQuery(normalizedQuery: String): String {
        // For example, `foo* (bar)` becomes `foo  bar`, then `"foo" AND "bar"`, while `news` alone
        // becomes `"news"*`. Only the single-term case gets a prefix star.
        val cleaned = normalizedQuery.replace("[\"*(){}\\[\\]^~]".toRegex(), "")
        val collapsed = cleaned.replace("\\s+".toRegex(), " ")
        val ftsTerms = collapsed.trim().split(" ").filter { it.isNotBlank() }
        return when {
            ftsTerms.isEmpty() -> ""
            ftsTerms.size == 1 -> "\"${ftsTerms[0]}\"*"
            else -> ftsTerms.joinToString(" AND ") { w -> "\"${w}\"" }
        }
    }

    private suspend fun searchWithFts(
        ftsQuery: String,
        trimmed: String,
        searchStartMs: Long,
        limit: Int,
        hasCategories: Boolean,
        hasFormats: Boolean,
        useRawSearch: Boolean,
        categories: List<String>,
        formats: List<String>?
    ): List<Channel> {
        val catInfo = if (hasCategories) " cats=${categories.size}" else ""
        // The category count only appears when the raw filtered path is taken.
        val msg = "Using FTS5 search${if (useRawSearch) catInfo else ""}${if (hasFormats) " types=$formats" else ""} for: $trimmed"
        Log.d("ChannelSearch", msg)
        return try {
            val results = if (useRawSearch) {
                searchFts5(ftsQuery, limit, categories, formats)
            } else {
                channelDao.searchChannelsFTS5(ftsQuery, limit)
            }
            // The timing here runs from the start of search(), so it includes query building as
            // well as the DAO call.
            if (!ftsVerified) {
                ftsVerified = true
                val verifyElapsedMs = System.currentTimeMillis() - searchStartMs
                SentryLogcatAdapter.w("ChannelSearch", "FTS5 VERIFIED: '$trimmed' returned ${results.size} results in ${verifyElapsedMs}ms")
            }
            results
        } catch (fex: Exception) {
            Log.w("ChannelSearch", "FTS5 failed, using substring. Error: ${fex.message}")
            searchPrefixAndSubstring(trimmed, null, limit, hasCategories, categories, formats)
        }
    }

    suspend fun searchFts5(query: String, limit: Int, categories: List<String>, formats: List<String>?): List<Channel> {
        val filterClauses = mutableListOf<String>()
        val argsList = mutableListOf<Any>()
        // Bind order must follow placeholder order: the MATCH text first, then categories, then
        // formats, then LIMIT last.
        argsList.add(query)

        if (categories.isNotEmpty()) {
            val placeholders = categories.indices.joinToString(",") { "?" }
            filterClauses.add("AND s.`group` IN ($placeholders)")
            argsList.addAll(categories)
        }
        if (!formats.isNullOrEmpty()) {
            val placeholders = formats.indices.joinToString(",") { "?" }
            filterClauses.add("AND s.content_type IN ($placeholders)")
            argsList.addAll(formats)
        }

        argsList.add(limit)
        val filterString = filterClauses.joinToString(" ")
        // The playlists join drops streams whose playlist is marked deleted, and ORDER BY rank
        // sorts by FTS5 relevance.
        val sql = ("\n" +
            "            SELECT s.* FROM streams s\n" +
            "            INNER JOIN streams_fts fts ON s.id = fts.rowid\n" +
            "            INNER JOIN playlists p ON s.playlist_url = p.url AND p.is_deleted = 0\n" +
            "            WHERE streams_fts MATCH ?\n" +
            "            AND s.hidden = 0\n" +
            "            $filterString\n" +
            "            ORDER BY rank\n" +
            "            LIMIT ?\n" +
            "        ").trimIndent()
        val roomQuery = androidx.room.j(sql, argsList.toTypedArray<Any>())
        return channelDao.searchChannelsRaw(roomQuery)
    }

    suspend fun searchPrefixAndSubstring(
        trimmed: String,
        playlistUrl: String?,
        limit: Int,
        hasCategories: Boolean,
        categories: List<String>,
        formats: List<String>?
    ): List<Channel> {
        // Prefix/substring fallback never returns more than 100 rows.
        val prefixLimit = if (limit > 100) 100 else limit

        // With filters, only a single substring LIKE is run over title_norm against the lowercased
        // query, with no separate prefix pass.
        if (hasCategories || !formats.isNullOrEmpty()) {
            val filterClauses = mutableListOf<String>()
            val argsList = mutableListOf<Any>()
            argsList.add(trimmed)

            // The playlist argument is added right after the query so that it lines up with the
            // first filter placeholder.
            playlistUrl?.let {
                filterClauses.add("AND playlist_url = ?")
                argsList.add(it)
            }
            if (categories.isNotEmpty()) {
                val placeholders = categories.indices.joinToString(",") { "?" }
                filterClauses.add("AND `group` IN ($placeholders)")
                argsList.addAll(categories)
            }
            if (!formats.isNullOrEmpty()) {
                val placeholders = formats.indices.joinToString(",") { "?" }
                filterClauses.add("AND content_type IN ($placeholders)")
                argsList.addAll(formats)
            }

            argsList.add(prefixLimit)
            val filterString = filterClauses.joinToString(" ")
            val sql = ("\n" +
                "            SELECT * FROM streams\n" +
                "            WHERE hidden = 0\n" +
                "            AND title_norm LIKE '%' || LOWER(?) || '%'\n" +
                "            $filterString\n" +
                "            LIMIT ?\n" +
                "        ").trimIndent()
            return channelDao.searchChannelsRaw(androidx.room.j(sql, argsList.toTypedArray<Any>()))
        }

        val prefixResults = if (playlistUrl != null) {
            channelDao.searchChannelsByPlaylistPrefixFallback(trimmed, playlistUrl, prefixLimit)
        } else {
            channelDao.searchChannelsPrefixFallback(trimmed, prefixLimit)
        }

        // A full page of prefix matches skips the substring query entirely.
        if (prefixResults.size >= prefixLimit) return prefixResults

        val remaining = prefixLimit - prefixResults.size
        val seenIds = prefixResults.map { it.id }.toHashSet()
        // fetchLimit always equals prefixLimit. It over-fetches so that rows already found by the
        // prefix query can be skipped and enough new ones still remain. For example, with
        // prefixLimit 20 and 8 prefix hits, it fetches 20 to fill 12 slots.
        val fetchLimit = remaining + prefixResults.size

        val substringResults = if (playlistUrl != null) {
            channelDao.searchChannelsByPlaylistSubstringFast(trimmed, playlistUrl, fetchLimit)
        } else {
            channelDao.searchChannelsSubstringFast(trimmed, fetchLimit)
        }

        val merged = ArrayList(prefixResults)
        // Prefix matches keep their order ahead of substring matches, and duplicates by id are
        // skipped until the cap is reached.
        for (ch in substringResults) {
            if (ch.id !in seenIds) {
                merged.add(ch)
                if (merged.size >= prefixLimit) break
            }
        }
        return merged
    }
}
