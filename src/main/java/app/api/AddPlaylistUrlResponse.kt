/*
 * Serializable reply holding an id and whether the entry was new.
 */
package app.api

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylistUrlResponse(
    val id: String,
    val isNew: Boolean
)
