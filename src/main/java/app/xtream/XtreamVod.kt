/*
 * Describes one video-on-demand entry decoded from JSON by kotlinx.serialization, mapping
 * snake_case keys to camelCase properties and exposing it through the XtreamItem interface.
 */
package app.xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a key missing from the JSON decodes as null
 * instead of failing; categoryId, tmdb and tmdbId are read through custom serializers rather than
 * the default ones.
 */
@Serializable
data class XtreamVod(
    val added: String? = null,
    @SerialName("category_id")
    @Serializable(with = FlexibleIntSerializer::class)
    val categoryId: Int? = null,
    @SerialName("container_extension")
    val containerExtension: String? = null,
    @SerialName("custom_sid")
    val customSid: String? = null,
    @SerialName("direct_source")
    val directSource: String? = null,
    val name: String? = null,
    val num: Int? = null,
    val rating: String? = null,
    @SerialName("rating_5based")
    val rating5based: Float? = null,
    @SerialName("stream_icon")
    val streamIcon: String? = null,
    @SerialName("stream_id")
    val streamId: Int? = null,
    @SerialName("stream_type")
    val streamType: String? = null,
    val year: String? = null,
    @Serializable(with = FlexibleStringSerializer::class)
    val tmdb: String? = null,
    @SerialName("tmdb_id")
    @Serializable(with = FlexibleStringSerializer::class)
    val tmdbId: String? = null
) : XtreamItem
