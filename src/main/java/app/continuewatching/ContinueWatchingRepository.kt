/*
 * Every member suspends, so callers need a coroutine; progress writes are keyed by profile and
 * stream, while summaries are written whole through upsertSummary.
 */
package app.continuewatching

import com.evvatra.brariren.data.database.model.ContinueWatchingSummary

/**
 * The continue-watching rows of the profiles: playback progress and the row shown per title.
 */
interface ContinueWatchingRepository {
    suspend fun cleanupLegacyRows()

    /**
     * episodeId may be null, so progress can be saved for a stream without any episode.
     */
    suspend fun saveProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        positionMs: Long,
        durationMs: Long,
        updatedAt: Long,
    )

    suspend fun upsertSummary(summary: ContinueWatchingSummary): Long

    /** The unfinished rows of the profile, newest first; with hasCats only those of the categories. */
    suspend fun getContinueWatchingSummary(profileId: Long, hasCats: Boolean, catKeys: List<String>): List<ContinueWatchingSummary>

    /** Clears the continue-watching rows of every profile. */
    suspend fun clearAll()
}
