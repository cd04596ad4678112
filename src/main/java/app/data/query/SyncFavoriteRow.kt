/*
 * Favourite entry for a profile and playlist, with its kind and optional relation id.
 */
package app.data.query

data class SyncFavoriteRow(
    val profileId: Int,
    val playlistUrl: String,
    val kind: String,
    val relationId: String?,
)
