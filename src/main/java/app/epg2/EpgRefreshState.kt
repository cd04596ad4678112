/*
 * Progress and outcome of one EPG refresh: a phase label, programme counts and coverage before and
 * after. Only the "before" values have no defaults, so callers must supply them.
 */
package app.epg2

data class EpgRefreshState(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val beforeCoverage: SubscriptionStatus?,
    val afterCoverage: SubscriptionStatus? = null,
    val beforeProgrammeCount: Int
) {
    // The names the EPG settings section reads the result by.
    val isComplete: Boolean get() = done
    /**
     * A plain alias of beforeProgrammeCount that stores nothing of its own.
     */
    val previousProgrammeCount: Int get() = beforeProgrammeCount
    val coverageBefore: SubscriptionStatus? get() = beforeCoverage
    val coverageAfter: SubscriptionStatus? get() = afterCoverage
}
