/*
 * Runs one search as a flow that first emits a loading result, then the finished result with its
 * timing. It fetches matching channels for the requested type and drops adult categories when the
 * profile calls for it. The remaining channels go through the profile's rating filter. Each
 * channel gets a media type and a relevance score, and the results are capped or filtered by type.
 * The episodes of one show are then merged into a single hit using seriesKey, and everything is
 * sorted by descending score.
 */
package app.search

import android.util.Log

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile

import app.streams.AdultFilter.containsAdultKeyword as isAdultCategory

import io.sentry.android.core.SentryLogcatAdapter

import java.util.Locale

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import app.util.ChannelUtils.isLive
import app.util.ChannelUtils.isMovie
import app.util.ChannelUtils.isSeries

import app.profile.ProfileUtils.Companion.isKidOrAdultFiltered as hidesAdultContent

internal fun SearchViewModel.searchResults(
    query: String,
    filter: FilterMedia,
    playlists: List<Playlist>,
    profile: Profile?
): Flow<SearchResults> = flow {
    // Emitted before any work so the collector sees a loading state, flagged by the true argument,
    // while the fetch runs.
    emit(SearchResults(query, filter, playlists, true))

    val startTime = System.currentTimeMillis()
    // Adult categories come from every playlist's adultCategories, and only when a profile is
    // present and hidesAdultContent holds for it; otherwise the set is empty.
    val adultCategories: Set<String> = if (profile != null && hidesAdultContent(profile)) {
        playlists.flatMap { it.adultCategories }.toSet()
    } else {
        emptySet()
    }

    // Each typed filter also asks for "UNKNOWN" channels, because their type is guessed further
    // down from category and title; no filter passes null.
    val types = when (filter.mediaType) {
        MediaType.MOVIE -> listOf("MOVIE", "UNKNOWN")
        MediaType.SHOW -> listOf("SERIES", "UNKNOWN")
        MediaType.LIVE -> listOf("LIVE", "UNKNOWN")
        else -> null
    }
    val found = repository.fetchChannelsPage(query, 300, profiles.value, types)
    val ratingFilter = channelMapper.buildRatingFilter(profile)

    val visibleChannels = found.filter { channel ->
        if (profile != null && hidesAdultContent(profile)) {
            val category = channel.category
            val hidden = if (hidesAdultContent(profile)) {
                // A channel is hidden when its category is in a playlist's adult list or matches
                // isAdultCategory.
                adultCategories.contains(category) || isAdultCategory(category)
            } else {
                false
            }
            !hidden
        } else {
            true
        }
    }
    // The rating filter runs after the adult filter, on the channels that survived it.
    val filtered = ratingFilter.filterChannels(visibleChannels)

    val postStart = System.currentTimeMillis()
    // Collects the categories of all filtered channels, not only of the hits kept later; insertion
    // order is discarded by the sort at the end.
    val categories = LinkedHashSet<String>()
    val hits = filtered.map { channel ->
        if (channel.category.isNotBlank()) {
            categories.add(channel.category)
        }

        val mediaType = if (isSeries(channel)) {
            MediaType.SHOW
        } else if (isMovie(channel)) {
            MediaType.MOVIE
        } else if (isLive(channel)) {
            MediaType.LIVE
        } else {
            // Guess the type from the category and title text
            val category = channel.category.lowercase(Locale.ROOT)
            val title = channel.title.lowercase(Locale.ROOT)
            // Fallback when no ChannelUtils check matches, e.g. category "TV Shows" lowercases to
            // contain "show" and yields SHOW; anything unmatched becomes LIVE.
            if (SearchViewModel.EPISODE_PATTERN.containsMatchIn(title) || category.contains("series") ||
                category.contains("show") || category.contains("dizi") || category.contains("diziler") ||
                category.contains("tv shows") || category.contains("episode") ||
                category.contains("b\u00f6l\u00fcm") || category.contains("bolum")
            ) {
                MediaType.SHOW
            } else if (category.contains("movie") || category.contains("film") || category.contains("cinema")) {
                MediaType.MOVIE
            } else {
                MediaType.LIVE
            }
        }

        val score = if (query.isBlank()) {
            0
        } else {
            val normalizedQuery = query.lowercase(Locale.ROOT)
            // The clean title is preferred when present, so prefixes in the raw title do not block
            // exact or prefix matches.
            val title = (channel.cleanTitle ?: channel.title).lowercase(Locale.ROOT)
            val category = channel.category.lowercase(Locale.ROOT)
            // Example for query "dark": title "dark" scores 1000, "darkness" 500, "the dark
            // knight" 300, plus 50 if the category contains "dark".
            var points = if (title == normalizedQuery) {
                1000
            } else if (title.startsWith(normalizedQuery)) {
                500
            } else if (title.contains(normalizedQuery)) {
                300
            } else {
                0
            }
            if (category.contains(normalizedQuery)) {
                points += 50
            }
            // Boost titles with the same season and episode as the query
            if (SearchViewModel.EPISODE_PATTERN.containsMatchIn(normalizedQuery)) {
                val queryMatch = SearchViewModel.SEASON_EPISODE.find(normalizedQuery)
                val titleMatch = SearchViewModel.SEASON_EPISODE.find(title)
                if (queryMatch != null && titleMatch != null) {
                    // Season and episode are compared as strings, so query "dark s01e02" boosts
                    // "dark s01e02 pilot" by 500 but not "dark s1e2".
                    if (queryMatch.groupValues[1] == titleMatch.groupValues[1] &&
                        queryMatch.groupValues[2] == titleMatch.groupValues[2]
                    ) {
                        points += 500
                    }
                }
            }
            points
        }

        SearchHit(channel, mediaType, score, null, null, null)
    }

    // Descending by score; the sort is stable, so equal scores keep the order of the fetched page.
    val sorted = hits.sortedWith { first, second -> second.score.compareTo(first.score) }
    val mediaType = filter.mediaType
    val selected: List<SearchHit> = if (mediaType != null) {
        // With a type filter, every hit of that type is kept with no cap.
        sorted.filter { it.mediaType == mediaType }
    } else {
        // Without a filter, keep up to 40 results of each type
        val grouped = sorted.groupBy { it.mediaType }
        val movies = grouped[MediaType.MOVIE] ?: emptyList()
        val shows = grouped[MediaType.SHOW] ?: emptyList()
        val live = grouped[MediaType.LIVE] ?: emptyList()
        (live.take(40) + (shows.take(40) + movies.take(40)))
            .sortedWith { first, second -> second.score.compareTo(first.score) }
    }

    val (shows, others) = selected.partition { it.mediaType == MediaType.SHOW }

    // Collapse the episodes of a show into one result per show
    val merged = shows.groupBy { seriesKey(it.channel) }.map { (_, group) ->
        val nonEpisodes = group.filter { hit ->
            val channel = hit.channel
            if (!SearchViewModel.EPISODE_PATTERN.containsMatchIn(channel.title)) {
                val relationId = channel.relationId
                relationId == null || !SearchViewModel.EPISODE_PATTERN.containsMatchIn(relationId)
            } else {
                false
            }
        }
        if (nonEpisodes.isNotEmpty()) {
            // A non-episode entry, meaning neither its title nor its relationId carries an S..E
            // marker, represents the show ahead of any episode.
            nonEpisodes.maxByOrNull { it.score } ?: nonEpisodes.first()
        } else {
            val best = group.maxByOrNull { it.score } ?: group.first()
            val channel = best.channel
            // With only episodes, the best one stands for the show with its marker cut off, e.g.
            // "Dark S01E02 Pilot" becomes "Dark"; a title that would become blank is kept whole.
            var title = SearchViewModel.EPISODE_SUFFIX.replace(channel.title, "").trim()
            if (title.isBlank()) {
                title = channel.title
            }
            best.copy(channel = channel.copy(title = title))
        }
    }

    val results = (merged + others).sortedWith { first, second -> second.score.compareTo(first.score) }
    val categoryList = categories.sorted()

    Log.d(
        "SearchPipeline",
        "Post-processing: " + (System.currentTimeMillis() - postStart) + "ms (" + filtered.size +
            " channels -> " + results.size + " results)"
    )
    val totalMs = System.currentTimeMillis() - startTime
    // The total covers fetch, filtering and post-processing, and is also sent as the durationMs of
    // the final result.
    SentryLogcatAdapter.w("PERF", "SEARCH TOTAL: " + totalMs + "ms for query '" + query + "' \u2192 " + results.size + " results")
    Log.d("SearchPipeline", "Total search: " + totalMs + "ms for query '" + query + "'")

    emit(SearchResults(query, filter, results, categoryList, playlists, false, totalMs))
}

// Key under which the episodes of one show are grouped
private fun seriesKey(channel: Channel): String {
    val relationId = channel.relationId
    if (relationId != null && !relationId.isBlank()) {
        if (relationId.toIntOrNull() != null) {
            return "relation:" + relationId
        }
        val base = SearchViewModel.RELATION_EPISODE_SUFFIX.replace(relationId, "").trim()
        if (!base.isBlank()) {
            return "relation:" + base.lowercase(Locale.ROOT)
        }
    }
    val title = SearchViewModel.EPISODE_SUFFIX.replace(channel.title, "").trim()
    return "title:" + SearchViewModel.YEAR_SUFFIX.replace(title, "").trim().lowercase(Locale.ROOT)
}
