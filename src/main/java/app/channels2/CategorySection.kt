/*
 * Groups one category's channels with its id, playlist URL, names, optional tag and channel count.
 */
package app.channels2

import com.evvatra.brariren.data.database.model.Channel

data class CategorySection(
    val id: String,
    val playlistUrl: String,
    val categoryName: String,
    val displayName: String,
    val categoryTag: String?,
    val channelCount: Int,
    val channels: List<Channel>,
)
