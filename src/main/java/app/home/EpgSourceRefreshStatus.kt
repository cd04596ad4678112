/*
 * Holds one EPG source's refresh progress: phase, programme count, completion, error and last
 * update time.
 */
package app.home

data class EpgSourceRefreshStatus(
    val phase: String,
    val programmeCount: Int = 0,
    val done: Boolean = false,
    val error: String? = null,
    val lastUpdateTimestamp: Long? = null,
)
