/*
 * Groups the optional poster link, rating and year for a result.
 */
package app.search

internal data class SearchMetadata(
    val posterUrl: String?,
    val rating: Float?,
    val year: Int?
)
