/*
 * Drives a boolean visibility state from a suspending function object: when disabled it hides the
 * content at once, otherwise it waits and then shows it. Case 1 waits 150 ms, and case 0 and every
 * other index wait 200 ms.
 */
package app.home

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedVisibilityCoroutine(
    val enabled: Boolean,
    val visibleState: MutableState<Boolean>,
    val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    /**
     * If the coroutine is cancelled during the delay, the assignment after the delay never runs,
     * so visibleState keeps its previous value.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                if (!enabled) {
                    visibleState.value = false
                } else {
                    delay(200L)
                    visibleState.value = true
                }
            }

            1 -> {
                if (!enabled) {
                    visibleState.value = false
                } else {
                    delay(150L)
                    visibleState.value = true
                }
            }
            else -> {
                if (!enabled) {
                    visibleState.value = false
                } else {
                    delay(200L)
                    visibleState.value = true
                }
            }
        }
    }
}
