/*
 * Defines the mini preview's display states as PlayerState subclasses and its one event type.
 * IdleState is a singleton whose string form is "Idle".
 */
package app.livetv.ui

/**
 * What the mini preview shows: nothing ([IdleState]), the player full screen ([FullState]), the
 * player shrinking from full screen to the corner ([ShrinkingState]) or in the corner box
 * ([MiniState]).
 */
abstract class PlayerState

object IdleState : PlayerState() {
    override fun toString() = "Idle"
}

/** Events of the mini preview; [Pip] is sent when the corner box is opened full screen. */
enum class PlayerEvent { Pip }
