/*
 * Serializable description of one season in which every field is nullable, so missing keys decode
 * to null.
 */
package xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class XtreamSeason(
    val airDate: String? = null,
    @SerialName("episode_count")
    val episodeCount: Int? = null,
    val id: Int? = null,
    val name: String? = null,
    val overview: String? = null,

    @SerialName("season_number")
    val seasonNumber: Int? = null,
    val cover: String? = null,
    @SerialName("cover_big")
    val coverBig: String? = null,
) {
    companion object {}
}
