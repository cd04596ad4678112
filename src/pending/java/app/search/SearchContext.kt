/*
 * Bundles a query, its filters and an optional profile for one search.
 */
package app.search

import com.evvatra.brariren.data.database.model.Profile

data class SearchContext(
    val query: String,
    val filters: SearchFilters,
    val profile: Profile?
)
