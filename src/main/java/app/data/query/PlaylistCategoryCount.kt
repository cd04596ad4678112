/*
 * Count of rows for one category within one playlist URL.
 */
package app.data.query

data class PlaylistCategoryCount(
    val playlistUrl: String,
    val category: String,
    val count: Int,
)
