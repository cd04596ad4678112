/*
 * Reads and writes per-profile watch history in the watch_history table through Room. Reads return
 * Flows ordered newest lastWatchedAt first, and writes are suspend calls scoped by profileId,
 * except deleteAll.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.WatchHistory
import kotlinx.coroutines.flow.Flow

@Dao
interface WatchHistoryDao {

    /**
     * If limit is omitted, at most 50 rows are returned.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId ORDER BY lastWatchedAt DESC LIMIT :limit")
    fun observeRecent(profileId: Int, limit: Int = 50): Flow<List<WatchHistory>>

    /**
     * Only rows with completed = 0 are returned, and the cap of 50 is fixed.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND watch_history.completed = 0 ORDER BY lastWatchedAt DESC LIMIT 50")
    fun observeContinueWatching(profileId: Int): Flow<List<WatchHistory>>

    /**
     * The single id is compared with both channelId and episodeId.
     */
    @Query("SELECT * FROM watch_history WHERE profileId = :profileId AND (channelId = :channelId OR episodeId = :channelId)")
    suspend fun getForChannel(profileId: Int, channelId: Int): WatchHistory?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(history: WatchHistory)

    /**
     * Sets progress and time but leaves completed unchanged; watchedAt defaults to the clock at
     * call time.
     */
    @Query("UPDATE watch_history SET progressMs = :progressMs, lastWatchedAt = :watchedAt WHERE profileId = :profileId AND (channelId = :channelId OR episodeId = :channelId)")
    suspend fun updateProgress(profileId: Int, channelId: Int, progressMs: Long, watchedAt: Long = System.currentTimeMillis())

    @Query("DELETE FROM watch_history WHERE profileId = :profileId AND (channelId = :channelId OR episodeId = :channelId)")
    suspend fun delete(profileId: Int, channelId: Int)

    @Query("DELETE FROM watch_history WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)

    @Query("DELETE FROM watch_history")
    suspend fun deleteAll()
}
