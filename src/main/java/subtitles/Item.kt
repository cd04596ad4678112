/*
 * Wraps one search result item; attributes stay null when absent.
 */
package subtitles

import kotlinx.serialization.Serializable

@Serializable
data class Item(val attributes: Attributes? = null)
