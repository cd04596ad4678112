/*
 * Serializable reply holding an entry id and an isNew flag, both required.
 */
package api

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistUrlResponse(
    val id: String,
    val isNew: Boolean,
)
