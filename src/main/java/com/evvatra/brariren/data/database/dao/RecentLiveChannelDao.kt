/*
 * Room data access for recently watched live channels per profile. Reads return the 20 newest rows
 * by lastWatchedAt, upsert replaces on conflict, and pruning keeps 50 rows per profile.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.RecentLiveChannel
import kotlinx.coroutines.flow.Flow

@Dao
interface RecentLiveChannelDao {

    @Query("SELECT * FROM recent_live_channels WHERE profileId = :profileId ORDER BY lastWatchedAt DESC LIMIT 20")
    fun observeRecentChannels(profileId: Long): Flow<List<RecentLiveChannel>>

    @Query("SELECT * FROM recent_live_channels WHERE profileId = :profileId ORDER BY lastWatchedAt DESC LIMIT 20")
    suspend fun getRecentChannels(profileId: Long): List<RecentLiveChannel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(channel: RecentLiveChannel): Long

    /**
     * Keeps the profile's 50 newest rows and deletes the rest; with 53 rows, the 3 oldest go. Rows
     * 21 to 50 stay stored even though both reads return only 20.
     */
    @Query("""
        DELETE FROM recent_live_channels
        WHERE profileId = :profileId AND id NOT IN (
            SELECT id FROM recent_live_channels
            WHERE profileId = :profileId
            ORDER BY lastWatchedAt DESC
            LIMIT 50
        )
    """)
    suspend fun pruneOldChannels(profileId: Long)
}
