/*
 * Type aliases and extension properties give the search types second names, so code using either
 * naming reaches the same classes and fields.
 */
package app.search

import com.evvatra.brariren.data.database.model.Profile

// The search view model, its pipeline and its screen name these things in other words.
typealias FilterMedia = SearchFilters
typealias MediaType = ContentType
typealias ContentType2 = ContentType
typealias SearchHit = SearchResult
/**
 * Internal, like the RawSearchState extensions below, so these names stay inside this module.
 */
internal typealias SearchResults = RawSearchState
typealias SearchUiState = SearchState

val SearchFilters.mediaType: ContentType? get() = contentType
val SearchFilters.type: ContentType? get() = contentType
/**
 * Builds a new SearchFilters from type alone rather than copying the receiver's other values.
 */
fun SearchFilters.copy(type: ContentType?): SearchFilters = SearchFilters(type)

val SearchResult.score: Int get() = matchScore
val SearchResult.mediaType: ContentType get() = contentType
/**
 * Read from the hit's channel, not stored on SearchResult.
 */
val SearchResult.playlistUrl: String get() = channel.playlistUrl

internal val RawSearchState.filter: FilterMedia get() = filters
internal val RawSearchState.isLoading: Boolean get() = isSearching
internal val RawSearchState.durationMs: Long get() = searchDurationMs
val SearchState.searchTimeMs: Long get() = searchDurationMs

/** One search to run: the debounced query, the media filter and the active profile. */
data class SearchRequest(val query: String, val filter: FilterMedia, val profile: Profile?)
