/*
 * Serializable playlist entry of a registration reply; id, playlistUrl and playlistName are
 * required, and the timestamps stay as unparsed strings.
 */
package app.api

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
    val updatedAt: String? = null,
)
