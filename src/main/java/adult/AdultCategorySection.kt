/*
 * Holds one adult category of one playlist with its fetched channels and content type.
 */
package adult

data class AdultCategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val channelCount: Int,
    val channels: List<ChannelItem2>,
    val contentType: ContentType2
)
