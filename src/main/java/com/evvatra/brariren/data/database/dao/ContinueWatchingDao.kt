/*
 * Room data access for each profile's continue-watching list. It offers Flows and paged or limited
 * reads ordered by most recent watch, progress writes made during playback, and cleanup queries
 * that prune, deduplicate and mark rows completed. Rows are keyed per profile by streamId and, for
 * episodes, by episodeId, and several queries treat contentType 'live' apart from vod and series.
 * The category filter takes visibleCategoriesBlob as a comma-separated id list and wraps both
 * sides in commas, so id 12 matches '3,12' but not '123'. updateProgress and updateOnReady change
 * nothing when no row matches, so a row must first exist through insert.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.media2.ContentType2
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import kotlinx.coroutines.flow.Flow

@Dao
interface ContinueWatchingDao {

    /**
     * The CASE yields 1 (keep) when filtering is off, when the blob is null or empty, or for live
     * rows; otherwise a row is kept only if its categoryId appears in the blob. Example: blob
     * '4,9' becomes ',4,9,' and categoryId 9 matches '%,9,%'. A row with a null categoryId is
     * dropped here, unlike in getContinueWatching. Ties on lastWatchedAt fall back to updatedAt.
     */
    @Query("""
        SELECT * FROM continue_watching
        WHERE profileId = :profileId
        AND (
            CASE
                WHEN :filterCategories = 0 THEN 1
                WHEN :visibleCategoriesBlob IS NULL OR :visibleCategoriesBlob = '' THEN 1
                WHEN contentType = 'live' THEN 1
                ELSE categoryId IS NOT NULL
                    AND ',' || :visibleCategoriesBlob || ',' LIKE '%,' || categoryId || ',%'
            END
        )
        ORDER BY lastWatchedAt DESC, updatedAt DESC
    """)
    fun observeContinueWatching(
        profileId: Long,
        filterCategories: Boolean = false,
        visibleCategoriesBlob: String = "",
    ): Flow<List<ContinueWatchingSummary>>

    /**
     * Unlike the Flow above, this drops live and completed rows, and it keeps rows with a null
     * categoryId while filtering. It orders by lastWatchedAt only, so rows tied on it come back in
     * no fixed order.
     */
    @Query("""
        SELECT * FROM continue_watching
        WHERE profileId = :profileId
        AND contentType != 'live'
        AND NOT isCompleted
        AND (
            :filterCategories = 0
            OR :visibleCategoriesBlob IS NULL
            OR :visibleCategoriesBlob = ''
            OR categoryId IS NULL
            OR ',' || :visibleCategoriesBlob || ',' LIKE '%,' || categoryId || ',%'
        )
        ORDER BY lastWatchedAt DESC
    """)
    suspend fun getContinueWatching(
        profileId: Long,
        filterCategories: Boolean = false,
        visibleCategoriesBlob: String = "",
    ): List<ContinueWatchingSummary>

    /**
     * Returns only unfinished vod and series rows watched strictly after cutoffMs, newest first,
     * at most limit rows (20 by default).
     */
    @Query("SELECT * FROM continue_watching WHERE profileId = :profileId AND contentType IN ('vod', 'series') AND NOT isCompleted AND lastWatchedAt > :cutoffMs ORDER BY lastWatchedAt DESC LIMIT :limit")
    suspend fun getRecentlyWatched(profileId: Long, cutoffMs: Long, limit: Int = 20): List<ContinueWatchingSummary>

    /**
     * Uses the same filter as getContinueWatching, with an updatedAt tiebreak so page boundaries
     * depend less on storage order. offset counts skipped rows, so page 3 of size 20 is offset 40.
     */
    @Query("""
        SELECT * FROM continue_watching
        WHERE profileId = :profileId
        AND contentType != 'live'
        AND NOT isCompleted
        AND (
            :filterCategories = 0
            OR :visibleCategoriesBlob IS NULL
            OR :visibleCategoriesBlob = ''
            OR categoryId IS NULL
            OR ',' || :visibleCategoriesBlob || ',' LIKE '%,' || categoryId || ',%'
        )
        ORDER BY lastWatchedAt DESC, updatedAt DESC
        LIMIT :limit OFFSET :offset
    """)
    suspend fun getContinueWatchingPaged(
        profileId: Long,
        limit: Int = 20,
        offset: Int = 0,
        filterCategories: Boolean = false,
        visibleCategoriesBlob: String = "",
    ): List<ContinueWatchingSummary>

    /**
     * REPLACE deletes any row that conflicts on a unique key and then inserts, so the row can get
     * a new id. Returns the rowid of the inserted row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(summary: ContinueWatchingSummary): Long

    /**
     * Matches an episode row by episodeId when one is given, or a non-episode row by streamId when
     * episodeId is null; a row with a non-null episodeId is never matched by streamId alone.
     * SQLite evaluates every SET expression against the old row, so the CASE compares against the
     * stored progressPercent. Going from 0.30 to 0.45 sets lastWatchedAt to updatedAt, while
     * seeking back from 0.45 to 0.20 keeps the old value.
     */
    @Query("""
        UPDATE continue_watching
        SET progressMs = :progressMs,
            progressPercent = :progressPercent,
            lastWatchedAt = CASE WHEN :progressPercent > progressPercent THEN :updatedAt ELSE lastWatchedAt END,
            isCompleted = :completed,
            updatedAt = :updatedAt
        WHERE profileId = :profileId AND (
            (episodeId IS NOT NULL AND episodeId = :episodeId)
            OR (episodeId IS NULL AND :episodeId IS NULL AND streamId = :streamId)
        )
    """)
    suspend fun updateProgress(
        profileId: Long,
        streamId: Int,
        episodeId: Int?,
        progressMs: Long,
        progressPercent: Float,
        completed: Boolean,
        updatedAt: Long,
    )

    /**
     * Matches on profile, stream and contentType, ignoring episodeId, so every such row of the
     * profile is overwritten. Unlike updateProgress, it sets lastWatchedAt unconditionally, and it
     * leaves progressMs and isCompleted unchanged.
     */
    @Query("UPDATE continue_watching SET progressPercent = :progressPercent, durationMs = :durationMs, title = :title, posterUrl = :posterUrl, backdropUrl = :backdropUrl, seriesRelationId = :seriesRelationId, currentEpisodeId = :currentEpisodeId, currentSeason = :currentSeason, currentEpisode = :currentEpisode, updatedAt = :updatedAt, lastWatchedAt = :lastWatchedAt WHERE profileId = :profileId AND streamId = :streamId AND contentType = :contentType")
    suspend fun updateOnReady(
        profileId: Long,
        streamId: Int,
        contentType: ContentType2,
        progressPercent: Float,
        durationMs: Long,
        title: String?,
        posterUrl: String?,
        backdropUrl: String?,
        seriesRelationId: String?,
        currentEpisodeId: Int?,
        currentSeason: Int?,
        currentEpisode: Int?,
        updatedAt: Long,
        lastWatchedAt: Long,
    )

    @Query("DELETE FROM continue_watching WHERE profileId = :profileId")
    suspend fun deleteAllForProfile(profileId: Long)

    @Query("DELETE FROM continue_watching")
    suspend fun deleteAll()

    /**
     * Ignores episodeId and contentType, and has no ORDER BY, so when several rows share the
     * streamId which one LIMIT 1 returns is not fixed.
     */
    @Query("SELECT * FROM continue_watching WHERE profileId = :profileId AND streamId = :streamId LIMIT 1")
    suspend fun findByStreamAndProfile(profileId: Long, streamId: Int): ContinueWatchingSummary?

    @Query("UPDATE continue_watching SET progressMs = :progressMs, progressPercent = :progressPercent, isCompleted = 1, updatedAt = :updatedAt WHERE profileId = :profileId AND streamId = :streamId")
    suspend fun markCompleted(profileId: Long, streamId: Int, progressMs: Long, progressPercent: Float, updatedAt: Long)

    @Query("DELETE FROM continue_watching WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Deletes matching rows of every profile, not just one.
     */
    @Query("DELETE FROM continue_watching WHERE streamId = :streamId")
    suspend fun deleteByStreamId(streamId: Int)

    /**
     * Removes only completed rows last updated strictly before cutoffMs; unfinished rows stay
     * however old they are.
     */
    @Query("DELETE FROM continue_watching WHERE isCompleted = 1 AND updatedAt < :cutoffMs")
    suspend fun deleteCompletedOlderThan(cutoffMs: Long)

    // SQLite UNIQUE treats NULL episodeIds as distinct, so duplicate rows can remain;
    // keep only the newest row per profile, stream and episode.
    @Query("""
        DELETE FROM continue_watching
        WHERE id NOT IN (
            SELECT MAX(id)
            FROM continue_watching
            GROUP BY profileId, streamId, COALESCE(episodeId, -1)
        )
    """)
    /**
     * MAX(id) keeps the most recently inserted row of each group. COALESCE maps a null episodeId
     * to -1 so that all non-episode rows of one stream fall into a single group.
     */
    suspend fun deduplicateRows()

    // Fix legacy bug: records with progressPercent=1.0 should be 0.01
    @Query("UPDATE continue_watching SET progressPercent = 0.01 WHERE progressPercent = 1.0 AND NOT isCompleted")
    suspend fun fixLegacyLiveProgress()

    // Keep only the `limit` most recently updated live entries of the profile
    @Query("""
        DELETE FROM continue_watching
        WHERE contentType = 'live'
        AND id NOT IN (
            SELECT id FROM continue_watching
            WHERE contentType = 'live'
            AND profileId = :profileId
            ORDER BY updatedAt DESC
            LIMIT :limit
        )
        AND profileId = :profileId
    """)
    /**
     * Both the outer delete and the subquery filter on profileId, so other profiles' live rows are
     * untouched. With limit 5 and 8 live rows, the 3 with the oldest updatedAt are deleted; limit
     * 0 makes the subquery empty and deletes them all.
     */
    suspend fun pruneLiveToLimit(profileId: Long, limit: Int = 5)

    /**
     * Caps the profile's unfinished non-live rows at 50. The LIMIT subquery counts how many exceed
     * 50, and MAX keeps that count from going below 0; the oldest lastWatchedAt rows go first.
     * With 57 such rows, 7 are removed; with 30, LIMIT 0 removes none. Completed and live rows are
     * neither counted nor deleted.
     */
    @Query("DELETE FROM continue_watching WHERE id IN (SELECT id FROM continue_watching WHERE profileId = :profileId AND contentType != 'live' AND NOT isCompleted ORDER BY lastWatchedAt ASC LIMIT (SELECT MAX(0, COUNT(*) - 50) FROM continue_watching WHERE profileId = :profileId AND contentType != 'live' AND NOT isCompleted))")
    suspend fun pruneOldEntries(profileId: Long)

    /**
     * In SQLite, LIMIT -1 means no limit, so the subquery selects every row after the first limit
     * rows by newest lastWatchedAt. With limit 3 and 10 rows of that contentType, the 7 oldest are
     * deleted.
     */
    @Query("DELETE FROM continue_watching WHERE id IN (SELECT id FROM continue_watching WHERE profileId = :profileId AND contentType = :contentType ORDER BY lastWatchedAt DESC LIMIT -1 OFFSET :limit)")
    suspend fun pruneToLimit(profileId: Long, contentType: String, limit: Int)

    /**
     * When the profile has several rows for the series, the one with the newest updatedAt wins.
     */
    @Query("SELECT * FROM continue_watching WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId ORDER BY updatedAt DESC LIMIT 1")
    suspend fun findBySeriesRelationId(profileId: Long, seriesRelationId: String): ContinueWatchingSummary?

    @Query("UPDATE continue_watching SET progressMs = 0, progressPercent = 100, isCompleted = 1 WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId")
    suspend fun markSeriesCompleted(profileId: Long, seriesRelationId: String)

    /**
     * Repoints every row of the series in the profile to the next episode. streamId, episodeId and
     * currentEpisodeId all become nextEpisodeId, progress resets to zero and the row becomes
     * unfinished vod. Both timestamps become updatedAt, which moves the row up in lastWatchedAt
     * order, and the validation fields are cleared.
     */
    @Query("""
        UPDATE continue_watching
        SET streamId = :nextEpisodeId,
            contentType = 'vod',
            streamCategory = 'vod',
            seriesRelationId = :seriesRelationId,
            currentEpisodeId = :nextEpisodeId,
            currentSeason = :nextSeason,
            currentEpisode = :nextEpisode,
            episodeId = :nextEpisodeId,
            progressMs = 0,
            progressPercent = 0,
            isCompleted = 0,
            lastWatchedAt = :updatedAt,
            updatedAt = :updatedAt,
            validationSuggestion = null,
            validationDetectedAt = null
        WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId
    """)
    suspend fun advanceToNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        nextEpisodeId: Int,
        nextSeason: Int,
        nextEpisode: Int,
        updatedAt: Long,
    )
}
