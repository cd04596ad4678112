package api

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * TV Show Details DTO
 */
@Serializable
@SerialName("com.evvatra.brariren.data.api.TmdbTvDetails")
data class TmdbTvDetails(
    val id: Int,
    val name: String,
    val overview: String? = null,

    @SerialName("poster_path")
    val posterPath: String? = null,

    @SerialName("backdrop_path")
    val backdropPath: String? = null,

    @SerialName("first_air_date")
    val firstAirDate: String? = null,

    @SerialName("vote_average")
    val voteAverage: Float = 0f,

    @SerialName("vote_count")
    val voteCount: Int = 0,

    @SerialName("number_of_seasons")
    val numberOfSeasons: Int? = null,

    @SerialName("number_of_episodes")
    val numberOfEpisodes: Int? = null,

    val genres: List<String> = emptyList(),

    val tagline: String? = null
)
