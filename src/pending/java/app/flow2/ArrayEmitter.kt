package app.flow2

import kotlinx.coroutines.flow.FlowCollector

object ArrayEmitter {

    suspend fun emit(kind: Int, collector: FlowCollector<Any?>, values: Array<Any?>) {
        when (kind) {
            0 -> {
                // First value that differs from the default, otherwise the default itself
                val category = DefaultSpacerContent
                // An empty or all-default array emits the default; otherwise array order decides
                // which value wins.
                val filtered = values.firstOrNull { it != category } ?: category
                collector.emit(filtered)
            }
            1 -> collector.emit(values)
            else -> collector.emit(values[0])
        }
    }
}
