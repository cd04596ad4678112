/*
 * Runs one search request end to end and emits two states, first a loading state and then the
 * final result. The repository is queried with the type filter and the selected filter list, and
 * adult categories are dropped when the profile asks for it. Each remaining channel then gets a
 * heuristic content type and a relevance score. Results are filtered by type, or capped per type,
 * and show entries are collapsed into one entry per series. The class holds no state between
 * calls, so each run call redoes the whole search.
 */
package app.search

import android.util.Log
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.FlowCollector
import app.repository.channel.ChannelRepositoryImpl
import app.util.isLive
import app.util.isMovie
import app.util.isSeries

/**
 * Runs a channel search, scores, filters and groups the results, and emits
 * a loading state followed by the final state.
 */
internal class SearchPipelineLambda(
    private val query: String,
    private val filters: SearchFilters,
    private val playlists: List<Playlist>,
    private val profile: Profile?,
    private val viewModel: SearchViewModel
) {
    suspend fun run(collector: FlowCollector<RawSearchState>) {
        // The loading state goes out before the repository call, so collectors see the query and
        // filters while the search is still running.
        collector.emit(
            RawSearchState(
                query = query,
                filters = filters,
                channels = playlists,
                isLoading = true
            )
        )

        // This start time covers the repository call too, so the total logged at the end includes
        // the database time as well as the post-processing time.
        val timerStart = System.currentTimeMillis()
        // The adult categories of every playlist are merged into one set, and only when the
        // profile asks for adult filtering; otherwise the set stays empty.
        val adultCategories = mutableSetOf<String>()
        if (profile?.filterAdultContent == true) {
            playlists.forEach { playlist -> adultCategories.addAll(playlist.adultCategories) }
        }
        
        // Each type filter also admits "UNKNOWN", so channels the repository cannot classify still
        // come back and are typed by the heuristic below; any other value, including null, means
        // no type restriction.
        val typesFilter = when(filters.contentType) {
            ContentType.MOVIE -> listOf("MOVIE", "UNKNOWN")
            ContentType.SHOW -> listOf("SERIES", "UNKNOWN")
            ContentType.LIVE -> listOf("LIVE", "UNKNOWN")
            else -> null
        }
        
        // At most 300 channels are fetched, so every later cap and grouping works on that bounded
        // list.
        val initialResults = (viewModel.channelRepository as ChannelRepositoryImpl).searchChannels(
            query = query,
            limit = 300,
            filterList = viewModel.filterState.selected.value,
            types = typesFilter
        )
        
        // Filter adult content if needed
        val filteredChannels = initialResults.filter { channel ->
            if (profile?.filterAdultContent != true) return@filter true
            // A channel is dropped when its category is in a playlist's adult set or contains one
            // of the keywords below, compared in lower case.
            val category = channel.category
            if (!profile.filterAdultContent) return@filter true
            
            if (adultCategories.contains(category)) return@filter false
            
            val lowerCat = category.lowercase()
            if (lowerCat.contains("adult") || 
                lowerCat.contains("xxx") ||
                lowerCat.contains("18+") ||
                lowerCat.contains("+18") ||
                lowerCat.contains("porn") ||
                lowerCat.contains("erotic") ||
                lowerCat == "adults") return@filter false
            
            return@filter true
        }

        // Post-process: convert to SearchResult with scoring and categories
        val postStart = System.currentTimeMillis()
        
        // Extract unique categories
        val categories = mutableSetOf<String>()
        
        // Categories are gathered before type filtering and capping, so the emitted category list
        // can name categories with no entry in the final results.
        var results = filteredChannels.map { channel ->
            // Extract categories
            if (channel.category.isNotBlank()) {
                categories.add(channel.category)
            }
        
            // Fallback content type detection (heuristic)
            val contentType = when {
                // The channel's own type checks are tried first; the title and category keywords
                // are a fallback only when none of them match.
                channel.isSeries() -> ContentType.SHOW
                channel.isMovie() -> ContentType.MOVIE
                channel.isLive() -> ContentType.LIVE
                else -> {
                    val categoryLower = channel.category.lowercase()
                    val titleLower = channel.title.lowercase()
                    // Show keywords are tested before movie keywords, so a category containing
                    // both "series" and "film" is typed SHOW; anything matching neither is treated
                    // as LIVE.
                    if (SearchViewModel.seasonEpisodeRegex.matches(titleLower) ||
                        categoryLower.contains("series") ||
                        categoryLower.contains("show") ||
                        categoryLower.contains("dizi") ||
                        categoryLower.contains("diziler") ||
                        categoryLower.contains("tv shows") ||
                        categoryLower.contains("episode") ||
                        categoryLower.contains("b\u00f6l\u00fcm") ||
                        categoryLower.contains("bolum")) {
                        ContentType.SHOW
                    } else if (categoryLower.contains("movie") ||
                        categoryLower.contains("film") ||
                        categoryLower.contains("cinema")) {
                        ContentType.MOVIE
                    } else {
                        ContentType.LIVE
                    }
                }
            }
            
            // Calculate match score with relevance algorithm
            val actualScore = if (query.isNotBlank()) {
                // Scoring uses the clean title when there is one, while grouping further down
                // works on the raw title.
                val queryLower = query.lowercase()
                val titleLower = (channel.cleanTitle ?: channel.title).lowercase()
                val categoryLower = channel.category.lowercase()
                
                // Base score: position-based matching
                val baseScore = when {
                    // Only the strongest title match counts: a query "news" against title "news
                    // 24" gives 500, and a category "news" adds 50, for 550 in total.
                    titleLower == queryLower -> 1000
                    titleLower.startsWith(queryLower) -> 500
                    titleLower.contains(queryLower) -> 300
                    else -> 0
                }
                
                // Category match bonus: query matches category
                val categoryBonus = if (categoryLower.contains(queryLower)) 50 else 0
                
                // Season/Episode matching bonus
                val seasonEpisodeBonus = if (SearchViewModel.seasonEpisodeRegex.matches(queryLower)) {
                    val queryMatch = SearchViewModel.seasonEpisodeCaptureRegex.find(queryLower)
                    val titleMatch = SearchViewModel.seasonEpisodeCaptureRegex.find(titleLower)
                    if (queryMatch != null && titleMatch != null) {
                        val (querySeason, queryEpisode) = queryMatch.destructured
                        val (titleSeason, titleEpisode) = titleMatch.destructured
                        if (querySeason == titleSeason && queryEpisode == titleEpisode) {
                            500 // Exact season/episode match
                        } else 0
                    } else 0
                } else 0
                
                baseScore + categoryBonus + seasonEpisodeBonus
            } else {
                // With a blank query every score is 0, and because the descending sort is stable
                // the repository order is kept.
                0
            }
            
            SearchResult(
                channel = channel,
                matchScore = actualScore,
                contentType = contentType
            )
        }
        
        // Sort results by score (highest first) for better relevance
        results = results.sortedByDescending { it.matchScore }
        
        val contentTypeFilter = filters.contentType
        results = if (contentTypeFilter != null) {
            // When a type is chosen, only results whose heuristic type equals it are kept.
            results.filter { it.contentType == contentTypeFilter }
        } else {
            // Without a type filter, keep the top 40 of each type and sort them together
            val buckets = results.groupBy { it.contentType }
            // For example 100 live, 10 show and 60 movie results become 40 + 10 + 40 = 90 entries,
            // which are then re-sorted together by score.
            val movies = buckets[ContentType.MOVIE] ?: emptyList()
            val series = buckets[ContentType.SHOW] ?: emptyList()
            val live = buckets[ContentType.LIVE] ?: emptyList()
            (live.take(40) + (series.take(40) + movies.take(40))).sortedByDescending { it.matchScore }
        }
        
        // Group and merge seasons
        val seasonGroups = mutableMapOf<String, MutableList<SearchResult>>()
        // Despite its name, this list collects only SHOW results; these are the ones grouped into
        // series below.
        val vodItems = mutableListOf<SearchResult>()
        val otherResults = mutableListOf<SearchResult>() // Everything that is not a show

        results.forEach { result ->
            // Separate by content type used for UI
            if (result.contentType == ContentType.SHOW) {
                vodItems.add(result)
            } else {
                otherResults.add(result)
            }
        }

        vodItems.forEach { result ->
            val ch = result.channel
            val relationId = ch.relationId
            
            // Determine Group Key (Relation ID or Clean Title)
            val relationKey = if (!relationId.isNullOrBlank()) {
                // A numeric relation id is used as is; any other id is cleaned first, and if
                // nothing is left after cleaning, the title key is used instead.
                if (relationId.toIntOrNull() != null) {
                    "relation:$relationId"
                } else {
                    val cleanedRelation = relationId
                        .replace(SearchViewModel.relationCleanupRegex, "")
                        .trim()
                    if (cleanedRelation.isNotBlank()) "relation:${cleanedRelation.lowercase()}" else null
                }
            } else null

            // Without a usable relation id, episode and year suffixes are removed, so episodes of
            // the same show share one "title:" key.
            val groupKey = relationKey ?: run {
                // Fallback to title normalization if relation_id is missing/invalid
                val baseTitle = ch.title
                    .replace(SearchViewModel.episodeSuffixRegex, "")
                    .trim()
                val normalized = baseTitle
                    .replace(SearchViewModel.yearSuffixRegex, "")
                    .trim()
                    .lowercase()
                "title:$normalized"
            }

            // The map keeps insertion order, but the final sort decides the order shown.
            seasonGroups.getOrPut(groupKey) { mutableListOf() }.add(result)
        }

        // Process groups to create "Series" entries
        val mergedGroups = seasonGroups.values.map { group ->
            // Find representative item - prefer Series over Episodes
            val nonEpisodes = group.filter { 
                // An item counts as an episode if its title or relation id has a season/episode pattern
                val title = it.channel.title
                // An item counts as an episode when its raw title or relation id fully matches the
                // season/episode pattern; non-episodes are preferred as the group's
                // representative.
                !SearchViewModel.seasonEpisodeRegex.matches(title) &&
                !(it.channel.relationId?.let { id -> SearchViewModel.seasonEpisodeRegex.matches(id) } ?: false)
            }
            
            // If we have non-episodes (Series/Movies), pick the best of those
            if (nonEpisodes.isNotEmpty()) {
                return@map nonEpisodes.maxByOrNull { it.matchScore } ?: nonEpisodes.first()
            }
            
            // If only episodes, pick the best match
            val best = group.maxByOrNull { it.matchScore } ?: group.first()
            
            // CLEANUP: If displaying an episode (fallback), strip the season/episode suffix from title
            // to make it look like a clean Series title
            val cleanTitle = best.channel.title
                .replace(SearchViewModel.episodeSuffixRegex, "")
                .trim()
            // If stripping the suffix leaves nothing, the original title is kept so the entry
            // never shows a blank title.
            val displayTitle = if (cleanTitle.isBlank()) best.channel.title else cleanTitle
                
            // Only the copy gets the new title; the channel objects in the group are left
            // unchanged.
            best.copy(channel = best.channel.copy(title = displayTitle))
        }

        // Merged show entries and all non-show results are ranked together, so a series can appear
        // between live or movie entries according to its best score.
        val finalResults = (mergedGroups + otherResults).sortedByDescending { it.matchScore }
        
        // Extract distinct categories
        val distinctCategories = categories.toList()
        
        // POST-PROCESSING LOG
        val postMs = System.currentTimeMillis() - postStart
        // This time covers only scoring, filtering and grouping, not the repository call.
        android.util.Log.d("SearchPipeline", "Post-processing: ${postMs}ms (${filteredChannels.size} channels -> ${finalResults.size} results)")
        
        val totalMs = System.currentTimeMillis() - timerStart
        // Sends the total time as a warning through the Sentry logcat adapter, separately from the
        // debug log on the next line.
        SentryLogcatAdapter.w("⏱️ PERF", "SEARCH TOTAL: ${totalMs}ms for query '$query' → ${finalResults.size} results")
        android.util.Log.d("SearchPipeline", "Total search: ${totalMs}ms for query '$query'")
        
        collector.emit(
            RawSearchState(
                query = query,
                filters = filters,
                results = finalResults,
                categories = distinctCategories,
                channels = playlists,
                isLoading = false,
                elapsedMs = totalMs
            )
        )
    }
}
