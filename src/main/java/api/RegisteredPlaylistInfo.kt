package api

import kotlinx.serialization.Serializable

/**
 * Information about a registered playlist.
 */
@Serializable
 data class RegisteredPlaylistInfo(
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val metadata: Map<String, String>? = null
)
