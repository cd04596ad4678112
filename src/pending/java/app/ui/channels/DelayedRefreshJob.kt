/*
 * Runs as a coroutine body that moves a list toward an index, waits 200 ms, and then calls into a
 * focus target, dropping any Exception from that call. The variant depends only on which public
 * constructor built the object: the one that takes targetIndex first sets type 0, and the one that
 * takes listState first sets type 1.
 */
package app.ui.channels

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Moves [listState] to an index derived from [targetIndex], waits 200 ms and then
 * calls into [focusRequester]; exceptions from that last call are ignored.
 */
class DelayedRefreshJob private constructor(
    val type: Int,
    val listState: c0.d0_2,
    val targetIndex: Int,
    val focusRequester: n1.r_2
) : suspend (CoroutineScope) -> Unit {

    constructor(targetIndex: Int, listState: c0.d0_2, focusRequester: n1.r_2) :
        this(0, listState, targetIndex, focusRequester)

    constructor(listState: c0.d0_2, targetIndex: Int, focusRequester: n1.r_2) :
        this(1, listState, targetIndex, focusRequester)

    override suspend fun invoke(scope: CoroutineScope) {
        when (type) {
            0 -> {
                // Only a positive target moves the list, to the entry just before it. Example:
                // targetIndex 5 goes to 4; 0 or a negative value leaves the list where it is.
                if (targetIndex > 0) {
                    val previousIndex = targetIndex - 1
                    val clampedIndex = if (previousIndex >= 0) previousIndex else 0
                    c0.d0_2.f(listState, clampedIndex)
                }
                // delay can be cancelled, so cancelling the scope during the wait stops the job
                // before the focus call.
                delay(200L)
                try {
                    l6.q_2.B(focusRequester)
                } catch (e: Exception) {
                    // ignored
                }
            }
            else -> {
                // Negative targets are raised to 0. Example: -2 becomes 0, and 3 stays 3.
                val clampedIndex = if (targetIndex < 0) 0 else targetIndex
                listState.k(clampedIndex, 0)
                delay(200L)
                try {
                    n1.r_2.b(focusRequester)
                } catch (e: Exception) {
                    // ignored
                }
            }
        }
    }
}
