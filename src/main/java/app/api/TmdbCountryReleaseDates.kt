/*
 * TMDB release dates for one country; missing fields decode to an empty code and an empty list.
 */
package app.api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TmdbCountryReleaseDates(
    @SerialName("iso_3166_1") val country: String = "",
    @SerialName("release_dates") val releaseDates: List<TmdbReleaseDate> = emptyList()
)
