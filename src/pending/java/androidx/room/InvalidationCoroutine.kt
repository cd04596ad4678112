/*
 * Runs one of three suspend steps over the tracker n, picked by c, each with a single argument p1.
 * Step 1 runs step 0 through connection.a with IMMEDIATE, so the read in step 0 happens inside
 * that call. Step 2 works out ADD or REMOVE per table position under the tracker's lock. It then
 * hands them to connection.a inside an r1_2 block. Both connection steps return early when
 * connection.b() is true.
 */
package androidx.room

import android.database.SQLException
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.Continuation

/**
 * Invalidation tracker steps, selected by [c]:
 * 0 reads the invalidated tables inside a transaction,
 * 1 opens that transaction on a connection,
 * 2 syncs the table triggers with the observed tables.
 */
class m1_2(
    @JvmField val n: s1_2,
    completion: Continuation<*>?,
    @JvmField val c: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(p1: Any?): Any? {
        when (c) {
            0 -> {
                val transaction = p1 as r5.o_2
                return s1_2.a(n, transaction)
            }

            1 -> {
                val connection = p1 as g1_2
                if (connection.b()) {
                    // This gives the same empty result a caught SQLException gives, without
                    // calling connection.a.
                    return emptySet<Any?>()
                }
                return try {
                    // The nested m1_2 uses code 0 and the same n, so the step run inside the
                    // connection call works on this tracker.
                    connection.a(f1_2.IMMEDIATE, m1_2(n, null, 0)) as Set<*>
                } catch (ex: SQLException) {
                    // Intentional: a failed check reports no invalidated tables.
                    emptySet<Any?>()
                }
            }

            else -> {
                val connection = p1 as g1_2
                if (connection.b()) {
                    return Unit
                }
                val tracker = n
                val states = tracker.h
                // counts and the flags in states.a share table positions. counts[i] above 0 marks
                // position i as observed.
                val counts = states.d as LongArray
                val lock = states.c as ReentrantLock
                var updates: Array<u_2>? = null
                lock.lock()
                try {
                    // Work out which tables gained or lost observers since the last sync.
                    if (states.b) {
                        // It is cleared under the lock, so later calls skip the comparison until b
                        // is set again.
                        states.b = false
                        var changed = false
                        // For example, counts [2, 0, 1] against flags [false, false, true] gives
                        // [ADD, NO_OP, NO_OP] and sets flags[0] to true.
                        val pending = Array(counts.size) { index ->
                            val observed = counts[index] > 0L
                            val flags = states.a as BooleanArray
                            if (observed != flags[index]) {
                                flags[index] = observed
                                changed = true
                                if (observed) u_2.ADD else u_2.REMOVE
                            } else {
                                u_2.NO_OP
                            }
                        }
                        // If no position changed, updates stays null and the step returns without
                        // calling the connection.
                        if (changed) {
                            updates = pending
                        }
                    }
                } finally {
                    lock.unlock()
                }
                // The lock is already released here, so it is not held while connection.a runs.
                val toApply = updates ?: return Unit
                connection.a(f1_2.IMMEDIATE, r1_2(toApply, tracker, connection, null))
                return Unit
            }
        }
    }
}
