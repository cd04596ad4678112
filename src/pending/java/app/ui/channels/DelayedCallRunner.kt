/*
 * Runs as a suspending block that picks a branch by kind, pauses the coroutine for 100, 150, 200
 * or 300 ms, and then calls either l6.q_2.B or n1.r_2.b with the target. Kinds 1 and 13 to 17 use
 * n1.r_2.b. Every other kind, including any unlisted value, uses l6.q_2.B. Because delay is
 * cancellable, cancelling the coroutine during the wait ends it with no call made.
 */
package app.ui.channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Each kind waits its own delay, then hands the target to one of two calls, some of them guarded.
class DelayedCallRunner(private val target: n1.r_2, private val kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            // Kinds 0, 5, 11 and unlisted kinds share the 100 ms wait. Of these, only kind 0
            // swallows an Exception from the call.
            0 -> {
                delay(100L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            // Kind 1 is the only n1.r_2.b branch that waits 300 ms. Kinds 13, 14, 15 and 17 wait
            // 200 ms and kind 16 waits 150 ms, and every one of them swallows exceptions.
            1 -> {
                delay(300L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            // There is no try here, so an exception from l6.q_2.B propagates out of invoke. The
            // same holds for kinds 5, 7, 9, 10, 11 and the else branch.
            2 -> {
                delay(300L)
                l6.q_2.B(target)
            }
            3 -> {
                delay(300L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            4 -> {
                delay(300L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            5 -> {
                delay(100L)
                l6.q_2.B(target)
            }
            // Kinds 6 and 8 behave identically: a 200 ms wait, then a guarded l6.q_2.B.
            6 -> {
                delay(200L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            7 -> {
                delay(300L)
                l6.q_2.B(target)
            }
            8 -> {
                delay(200L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            // This is the only l6.q_2.B branch with a 150 ms wait, and it is unguarded.
            9 -> {
                delay(150L)
                l6.q_2.B(target)
            }
            10 -> {
                delay(300L)
                l6.q_2.B(target)
            }
            11 -> {
                delay(100L)
                l6.q_2.B(target)
            }
            12 -> {
                delay(300L)
                try {
                    l6.q_2.B(target)
                } catch (_: Exception) {
                }
            }
            13 -> {
                delay(200L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            14 -> {
                delay(200L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            15 -> {
                delay(200L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            16 -> {
                delay(150L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            17 -> {
                delay(200L)
                try {
                    n1.r_2.b(target)
                } catch (_: Exception) {
                }
            }
            else -> {
                // Reached for any kind outside 0 to 17, negative values included. It matches kinds
                // 5 and 11: 100 ms, then an unguarded l6.q_2.B.
                delay(100L)
                l6.q_2.B(target)
            }
        }
    }
}
