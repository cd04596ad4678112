/*
 * Room data access for cached TMDB metadata keyed by channel id. It provides lookups by channel,
 * relation id or lists of either, Flows that re-emit on table changes, rating-level projections
 * that skip 'OFF', replace-style inserts, and expiry, playlist and bulk deletes.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.data.query.ChannelRatingLevel
import app.data.query.TmdbCacheForRelation
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.flow.Flow

@Dao
interface TmdbCacheDao {

    /**
     * Returns null when the channel has no cache row.
     */
    @Query("SELECT * FROM tmdb_cache WHERE channel_id = :channelId")
    suspend fun getByChannelId(channelId: Int): TmdbCache?

    @Query("SELECT * FROM tmdb_cache WHERE relation_id = :relationId AND type = :contentType LIMIT 1")
    suspend fun getByRelationId(relationId: String, contentType: String): TmdbCache?

    @Query("SELECT * FROM tmdb_cache WHERE channel_id IN (:channelIds)")
    suspend fun getByChannelIds(channelIds: List<Int>): List<TmdbCache>

    @Query("SELECT * FROM tmdb_cache WHERE channel_id = :channelId")
    fun observeByChannelId(channelId: Int): Flow<TmdbCache?>

    @Query("SELECT * FROM tmdb_cache WHERE channel_id IN (:channelIds)")
    fun observeByChannelIds(channelIds: List<Int>): Flow<List<TmdbCache>>

    /**
     * Returns only the five projected columns and leaves out rows whose rating_level is 'OFF'; an
     * empty relationIds list yields no rows.
     */
    @Query("SELECT channel_id, relation_id, type, rating_level, ratings_time FROM tmdb_cache WHERE relation_id IN (:relationIds) AND type = :contentType AND rating_level != 'OFF'")
    suspend fun getByRelationIds(relationIds: List<String>, contentType: String): List<TmdbCacheForRelation>

    @Query("SELECT channel_id, rating_level FROM tmdb_cache WHERE rating_level != 'OFF'")
    suspend fun getRatingLevels(): List<ChannelRatingLevel>

    /**
     * A conflicting row is deleted before the insert; returns the rowid of the new row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplace(cache: TmdbCache): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertOrReplaceAll(caches: Array<out TmdbCache>)

    @Query("DELETE FROM tmdb_cache WHERE channel_id = :channelId")
    suspend fun deleteByChannelId(channelId: Int)

    /**
     * Returns rows expiring strictly before expiryTime, at most limit rows (100 by default), in no
     * set order.
     */
    @Query("SELECT * FROM tmdb_cache WHERE cache_expiry < :expiryTime LIMIT :limit")
    suspend fun getExpiredCaches(expiryTime: Long, limit: Int = 100): List<TmdbCache>

    /**
     * Returns how many rows were deleted, 0 when none had expired.
     */
    @Query("DELETE FROM tmdb_cache WHERE cache_expiry < :expiryTime")
    suspend fun deleteExpired(expiryTime: Long): Int

    @Query("SELECT COUNT(*) FROM tmdb_cache")
    suspend fun getCacheCount(): Int

    /**
     * Counts rows whose newrating_time is strictly after since.
     */
    @Query("SELECT COUNT(*) FROM tmdb_cache WHERE newrating_time > :since")
    suspend fun getCachedCountSince(since: Long): Int

    /**
     * Returns only cache rows whose channel_id appears as channelId in favorites and that have a
     * tmdb_rating, highest first; a channel listed twice in favorites appears twice.
     */
    @Query("SELECT tc.* FROM tmdb_cache tc INNER JOIN favorites ch ON tc.channel_id = ch.channelId WHERE tc.tmdb_rating IS NOT NULL ORDER BY tc.tmdb_rating DESC LIMIT :limit")
    suspend fun getTopRatedContent(limit: Int): List<TmdbCache>

    @Query("DELETE FROM tmdb_cache WHERE playlist_url = :playlistUrl")
    suspend fun deleteByPlaylistUrl(playlistUrl: String)

    @Query("DELETE FROM tmdb_cache")
    suspend fun deleteAll()
}
