/*
 * Enumerates what an adult section holds and aliases Channel for its items.
 */
package adult

import com.evvatra.brariren.data.database.model.Channel

/** What an adult section holds, from its playlist's Xtream type. */
enum class ContentType2 { VOD, SERIES, LIVE }

typealias ChannelItem2 = Channel
