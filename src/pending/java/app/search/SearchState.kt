package app.search

data class SearchState(
    val query: String,
    val filters: SearchFilters,
    val results: List<SearchResult>,
    val groupedResults: Map<ContentType2, List<SearchResult>>,
    val categories: List<FilteredCategory>,
    val playlists: List<Pair<Playlist, Int>>,
    val isSearching: Boolean,
    val searchDurationMs: Long
)
