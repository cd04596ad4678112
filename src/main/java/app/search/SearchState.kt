package app.search

import com.evvatra.brariren.data.database.model.Playlist

data class SearchState(
    val query: String,
    val filters: SearchFilters,
    val results: List<SearchResult>,
    // The view model hands in the keys of the results the user selected.
    val groupedResults: Set<String>,
    val categories: List<String>,
    val playlists: List<Playlist>,
    val isSearching: Boolean,
    val searchDurationMs: Long
)
