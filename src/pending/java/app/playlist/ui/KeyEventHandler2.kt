/*
 * Handles key events as a function that returns whether the event was consumed. The two public
 * constructors differ only in parameter order, and that order picks the behaviour: sessions first
 * builds the close-key handler (kind 0), sessions last builds the select-key handler (kind 1).
 * Both resolve targetName to a SettingsSection and close that section's ViewModelJob, ignoring
 * IllegalStateException from close. They differ in when host.push(3) is called instead of, or
 * before, closing.
 */
package app.playlist.ui

import app.slots.SettableValue
import app.util.AppUtilsKt
import app.util.KeyCodeSets
import app.util.KeyEventWrapper
import screen.ScreenState
import screen.ScreenStateImpl
import screen.ViewModelJob

class KeyEventHandler2 private constructor(
    private val kind: Int,
    private val host: ScreenState,
    private val enabledState: SettableValue<Boolean>,
    private val targetName: String,
    private val sessions: Map<SettingsSection, ViewModelJob>
) : (KeyEventWrapper) -> Boolean {
    /**
     * Sessions as the first argument selects kind 0, the close-key branch of invoke.
     */
    constructor(
        sessions: Map<SettingsSection, ViewModelJob>,
        host: ScreenState,
        enabledState: SettableValue<Boolean>,
        targetName: String
    ) : this(0, host, enabledState, targetName, sessions)

    /**
     * Sessions as the last argument selects kind 1, the select-key branch of invoke.
     */
    constructor(
        host: ScreenState,
        enabledState: SettableValue<Boolean>,
        targetName: String,
        sessions: Map<SettingsSection, ViewModelJob>
    ) : this(1, host, enabledState, targetName, sessions)

    override fun invoke(evt: KeyEventWrapper): Boolean = if (kind != 0) {
        val event = evt.keyEvent
        val keyCode = r0.a_2.keyCodeToKey(event.keyCode)
        if (!KeyCodeSets.contains(keyCode, KeyCodeSets.SELECT_KEYS)) {
            false
        } else {
            val action = AppUtilsKt.getKeyActionKind(event)
            // Only action kind 2 while enabledState is false goes on; every other combination
            // leaves the event unconsumed.
            if (action != 2 || enabledState.value) {
                false
            } else {
                val handled = (host as ScreenStateImpl).push(3)
                // The session is closed only when push(3) returns false or enabledState is true
                // after the push; otherwise the push alone handles the key. Either way the event
                // counts as consumed.
                if (!handled || enabledState.value) {
                    val target = findTarget()
                    if (target != null) {
                        sessions[target]?.let { session ->
                            try {
                                ViewModelJob.close(session)
                            } catch (_: IllegalStateException) {
                            }
                        }
                    }
                }
                true
            }
        }
    } else {
        val event = evt.keyEvent
        val keyCode = r0.a_2.keyCodeToKey(event.keyCode)
        if (!KeyCodeSets.contains(keyCode, KeyCodeSets.CLOSE_KEYS)) {
            false
        } else {
            // While enabledState is true, close keys are not consumed here.
            if (enabledState.value) {
                false
            } else {
                val action = AppUtilsKt.getKeyActionKind(event)
                // Action kind 2 is consumed without closing anything, the reverse of the select
                // branch, where only kind 2 acts.
                if (action == 2) {
                    true
                } else {
                    // Any exception other than the IllegalStateException from close falls back to
                    // push(3), so a close key that reaches this point is consumed.
                    try {
                        val target = findTarget()
                        if (target != null) {
                            val session = sessions[target]
                            if (session != null) {
                                try {
                                    ViewModelJob.close(session)
                                } catch (_: IllegalStateException) {
                                }
                            }
                            // A matched section counts as handled even when the map has no session
                            // for it.
                            true
                        } else {
                            (host as ScreenStateImpl).push(3)
                            true
                        }
                    } catch (_: Exception) {
                        (host as ScreenStateImpl).push(3)
                        true
                    }
                }
            }
        }
    }

    private fun findTarget(): SettingsSection? {
        // Matches the enum constant's name exactly; an unknown name yields null.
        return SettingsSection.entries.firstOrNull { it.name == targetName }
    }
}
