/*
 * Holds one snapshot of a refresh run: live, movie and series counts before and after, step
 * progress, and flags for completion, soft update and a confirmation awaiting its URL.
 */
package app.home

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
    val newItems: List<Any> = emptyList()
) {
    /**
     * Positive when the refresh added items, negative when it removed them; the same holds for the
     * two deltas below.
     */
    val liveDelta: Int get() = afterLive - beforeLive
    val moviesDelta: Int get() = afterMovies - beforeMovies
    val seriesDelta: Int get() = afterSeries - beforeSeries
    /**
     * A zero or negative totalSteps yields 0 rather than dividing; step 3 of 4 gives 0.75.
     */
    val progress: Float get() = if (totalSteps > 0) step.toFloat() / totalSteps else 0f
}
