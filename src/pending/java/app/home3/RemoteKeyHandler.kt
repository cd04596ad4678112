/*
 * Turns remote key events into focus moves. A Back press (kind 0) or a center-button release (any
 * other kind) looks up the RemoteKey entry whose name equals the stored string and asks that
 * entry's FocusRequester for focus. If no entry matches, focus moves left instead. While the
 * shared player flag is true, both modes leave the event unconsumed. The handler is used as a
 * plain (KeyEvent) -> Boolean, where true means the event is consumed.
 */
package app.home3

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type

// Remote key handling: sends focus back to the requester of the entry named by
// [cachedIsLoading], or moves focus left when there is none. [kind] selects the key.
class RemoteKeyHandler(
    private val remoteFocus: Map<RemoteKey, FocusRequester>,
    private val navigator: FocusManager,
    private val cachedPlayer: MutableState<Boolean>,
    private val cachedIsLoading: String,
    private val kind: Int
) : (KeyEvent) -> Boolean {

    override fun invoke(keyEvent: KeyEvent): Boolean {
        val nativeEvent = keyEvent.nativeKeyEvent
        // Wraps the platform key code in a Compose Key, so the comparisons below use the native
        // code.
        val mapped = Key(nativeEvent.keyCode)
        when (kind) {
            0 -> {
                if (mapped == Key.Back) {
                    if (cachedPlayer.value) {
                        return false
                    }
                    // Back is acted on only when the event is not a KeyDown, such as on release.
                    // The KeyDown itself is still consumed further down, so neither half of the
                    // press travels on.
                    if (keyEvent.type != KeyEventType.KeyDown) {
                        // Matching is by exact, case-sensitive enum name. A string that names no
                        // entry skips straight to moving focus left.
                        val next = RemoteKey.entries.firstOrNull { it.name == cachedIsLoading }
                        if (next != null) {
                            try {
                                val focusRequester = remoteFocus[next]
                                if (focusRequester != null) {
                                    try {
                                        focusRequester.requestFocus()
                                    } catch (e: IllegalStateException) {
                                        // ignore
                                    }
                                }
                                // A matching entry that has no requester in the map, or whose
                                // requester throws IllegalStateException, still consumes the event
                                // without moving focus.
                                return true
                            } catch (e: Exception) {
                                // fall through to moving focus
                            }
                        }
                        navigator.moveFocus(FocusDirection.Left)
                        return true
                    }
                    return true
                }
                return false
            }
            else -> {
                if (mapped == Key.DirectionCenter && keyEvent.type == KeyEventType.KeyUp) {
                    if (!cachedPlayer.value) {
                        val next = RemoteKey.entries.firstOrNull { it.name == cachedIsLoading }
                        if (next != null) {
                            try {
                                val focusRequester = remoteFocus[next]
                                if (focusRequester != null) {
                                    try {
                                        focusRequester.requestFocus()
                                    } catch (e: IllegalStateException) {
                                        // ignore
                                    }
                                }
                                return true
                            } catch (e: Exception) {
                                // fall through to moving focus
                            }
                        }
                        navigator.moveFocus(FocusDirection.Left)
                        // Reads the flag again. It was false when this branch was entered, so the
                        // result is false unless the state changed in the meantime.
                        return cachedPlayer.value
                    }
                }
                // Any other key, a center KeyDown, or a true player flag leaves the event
                // unconsumed.
                return false
            }
        }
    }
}
