package app.api

import kotlinx.serialization.Serializable

/** One release of a movie in a country; only its certification (age rating) is read. */
@Serializable
data class TmdbReleaseDate(
    val certification: String = "",
)
