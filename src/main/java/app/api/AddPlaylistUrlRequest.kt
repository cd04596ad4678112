/*
 * Serializable request body carrying a playlist link, name, format and optional metadata.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistUrlRequest(
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    val metadata: Map<String, String>? = null
)
