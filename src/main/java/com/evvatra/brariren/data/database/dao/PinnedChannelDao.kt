/*
 * Room data access for channels pinned per profile. It provides a Flow in position order, a pinned
 * check, a per-profile count, a full read, pin with replace, and unpins for one channel, one
 * profile or all rows.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.evvatra.brariren.data.database.model.PinnedChannel
import kotlinx.coroutines.flow.Flow

@Dao
interface PinnedChannelDao {

    @Query("SELECT * FROM pinned_channels WHERE profile_id = :profileId ORDER BY position")
    fun observeByProfile(profileId: Int): Flow<List<PinnedChannel>>

    @Query("SELECT EXISTS(SELECT 1 FROM pinned_channels WHERE profile_id = :profileId AND channel_id = :channelId)")
    suspend fun isPinned(profileId: Int, channelId: Int): Boolean

    /**
     * Counts only the given profile's pins; pin itself enforces no maximum.
     */
    @Query("SELECT COUNT(*) FROM pinned_channels WHERE profile_id = :profileId")
    suspend fun getCount(profileId: Int): Int

    /**
     * Returns the pins of every profile in no set order.
     */
    @Query("SELECT * FROM pinned_channels")
    suspend fun getAll(): List<PinnedChannel>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun pin(pinnedChannel: PinnedChannel)

    @Query("DELETE FROM pinned_channels WHERE profile_id = :profileId AND channel_id = :channelId")
    suspend fun unpin(profileId: Int, channelId: Int)

    @Query("DELETE FROM pinned_channels WHERE profile_id = :profileId")
    suspend fun clearByProfile(profileId: Int)

    @Query("DELETE FROM pinned_channels")
    suspend fun deleteAll()
}
