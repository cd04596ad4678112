package app.api

import kotlinx.serialization.Serializable

/**
 * Both fields default to empty, so either may be absent in input.
 */
@Serializable
data class TmdbContentRating(
    val country: String = "",
    val rating: String = "",
)
