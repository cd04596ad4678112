/*
 * Wraps a single channel as an ActionSource with data-class value equality.
 */
package app.channels3

import com.evvatra.brariren.data.database.model.Channel

data class UnseenSpec(val channel: Channel) : ActionSource
