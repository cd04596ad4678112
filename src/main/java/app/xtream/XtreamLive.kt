/*
 * Describes one live stream entry, an XtreamItem, decoded from snake_case JSON keys with every
 * property defaulting to null.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only categoryId goes through FlexibleIntSerializer; num, streamId, tvArchive and
 * tvArchiveDuration use the default Int serializer, and the class body adds nothing to XtreamItem.
 */
@Serializable
data class XtreamLive(
    val added: String? = null,
    @SerialName("category_id")
    @Serializable(with = FlexibleIntSerializer::class)
    val categoryId: Int? = null,
    @SerialName("custom_sid")
    val customSid: String? = null,
    @SerialName("direct_source")
    val directSource: String? = null,
    @SerialName("epg_channel_id")
    val epgChannelId: String? = null,
    val name: String? = null,
    val num: Int? = null,
    @SerialName("stream_icon")
    val streamIcon: String? = null,
    @SerialName("stream_id")
    val streamId: Int? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    @SerialName("tv_archive")
    val tvArchive: Int? = null,
    @SerialName("tv_archive_duration")
    val tvArchiveDuration: Int? = null
): XtreamItem{

}
