package app.xtream

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so entries with missing keys still decode.
 */
@Serializable
data class XtreamLive(
    val added: String? = null,
    val categoryId: Int? = null,
    val customSid: String? = null,
    val directSource: String? = null,
    val epgChannelId: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val streamIcon: String? = null,
    val streamId: Int? = null,
    val streamType: String? = null,
    val tvArchive: Int? = null,
    val tvArchiveDuration: Int? = null
): XtreamItem{

}
