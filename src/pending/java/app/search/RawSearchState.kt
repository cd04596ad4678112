package app.search

internal data class RawSearchState(
    val query: String,
    val filters: SearchFilters,
    val results: List<SearchResult>,
    val categories: List<FilteredCategory>,
    val playlists: List<Pair<Playlist, Int>>,
    val isSearching: Boolean,
    val searchDurationMs: Long
) {
    constructor(
        query: String,
        filters: SearchFilters,
        playlists: List<Pair<Playlist, Int>>,
        isSearching: Boolean
    ) : this(query, filters, emptyList(), emptyList(), playlists, isSearching, 0L)
}
