package app.core

import app.diskcache.CacheTaskContinuation
import app.mappers.ResultRowMapperLambda
import app.ui.scope.SuspendErrorHandler
import kotlinx.coroutines.flow.FlowCollector

/**
 * Forwards values to [delegate]. Kind 0 wraps each generation into a [VodStreamDto];
 * any other kind forwards the second element of a [Pair] when it is not null.
 */
class CollectorWrapper(

    val delegate: FlowCollector<Any?>,

    val kind: Int,

) : FlowCollector<Any?> {

    /**
     * Kind 0 requires every value to be a FlushException and other kinds a Pair; any other type
     * throws ClassCastException. A null second element is dropped, not emitted.
     */
    override suspend fun emit(value: Any?) {

        when (kind) {

            0 -> delegate.emit((value as FlushException).let {

                val stream = sg.v_2(

                    sg.x(CacheTaskContinuation(it, null, 2), it.source.flow as sg.e1_2),

                    SuspendErrorHandler(it, null, 1))

                VodStreamDto(stream, it.stream.uiReceiver, it.stream.hintReceiver,

                    ResultRowMapperLambda(it, 25))

            })

            else -> delegate.emit((value as Pair<*, *>).second ?: return)

        }

    }

}
