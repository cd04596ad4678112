/*
 * Wraps an upstream flow so that collecting it applies the operator picked by c. Most cases
 * collect f through an l_2 built from the downstream collector, i and a fixed code. Case 9
 * re-collects f in a loop, and case 10 treats f as an array of flows. Nothing runs until collect
 * is called, and each call repeats the work.
 */
package androidx.room

import com.evvatra.brariren.data.database.model.Channel
import app.pairing.EpgSyncContinuation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow operators selected by [c]; [f] is the upstream and [i] the operator's argument.
 */
class m_2(
    @JvmField val f: Any?,
    @JvmField val i: Any?,
    @JvmField val c: Int,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (c) {
            // Only cases 0 and 7 cast i, to Array<String> and Set, before building the collector.
            // The other cases pass i as it is.
            0 -> (f as Flow<Any?>).collect(l_2(collector, i as Array<String>, 0))

            // The case number and the code handed to l_2 differ. Case 1 passes 2, and case 6
            // passes 10.
            1 -> (f as Flow<Any?>).collect(l_2(collector, i, 2))

            2 -> (f as Flow<Any?>).collect(l_2(collector, i, 4))

            3 -> (f as Flow<Any?>).collect(l_2(collector, i, 5))

            4 -> (f as Flow<Any?>).collect(l_2(collector, i, 6))

            5 -> (f as Flow<Any?>).collect(l_2(collector, i, 7))

            6 -> (f as Flow<Any?>).collect(l_2(collector, i, 10))

            7 -> (f as Flow<Any?>).collect(l_2(collector, i as Set<*>, 15))

            8 -> (f as Flow<Any?>).collect(l_2(collector, i, 16))

            9 -> {
                // Retries the upstream while the predicate accepts the failure.
                val upstream = f as Flow<Any?>
                val predicate = i as suspend (FlowCollector<Any?>, Throwable, Long) -> Boolean
                // attempt counts failures already accepted from 0, so the predicate sees 0 on the
                // first failure and 2 on the third.
                var attempt = 0L
                while (true) {
                    // A null result from sg.s_2.h ends the loop, and collect returns normally. A
                    // non-null result is the failure that goes to the predicate.
                    val cause = sg.s_2.h(upstream, collector) as Throwable? ?: break
                    if (!predicate(collector, cause, attempt)) {
                        // When the predicate declines, that same Throwable reaches the caller of
                        // collect.
                        throw cause
                    }
                    attempt++
                }
            }

            10 -> {
                val upstreams = f as Array<Flow<Any?>>
                // i is wrapped with code 12 before it goes to tg.c_2.a along with the upstream
                // array.
                val transform = EpgSyncContinuation(null, i, 12)
                tg.c_2.a(sg.a1_2.c, transform, collector, upstreams)
            }

            11 -> (f as Flow<Any?>).collect(l_2(collector, i, 24))

            12 -> (f as Flow<Any?>).collect(l_2(collector, i, 25))

            13 -> (f as Flow<Any?>).collect(l_2(collector, i as Channel, 26))

            else -> (f as Flow<Any?>).collect(l_2(collector, i, 28))
        }
    }
}
