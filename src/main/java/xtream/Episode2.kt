/*
 * Holds one serializable episode with four nullable fields that have no defaults.
 */
package xtream

import kotlinx.serialization.Serializable

@Serializable
data class Episode2(
    val containerExtension: String?,
    val episodeNum: String?,
    val id: String?,
    val title: String?
) {
    /**
     * The printed text names the class Episode, not Episode2.
     */
    override fun toString(): String =
        "Episode(containerExtension=$containerExtension, episodeNum=$episodeNum, id=$id, title=$title)"
}
