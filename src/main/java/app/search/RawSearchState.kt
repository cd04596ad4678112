/*
 * Carries a search's query, filters, results, categories, playlists, in-progress flag and elapsed
 * time.
 */
package app.search

import com.evvatra.brariren.data.database.model.Playlist

internal data class RawSearchState(
    val query: String,
    val filters: SearchFilters,
    val results: List<SearchResult>,
    val categories: List<String>,
    val playlists: List<Playlist>,
    val isSearching: Boolean,
    val searchDurationMs: Long
) {
    /**
     * Starts with no results or categories and an elapsed time of 0 ms, keeping the given
     * playlists and flag.
     */
    constructor(
        query: String,
        filters: SearchFilters,
        playlists: List<Playlist>,
        isSearching: Boolean
    ) : this(query, filters, emptyList(), emptyList(), playlists, isSearching, 0L)
}
