/*
 * Serializable record of a stored playlist URL; epgUrl and metadata default to null, and every
 * other field must be present when decoding.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistUrlInfo(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    val epgUrl: String? = null,
    val addedAt: String,
    val metadata: Map<String, String>? = null,
)
