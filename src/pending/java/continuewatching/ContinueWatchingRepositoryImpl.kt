/*
 * Keeps a profile's continue-watching rows in the DAO. Progress updates derive a watched fraction,
 * and summary upserts keep one row per stream and per series before trimming each content type to
 * a cap. Migration fixes legacy live rows first, so deduplication runs over the corrected rows.
 */
package continuewatching

import app.model.ContentType
import com.evvatra.brariren.data.database.dao.ContinueWatchingDao
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary

class ContinueWatchingRepositoryImpl(
    private val dao: ContinueWatchingDao
) : ContinueWatchingRepository {

    override suspend fun migrateAndDeduplicate() {
        // Fix legacy Live TV progress entries in Continue Watching
        dao.fixLegacyLiveProgress()
        // Clean up potential duplicates
        dao.deduplicateRows()
    }

    override suspend fun updateWatchProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        positionMs: Long,
        durationMs: Long,
        timestampMs: Long
    ) {
        // With no usable duration the fraction is unknown, so a fixed 0.5 is stored and the entry
        // is not marked watched.
        if (durationMs <= 0) {
            dao.updateProgress(profileId, streamId, episodeId, positionMs, 0.5f, false, timestampMs)
            return
        }

        // For example, 57,000 of 60,000 ms gives 0.95, which counts as watched below; a position
        // past the end clamps to 1.
        val progress = (positionMs.toFloat() / durationMs).coerceIn(0f, 1f)
        val existing = dao.findByStreamAndProfile(profileId, streamId)
        // With no existing row the content type is null, so the 0.95 threshold applies.
        val isMarkedWatched = if (existing?.contentType == ContentType.SERIES) {
            false // Series entries are never marked watched here
        } else {
            progress >= 0.95f
        }

        dao.updateProgress(profileId, streamId, episodeId, positionMs, progress, isMarkedWatched, timestampMs)
    }

    override suspend fun upsertSummary(summary: ContinueWatchingSummary): Long {
        // Deduplicate by seriesRelationId to prevent duplicate rows for the same series
        if (summary.contentType == ContentType.SERIES) {
            val relId = summary.seriesRelationId
            if (!relId.isNullOrBlank()) {
                // A row for the same series under another stream is removed, leaving one row per
                // series. A row on the same stream is updated below instead.
                val existing = dao.findBySeriesRelationId(summary.profileId, summary.seriesRelationId!!)
                if (existing != null && existing.streamId != summary.streamId) {
                    dao.deleteById(existing.id)
                }
            }
        }

        val existingByStream = dao.findByStreamAndProfile(summary.profileId, summary.streamId)
        // An existing row keeps its id; otherwise the id returned by insert is used.
        val id = if (existingByStream == null) {
            dao.insert(summary)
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
                lastWatchedAt = summary.lastWatchedAt
            )
            existingByStream.id
        }
        
        // Pruning runs after the write and caps each profile at 10 movie rows, 10 series rows and
        // 5 live rows.
        when (summary.contentType) {
            ContentType.MOVIE -> dao.pruneToLimit(summary.profileId, "MOVIE", 10)
            ContentType.SERIES -> dao.pruneToLimit(summary.profileId, "SERIES", 10)
            ContentType.LIVE -> dao.pruneLiveToLimit(summary.profileId, 5)
        }
        
        return id
    }
}
