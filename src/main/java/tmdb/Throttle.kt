package tmdb

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Limits concurrency to 5 concurrent requests. Further callers wait in a queue and are
 * resumed one at a time as permits are released.
 */
class Throttle {
    private val lock = Mutex()
    private val maxConcurrent = 5
    private var count = 0
    private val waiters = ArrayList<Waiter>()
    private var nextId = 0L

    /**
     * permits only orders the queue: every acquire takes one of the five slots, and waiters asking
     * for fewer permits resume first, ties by arrival.
     */
    suspend fun acquire(permits: Int) {
        val waiter = lock.withLock {
            if (count < maxConcurrent) {
                count++
                null
            } else {
                val waiter = Waiter(permits, nextId++)
                waiters.add(waiter)
                waiter
            }
        } ?: return
        try {
            waiter.signal.await()
        } catch (error: CancellationException) {
            // If the signal completed before we got here, we now own a permit and must pass it
            // along. Otherwise just drop out of the queue.
            lock.withLock {
                // remove fails only if resumeNextWaiter already handed this waiter a slot, so that
                // slot goes to the next waiter instead.
                if (!waiters.remove(waiter)) {
                    resumeNextWaiter()
                }
            }
            throw error
        }
    }

    suspend fun release() {
        lock.withLock {
            resumeNextWaiter()
        }
    }

    /**
     * Caller must hold lock. A freed slot passes straight to a waiter, so count drops only when
     * nobody waits.
     */
    private fun resumeNextWaiter() {
        val next = waiters.minWithOrNull(compareBy<Waiter>({ it.permits }, { it.id }))
        if (next == null) {
            count--
        } else {
            waiters.remove(next)
            next.signal.complete(Unit)
        }
    }

    suspend fun <T> withPermit(permits: Int, block: suspend () -> T): T {
        acquire(permits)
        return try {
            block()
        } finally {
            // Runs even when block throws or is cancelled.
            release()
        }
    }

    /** A queued acquire; [signal] completes when a slot is handed to it. */
    private class Waiter(val permits: Int, val id: Long) {
        val signal = CompletableDeferred<Unit>()
    }
}
