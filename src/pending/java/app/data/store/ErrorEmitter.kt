/*
 * Emits an ErrorMessage event carrying the throwable's message to the collector.
 */
package app.data.store

import kotlinx.coroutines.flow.FlowCollector

suspend fun <T> FlowCollector<UiEvent<T>>.invoke(e: Throwable) {
    emit(UiEvent.ErrorMessage(e.message))
}
