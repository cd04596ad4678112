/*
 * Serializable page of search results with its page number and total page and result counts; all
 * four fields are required.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class TmdbSearchResponse(
    val page: Int,
    val results: List<TmdbResult>,
    val totalPages: Int,
    val totalResults: Int,
)
