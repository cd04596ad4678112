package tmdb

import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Lightweight in-process rate limiter.
 *
 * Applies two limits:
 *   - Per-second budget: max [maxRequests] calls in any [windowMillis]-ms window.
 *   - Cooldown: [advanceNextAllowed] moves [nextAllowedTime] forward so all
 *     subsequent [throttle] calls yield until the cooldown expires.
 *
 * Thread-safe: the [Mutex] ensures only one caller mutates state at a time.
 */
class RateLimiter {

    private val maxRequests = 20
    private val windowMillis = 1_000L
    /**
     * A monotonic clock keeps windows and cooldowns correct across wall-clock changes.
     */
    private val clock: () -> Long = ElapsedRealtimeClock

    private val mutex = Mutex()

    // Guarded by mutex: sliding window of request timestamps.
    private val timestamps = ArrayDeque<Long>(maxRequests)

    // Guarded by mutex: earliest time the next request is allowed.
    private var nextAllowedTime = 0L

    /**
     * Waits until it is safe to make the next request, then records it against the budget.
     *
     * Returns immediately if the budget is not exhausted and no cooldown is active.
     * Re-evaluates the window after each sleep to handle concurrent coroutines racing on the
     * same expiry boundary.
     *
     * @return the total time (ms) spent waiting.
     */
    suspend fun throttle(): Long {
        var totalWaited = 0L
        // Re-check after every sleep: another coroutine may take the freed slot, or the cooldown
        // may be extended meanwhile.
        while (true) {
            // Only hold the mutex for the synchronous decision.
            // delay() must run outside the lock so other coroutines are not blocked.
            val wait = mutex.withLock { reserveSlot() }
            // A non-positive wait means reserveSlot already recorded this request.
            if (wait <= 0L) return totalWaited
            delay(wait)
            // Sums the requested delays, not measured elapsed time.
            totalWaited += wait
        }
    }

    /**
     * Updates the cooldown: no new request may start before `now + waitMillis`.
     *
     * Only advances [nextAllowedTime] if the new deadline is later than the current one,
     * so a later call can extend but never shorten the wait.
     *
     * @param waitMillis how long from now to wait before allowing requests again.
     */
    suspend fun advanceNextAllowed(waitMillis: Long) {
        mutex.withLock {
            // E.g. now=5000, waitMillis=3000 gives 8000; a later call at now=6000 with 1000 gives
            // 7000 and is ignored.
            val newAllowed = clock() + waitMillis
            if (newAllowed > nextAllowedTime) {
                nextAllowedTime = newAllowed
            }
        }
    }

    /**
     * Computes the wait duration needed before the caller's request would be safe to send.
     *
     * Returns 0 and records [now] in the sliding window when the request can proceed immediately.
     * Called only from within [throttle], while holding [mutex].
     *
     * Two independent checks may force a wait:
     *   1. Cooldown: [nextAllowedTime] is in the future (set by [advanceNextAllowed]).
     *   2. Budget: there are already [maxRequests] requests in the active window.
     */
    private fun reserveSlot(): Long {
        // One clock read per decision so the drain, cooldown and budget checks agree.
        val now = clock()

        // Drain timestamps that have aged out of the window to free up budget slots.
        while (timestamps.isNotEmpty() && now - timestamps.first() >= windowMillis) {
            timestamps.removeFirst()
        }

        // Check the cooldown first: it supersedes whatever slot the budget would otherwise grant.
        val cooldownWait = nextAllowedTime - now
        // No timestamp is recorded while cooling down; the caller retries after the wait.
        if (cooldownWait > 0L) return cooldownWait

        // With 20 entries, oldest at 4200 and now=4700, the wait is 1000 - 500 = 500 ms.
        if (timestamps.size < maxRequests) {
            // Budget has room: record this request and allow it to proceed immediately.
            timestamps.addLast(now)
            return 0L
        }

        // Budget exhausted: compute the delay until the oldest request ages out of the window.
        return windowMillis - (now - timestamps.first())
    }
}
