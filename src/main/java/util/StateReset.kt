/*
 * Writing false through MutableState notifies Compose readers, so anything reading state
 * recomposes.
 */
package util

import androidx.compose.runtime.MutableState

/** Ends a running flag (a check in progress): [state] reads false again. */
fun resetState(state: MutableState<Boolean>) {
    state.value = false
}
