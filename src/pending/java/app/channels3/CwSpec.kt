/*
 * Pairs a channel with a playback position as a value-equal ActionSource.
 */
package app.channels3

import com.evvatra.brariren.data.database.model.Channel

data class CwSpec(val channel: Channel, val position: Long) : ActionSource
