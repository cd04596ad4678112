package api

import kotlinx.serialization.Serializable

/**
 * Both entrySource and metadata are optional and default to null when not set.
 */
@Serializable
data class AddPlaylistUrlRequest(
    val playlistUrl: String,
    val playlistName: String,
    val format: String,
    /** Where the URL originally came from. */
    val entrySource: String? = null,
    val metadata: Map<String, String>? = null,
)
