/*
 * Identifies a category by playlist URL, provider key and content type.
 */
package app.media2

data class StreamCategory(
    val playlistUrl: String,
    val providerKey: String,
    val category: String,
    val contentType: String,
)
