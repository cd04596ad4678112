package app.licence.trial

import app.api.EntitlementStatus
import java.time.Duration
import java.time.LocalTime
import java.time.ZonedDateTime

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

    /**
     * How long from [now] until each trial reminder is due, by the days left it reports: for every
     * tier of [allowedTiers], the day the trial has that many days left, at [cutoffTime] local time.
     * Reminders whose time has passed are left out; an entitlement that is no trial, or is paid,
     * has none.
     */
    fun reminderDelays(entitlement: EntitlementStatus?, now: ZonedDateTime): Map<Int, Long> {
        if (entitlement?.status != "TRIAL" || entitlement.premium != null) return emptyMap()
        val remainingDays = entitlement.trial?.remainingDays ?: return emptyMap()
        return allowedTiers.filter { it <= remainingDays }.associateWith { tier ->
            val due = now.toLocalDate().plusDays((remainingDays - tier).toLong()).atTime(cutoffTime).atZone(now.zone)
            Duration.between(now, due).toMillis()
        }.filterValues { it >= 0 }
    }
}
