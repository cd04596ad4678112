/*
 * Calls jumpTo(0) on the loader only while flag is still false, then sets flag so later calls skip
 * the jump.
 */
package app.catalog

import lists.ListScrollState
import state.MutableValue

class MarkLoadedCoroutine(
    private val kind: Int,
    private val loader: ListScrollState,
    private val flag: MutableValue<Boolean>,
) {
    suspend operator fun invoke() {
        if (!flag.value) {
            loader.jumpTo(0)
        }
        flag.value = true
    }
}
