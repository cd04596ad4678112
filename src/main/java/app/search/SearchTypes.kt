package app.search

import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.data.database.model.Profile

// The search view model, its pipeline and its screen name these things in other words.
typealias FilterMedia = SearchFilters
typealias MediaType = ContentType
typealias ContentType2 = ContentType
typealias SearchHit = SearchResult

val SearchFilters.mediaType: ContentType? get() = contentType
val SearchFilters.type: ContentType? get() = contentType
fun SearchFilters.copy(type: ContentType?): SearchFilters = SearchFilters(type)

val SearchResult.score: Int get() = matchScore
val SearchResult.mediaType: ContentType get() = contentType
val SearchResult.playlistUrl: String get() = channel.playlistUrl

/** One search to run: the debounced query, the media filter and the active profile. */
data class SearchRequest(val query: String, val filter: FilterMedia, val profile: Profile?)

/** What one search run emits: first a loading result, then the results. */
data class SearchResults(
    val query: String,
    val filter: FilterMedia,
    val results: List<SearchResult>,
    val categories: List<String>,
    val playlists: List<Playlist>,
    val isLoading: Boolean,
    val durationMs: Long,
) {
    constructor(query: String, filter: FilterMedia, playlists: List<Playlist>, isLoading: Boolean) :
        this(query, filter, emptyList(), emptyList(), playlists, isLoading, 0L)
}

/** The search screen's state. */
data class SearchUiState(
    val query: String,
    val filters: FilterMedia,
    val results: List<SearchResult>,
    val selectedKeys: Set<String>,
    val categories: List<String>,
    val playlists: List<Playlist>,
    val isSearching: Boolean,
    val searchTimeMs: Long,
)
