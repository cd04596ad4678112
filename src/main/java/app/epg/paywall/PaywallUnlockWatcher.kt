/*
 * Suspends in a polling loop until a supplied access check reports success, then records how long
 * it took. The caller owns both Ref objects, so it can read the poll count or set the flag itself
 * to stop the loop. If the flag is already true on entry, the function returns at once.
 */
package app.epg.paywall

import app.profile.ProfileUtils
import com.posthog.PostHog
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref

class PaywallUnlockWatcher {

    internal suspend fun watchUnlock(
        unlocked: Ref.BooleanRef,
        startTime: Long,
        polls: Ref.IntRef,
        checkAccess: suspend () -> Boolean,
        reason: String
    ){
        // Polls every 10 s during the first ten minutes, every 30 s afterwards.
        while (!unlocked.element) {
            val elapsed = System.currentTimeMillis() - startTime
            // 600000 ms is ten minutes; elapsed is re-measured before every wait.
            val interval = if (elapsed < 600000L) 10000L else 30000L

            delay(interval)

            // Counted before the check, so the reported total includes the poll that succeeded.
            polls.element++

            val isUnlocked = checkAccess()

            if (isUnlocked) {

                // Integer division truncates, so 95,900 ms reports as 95 seconds.
                val paywallActiveDuration = (System.currentTimeMillis() - startTime) / 1000
                val attributes = mapOf(
                    "reason" to reason,
                    "seconds" to paywallActiveDuration,
                    "polls" to polls.element
                )
                // The event is sent only when profiles are initialised, but the flag below is set
                // either way and ends the loop.
                if (ProfileUtils.isInitialized) {
                    PostHog.capture("paywall_auto_unlocked", properties = attributes)
                }
                unlocked.element = true
            }
        }
    }

}
