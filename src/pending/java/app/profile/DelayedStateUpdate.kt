/*
 * Runs as a coroutine body that drives a Boolean state. When enabled is false it sets the state to
 * false at once; otherwise it waits and then sets it to true, after 150 ms for variant 0 and 200
 * ms for any other variant.
 */
package app.profile

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import w0.z0_2

class DelayedStateUpdate(
    @JvmField val enabled: Boolean,
    @JvmField val state: z0_2,
    @JvmField val variant: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        when (variant) {
            0 -> {
                if (!enabled) {
                    state.setValue(false)
                } else {
                    // delay is cancellable, so cancelling the coroutine during the wait means the
                    // state is never set to true.
                    delay(150L)
                    state.setValue(true)
                }
            }
            1 -> {
                if (!enabled) {
                    state.setValue(false)
                } else {
                    delay(200L)
                    state.setValue(true)
                }
            }
            else -> {
                if (!enabled) {
                    state.setValue(false)
                } else {
                    delay(200L)
                    state.setValue(true)
                }
            }
        }
    }
}
