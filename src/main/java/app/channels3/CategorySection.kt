/*
 * Holds one playlist category: its names, optional tag, channel count and channels.
 */
package app.channels3

data class CategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val categoryTag: String?,
    val channelCount: Int,
    val channels: List<Any>
)
