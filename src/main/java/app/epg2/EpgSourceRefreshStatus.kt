package app.epg2

/**
 * Only phase is required; the rest default to an unfinished status without errors.
 */
data class EpgSourceRefreshStatus(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val error: String? = null,
    val lastUpdateTimestamp: Long? = null,
) {
    // The names the EPG settings section reads the status by.
    val isComplete: Boolean get() = done
    val lastUpdated: Long? get() = lastUpdateTimestamp
}
