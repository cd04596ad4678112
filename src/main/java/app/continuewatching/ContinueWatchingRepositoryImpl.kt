/*
 * Stores watch progress and continue-watching summaries for each profile through the DAO.
 * saveProgress turns position and duration into a clamped fraction and a completion flag.
 * upsertSummary updates the row matching profile and stream, or inserts one, and after every write
 * trims that content type's list. A series summary with a new stream replaces the old row with the
 * same series relation id.
 */
package app.continuewatching

import app.streams.CategoryFilter

import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import app.media2.ContentType2

class ContinueWatchingRepositoryImpl(
    private val dao: ContinueWatchingDao,
) : ContinueWatchingRepository {
    override suspend fun clearAll() = dao.deleteAll()

    /**
     * Legacy live progress is fixed first, then duplicate rows are removed.
     */
    override suspend fun cleanupLegacyRows() {
        dao.fixLegacyLiveProgress()
        dao.deduplicateRows()
    }

    override suspend fun saveProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        positionMs: Long,
        durationMs: Long,
        updatedAt: Long,
    ) {
        if (durationMs <= 0L) {
            // Without a known duration, store a midpoint progress that never counts as completed.
            dao.updateProgress(profileId, streamId, episodeId, positionMs, 0.5f, false, updatedAt)
            return
        }

        // For example, 57,000 ms of 60,000 ms gives 0.95, and a position past the duration clamps
        // to 1.
        val progress = (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
        val existing = dao.findByStreamAndProfile(profileId, streamId)
        // Series rows never count as completed. With no existing row the content type is null, so
        // completion rests on progress alone.
        val isCompleted = existing?.contentType != ContentType2.SERIES && progress >= 0.95f
        dao.updateProgress(profileId, streamId, episodeId, positionMs, progress, isCompleted, updatedAt)
    }

    override suspend fun upsertSummary(summary: ContinueWatchingSummary): Long {
        val existingBySeries =
            if (summary.contentType == ContentType2.SERIES &&
                !summary.seriesRelationId.isNullOrBlank()
            ) {
                dao.findBySeriesRelationId(
                    profileId = summary.profileId,
                    seriesRelationId = summary.seriesRelationId,
                )
            } else {
                null
            }
        // A row for the same series under a different stream is deleted, so the series keeps one
        // row per profile. A row with the same stream is left to be updated below.
        if (existingBySeries != null && existingBySeries.streamId != summary.streamId) {
            dao.deleteById(existingBySeries.id)
        }

        val existing = dao.findByStreamAndProfile(
            profileId = summary.profileId,
            streamId = summary.streamId,
        )
        // The id comes from the insert for a new row; an update keeps the existing row's id.
        val resolvedId = if (existing == null) {
            val inserted = dao.insert(summary)
            inserted
        } else {
            dao.updateOnReady(
                profileId = summary.profileId,
                streamId = summary.streamId,
                contentType = summary.contentType,
                progressPercent = summary.progressPercent,
                durationMs = summary.durationMs,
                title = summary.title,
                posterUrl = summary.posterUrl,
                backdropUrl = summary.backdropUrl,
                seriesRelationId = summary.seriesRelationId,
                currentEpisodeId = summary.currentEpisodeId,
                currentSeason = summary.currentSeason,
                currentEpisode = summary.currentEpisode,
                updatedAt = summary.updatedAt,
                lastWatchedAt = summary.lastWatchedAt,
            )
            existing.id
        }

        // Pruning runs after each write, so the new or updated row is counted. Movies and series
        // are each capped at 10 and live at 5.
        when (summary.contentType) {
            ContentType2.MOVIE -> dao.pruneToLimit(summary.profileId, "MOVIE", 10)
            ContentType2.SERIES -> dao.pruneToLimit(summary.profileId, "SERIES", 10)
            ContentType2.LIVE -> dao.pruneLiveToLimit(summary.profileId, 5)
        }
        return resolvedId
    }

    /**
     * Each category key has its prefix stripped before the keys are joined into the single string
     * the query takes.
     */
    override suspend fun getContinueWatchingSummary(profileId: Long, hasCats: Boolean, catKeys: List<String>): List<ContinueWatchingSummary> =
        dao.getContinueWatching(profileId, hasCats, CategoryFilter.joinCategories(catKeys.map { CategoryFilter.stripCategoryPrefix(it) }))
}
