/*
 * Runs one deferred action on Compose state, chosen by variant. Variant 0 sets two boolean states
 * to true after 600 ms. Variant 1 runs a stored suspend check and calls a stored callback when the
 * check fails. Any other variant remaps a selected index through IndexTable.
 */
package app.livetv.ui

import androidx.compose.runtime.MutableState
import app.index.IndexTable
import kotlinx.coroutines.delay

class DelayedFlagSetter private constructor(
    private val variant: Int,
    private val index: Int,
    private val first: MutableState<*>,
    private val second: MutableState<*>,
) {
    /**
     * Variants 0 and 1 come from here; any other value reaches the index branch, which then reads
     * index 0.
     */
    constructor(first: MutableState<*>, second: MutableState<*>, variant: Int) : this(variant, 0, first, second)

    // Swaps the selected index between its two mappings when it currently matches the other one.
    constructor(index: Int, selected: MutableState<Int>, flag: MutableState<Boolean>) : this(2, index, selected, flag)

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        when (variant) {
            0 -> {
                delay(600)
                (first as MutableState<Boolean>).value = true
                (second as MutableState<Boolean>).value = true
            }

            1 -> {
                val condition = first.value as suspend () -> Boolean
                val cond = condition()
                if (!cond) (second.value as () -> Unit)()
            }

            else -> {
                val selected = first as MutableState<Int>
                val cur = selected.value
                val flag = (second as MutableState<Boolean>).value
                // Only a selection equal to the mapping for the opposite flag is replaced; any
                // other value stays as it is.
                if (cur == IndexTable.lookup(index, !flag)) {
                    selected.value = IndexTable.lookup(index, flag)
                }
            }
        }
    }
}
