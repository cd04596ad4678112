/*
 * Subclasses give each message the time it stays shown.
 */
package app.paywall

import kotlin.time.Duration

/**
 * A message for the app's message bus ([app.player2.PlayerController]); it shows for [duration].
 */
abstract class ChannelItem2 {
    abstract fun duration(): Duration
}
