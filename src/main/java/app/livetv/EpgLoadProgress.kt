/*
 * Holds the guide's loading counts for the whole process: update writes all three fields in turn,
 * readers poll them, and @Volatile makes each write visible to other threads. Completion needs a
 * positive total, so 0 of 0 is incomplete and 40 of 40 is complete.
 */
package app.livetv

/**
 * How far the guide has loaded the programmes of the channel list it shows: the counts last
 * reported, kept while a category without channels is shown.
 */
object EpgLoadProgress {
    @Volatile private var loaded = 0
    @Volatile private var total = 0
    @Volatile private var showing = false

    fun update(loadedCount: Int, totalCount: Int, inProgress: Boolean) {
        loaded = loadedCount
        total = totalCount
        showing = inProgress
    }

    /** Every channel reported has its programmes. */
    fun isComplete(): Boolean = total > 0 && loaded >= total

    fun loadedCount(): Int = loaded

    fun totalCount(): Int = total
}
