/*
 * Room data access for per-profile downloads keyed by profile and channel. It provides Flows of a
 * profile's downloads newest first, of one download, and of total storage used, plus writes that
 * add, update, set progress and status, and remove rows.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evvatra.brariren.data.database.model.Download
import kotlinx.coroutines.flow.Flow

@Dao
interface DownloadDao {

    @Query("SELECT * FROM downloads WHERE profileId = :profileId ORDER BY downloadedAt DESC")
    fun observeByProfile(profileId: Int): Flow<List<Download>>

    @Query("SELECT * FROM downloads WHERE profileId = :profileId AND channelId = :channelId")
    fun observeDownload(profileId: Int, channelId: Int): Flow<Download?>

    /**
     * COALESCE turns the NULL that SUM gives over no rows into 0, so the Flow emits 0 rather than
     * null. Only rows whose status is exactly 'COMPLETED' count.
     */
    @Query("SELECT COALESCE(SUM(sizeBytes), 0) FROM downloads WHERE profileId = :profileId AND status = 'COMPLETED'")
    fun getTotalStorageUsed(profileId: Int): Flow<Long>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun add(download: Download)

    @Update
    suspend fun update(download: Download)

    @Query("UPDATE downloads SET status = :status, progress = :progress WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun updateProgress(profileId: Int, channelId: Int, progress: Float, status: String)

    @Query("DELETE FROM downloads WHERE profileId = :profileId AND channelId = :channelId")
    suspend fun remove(profileId: Int, channelId: Int)

    @Query("DELETE FROM downloads WHERE profileId = :profileId")
    suspend fun clearByProfile(profileId: Int)
}
