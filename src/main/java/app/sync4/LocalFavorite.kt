/*
 * Immutable value tying an item key and kind to a profile, playlist URL and stores count.
 */
package app.sync4

data class LocalFavorite(
    val profileId: Int,
    val playlistUrl: String,
    val kind: String,
    val itemKey: String,
    val stores: Int
)
