/*
 * Sends a combined value array downstream in one of three forms chosen by kind: the whole array,
 * one selected status, or the first element read as an Int.
 */
package velvevio

import kotlinx.coroutines.flow.FlowCollector
import status.Status
import status.StatusDefaults

class EmitArrayCollector(
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Array<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            0 -> collector.emit(values)

            1 -> {
                // Example: [DEFAULT, A, B] emits A, and an all-default array emits DEFAULT; a null
                // element also differs from the sentinel, so it is emitted when it comes first.
                val sentinel = StatusDefaults.DEFAULT
                // First status that differs from the default one, otherwise the default itself
                val selected = (values as Array<Status?>).firstOrNull { it != sentinel } ?: sentinel
                collector.emit(selected)
            }

            else -> {
                // The array must hold at least one element, or this index throws.
                val first = (values as Array<Int?>)[0]
                collector.emit(first)
            }
        }
    }
}
