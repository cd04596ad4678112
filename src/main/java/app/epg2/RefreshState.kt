/*
 * Immutable snapshot of a refresh: per-kind counts before and after, step position, flags, a
 * pending URL and new items, plus derived deltas and progress.
 */
package app.epg2

data class RefreshState(
    val phase: String,
    val currentCount: Int = 0,
    val beforeLive: Int = 0,
    val beforeMovies: Int = 0,
    val beforeSeries: Int = 0,
    val afterLive: Int = 0,
    val afterMovies: Int = 0,
    val afterSeries: Int = 0,
    val done: Boolean = false,
    val isSoftUpdate: Boolean = false,
    val pendingConfirmation: Boolean = false,
    val pendingUrl: String? = null,
    val step: Int,
    val totalSteps: Int,
    val newItems: List<NewItem> = emptyList()
) {
    /**
     * Each delta is after minus before, so a shrinking count gives a negative value.
     */
    val afterLiveDelta: Int get() = afterLive - beforeLive
    val afterMoviesDelta: Int get() = afterMovies - beforeMovies
    val afterSeriesDelta: Int get() = afterSeries - beforeSeries
    /**
     * Zero total steps yields 0; step 3 of 4 gives 0.75, and step is not clamped.
     */
    val progress: Float get() = if (totalSteps > 0) step.toFloat() / totalSteps else 0f
}
