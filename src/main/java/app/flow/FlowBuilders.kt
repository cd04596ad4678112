package app.flow

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow

/** The latest values of [flows], in their order, given to [transform] whenever one of them changes. */
fun <R> combineFlows(flows: List<Flow<*>>, transform: suspend (Array<Any?>) -> R): Flow<R> =
    combine(flows) { values -> transform(values) }

/** A flow of [block] that ends quietly, instead of failing its collector, when the block throws. */
fun <T> safeFlow(block: suspend FlowCollector<T>.() -> Unit): Flow<T> = flow(block).catch { }
