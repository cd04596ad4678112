/*
 * One playlist's category name paired with an optional content type.
 */
package app.data.query

data class StreamCategoryRow(
    val playlistUrl: String,
    val category: String,
    val contentType: String?,
)
