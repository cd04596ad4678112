/*
 * Room data access for the series each profile follows. It offers an upsert, a Flow and a paged
 * read that share one ordering, a following check, unfollow, and an update that records the next
 * episode once new episodes are found.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.FollowedSeries
import kotlinx.coroutines.flow.Flow

@Dao
interface FollowedSeriesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(series: FollowedSeries): Long

    /**
     * Series with a known next episode come first, then auto-tracked ones (DESC puts true, stored
     * as 1, before 0), then the most recently followed.
     */
    @Query("""
        SELECT * FROM followed_series
        WHERE profileId = :profileId
        ORDER BY
            CASE WHEN nextEpisodeId IS NOT NULL THEN 0 ELSE 1 END,
            autoTracked DESC,
            followedAt DESC
    """)
    fun observeFollowedSeries(profileId: Long): Flow<List<FollowedSeries>>

    @Query("""
        SELECT * FROM followed_series
        WHERE profileId = :profileId
        ORDER BY
            CASE WHEN nextEpisodeId IS NOT NULL THEN 0 ELSE 1 END,
            autoTracked DESC,
            followedAt DESC
        LIMIT :limit OFFSET :offset
    """)
    /**
     * Uses the same ordering as the Flow so pages line up with it; limit 20 with offset 40 is the
     * third page.
     */
    suspend fun getFollowedSeries(profileId: Long, limit: Int = 20, offset: Int = 0): List<FollowedSeries>

    @Query("SELECT EXISTS(SELECT 1 FROM followed_series WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId)")
    suspend fun isFollowing(profileId: Long, seriesRelationId: String): Boolean

    @Query("DELETE FROM followed_series WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId")
    suspend fun unfollow(profileId: Long, seriesRelationId: String)

    /**
     * newEpisodesCount is added to the stored value rather than replacing it: 2 stored plus 3
     * passed gives 5, and passing 0 leaves it unchanged. lastCheckedAt gets SQLite's
     * CURRENT_TIMESTAMP, a UTC text 'YYYY-MM-DD HH:MM:SS', not epoch milliseconds.
     */
    @Query("UPDATE followed_series SET lastEpisodeId = :lastEpisodeId, nextEpisodeId = :nextEpisodeId, newEpisodesCount = newEpisodesCount + :newEpisodesCount, lastCheckedAt = CURRENT_TIMESTAMP WHERE profileId = :profileId AND seriesRelationId = :seriesRelationId")
    suspend fun updateNextEpisode(
        profileId: Long,
        seriesRelationId: String,
        lastEpisodeId: Int?,
        nextEpisodeId: Int?,
        newEpisodesCount: Int,
    )
}
