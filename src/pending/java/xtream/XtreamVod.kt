package xtream

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when the source omits any key.
 */
@Serializable
data class XtreamVod(
    val added: String? = null,
    val categoryId: Int? = null,
    val containerExtension: String? = null,
    val customSid: String? = null,
    val directSource: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val rating: String? = null,
    val rating5based: Float? = null,
    val streamIcon: String? = null,
    val streamId: Int? = null,
    val streamType: String? = null,
    val year: String? = null
) : XtreamItem
