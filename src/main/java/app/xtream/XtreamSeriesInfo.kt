/*
 * Groups a series' required info with seasons and episodes kept as untyped JsonElement trees.
 */
package app.xtream

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class XtreamSeriesInfo(
    val seasons: List<JsonElement>? = null,
    val info: XtreamSeriesDetail,
    val episodes: Map<String, JsonElement>? = null,
)
