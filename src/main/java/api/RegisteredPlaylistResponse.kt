/*
 * Describes one playlist listed in a registration response, with its server id; nullable fields,
 * including both timestamps, default to null when omitted.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
 data class RegisteredPlaylistResponse(
    val id: String,
    val playlistUrl: String,
    val playlistName: String,
    val channelCount: Int? = null,
    val format: String? = null,
    val epgUrl: String? = null,
    val registeredAt: String? = null,
    val updatedAt: String? = null
)
