package app.channel2

import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow `catch` handler: drops the error and emits an empty fallback value chosen by [index].
 */
class EmitCollector(
    private val index: Int,
) : suspend (FlowCollector<Any?>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, cause: Throwable) {
        // Indexes 0 and 6 emit null, and any index not listed emits an empty list.
        val fallback: Any? = when (index) {
            0, 6 -> null
            8 -> emptyMap<Any?, Any?>()
            11 -> emptySet<Any?>()
            else -> emptyList<Any?>()
        }
        // Emitting a fallback lets downstream collection continue after the error.
        collector.emit(fallback)
    }
}
