/*
 * One category row: its channels, total count, content type, and an id of playlist URL plus name.
 */
package app.adult

import com.evvatra.brariren.data.database.model.Channel

data class AdultCategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val channelCount: Int,
    val channels: List<Channel>,
    val contentType: ContentType
)
