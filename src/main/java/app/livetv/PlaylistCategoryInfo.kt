/*
 * Holds a playlist's URL and title alongside an untyped category list.
 */
package app.livetv

data class PlaylistCategoryInfo(
    val playlistUrl: String,
    val playlistTitle: kotlin.String,
    val categories: ArrayList<*>,
)
