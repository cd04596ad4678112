/*
 * Serializable stored playlist record; epgUrl and metadata default to null when absent.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class PlaylistUrlInfo(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    val epgUrl: String? = null,
    val addedAt: String,
    val metadata: Map<String, String>? = null
)
