package app.licence.trial

import app.api.EntitlementStatus
import java.time.LocalTime

object TrialTierChecker {

    /**
     * Returns the remaining trial days when the entitlement is a trial without premium
     * and the remaining days are one of [allowedTiers]; otherwise null.
     */
    fun findAllowedTrialTier(entitlement: EntitlementStatus?): Int? {
        // A null entitlement also fails this test, so later lines use it without null checks.
        if (entitlement?.status != "TRIAL") return null
        if (entitlement.premium != null) return null
        val remainingTrialDays = entitlement.trial?.remainingDays
        // A missing trial or day count is never in the set.
        val isAllowed = remainingTrialDays in allowedTiers
        if (!isAllowed) return null
        return remainingTrialDays
    }

    // Trial can only be reported on days 3 and 1
    val allowedTiers = setOf(3, 1)

    private val cutoffTime: LocalTime = LocalTime.of(18, 0)
}
