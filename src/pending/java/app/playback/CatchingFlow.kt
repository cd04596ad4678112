/*
 * Wraps another flow so that collecting it routes each value through an extra collector picked by
 * kind. Kinds 0 to 6 each wrap the downstream collector in a TransformingCollector with a fixed
 * code. Any other kind collects through a j5.r_2 holding a fresh counter and owner, and swallows
 * only the matching tg.a_2.
 */
package app.playback

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CatchingFlow(val originalFlow: Flow<Any?>, val kind: Int) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> originalFlow.collect(TransformingCollector(collector, 1))
            1 -> originalFlow.collect(TransformingCollector(collector, 9))
            2 -> originalFlow.collect(TransformingCollector(collector, 10))
            3 -> originalFlow.collect(TransformingCollector(collector, 13))
            4 -> originalFlow.collect(TransformingCollector(collector, 27))
            5 -> originalFlow.collect(TransformingCollector(collector, 28))
            6 -> originalFlow.collect(TransformingCollector(collector, 29))
            else -> {
                // the collector aborts the flow with this owner; aborts of other flows are rethrown
                val owner = Any()
                val counter = kotlin.jvm.internal.c0_2(0)
                try {
                    originalFlow.collect(j5.r_2(5, counter, collector, owner))
                } catch (e: tg.a_2) {
                    // The check uses identity, and each collect call makes its own owner, so an
                    // abort raised for any other collection still propagates.
                    if (e.c !== owner) {
                        throw e
                    }
                }
            }
        }
    }
}
