/*
 * Wraps a serializable map of episodes by string key, empty when absent.
 */
package xtream

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.evvatra.brariren.data.parser.xtream.XtreamChannelInfo")
data class XtreamChannelInfo(
    val episodes: Map<String, Episode2> = emptyMap(),
)
