/*
 * Emits one SpacerContent holding the caught throwable's message, which may be null.
 */
package app.flow3

import kotlinx.coroutines.flow.FlowCollector

class CatchErrorSuspend(private val e: Throwable) {
    suspend operator fun invoke(prefix: FlowCollector<SpacerContent>) {
        prefix.emit(SpacerContent(e.message))
    }
}
