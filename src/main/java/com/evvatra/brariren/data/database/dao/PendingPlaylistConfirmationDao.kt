/*
 * Room data access for pending playlist confirmations keyed by backendUrlId. It provides reads
 * newest-submitted first, a retry query that picks due rows oldest first, insert with replace,
 * update, and deletes by id or by age.
 */
package com.evvatra.brariren.data.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation
import kotlinx.coroutines.flow.Flow

@Dao
interface PendingPlaylistConfirmationDao {
    @Query("SELECT * FROM pending_playlist_confirmations WHERE backendUrlId = :backendUrlId LIMIT 1")
    suspend fun getByBackendUrlId(backendUrlId: String): PendingPlaylistConfirmation?

    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY submittedAt DESC")
    fun observeAll(): Flow<List<PendingPlaylistConfirmation>>

    @Query("SELECT COUNT(*) FROM pending_playlist_confirmations")
    suspend fun getCount(): Int

    @Query("SELECT * FROM pending_playlist_confirmations ORDER BY submittedAt DESC")
    suspend fun getAll(): List<PendingPlaylistConfirmation>

    /**
     * A row is due when nextCheckAt is null or at most minTimestamp, and its status is waiting,
     * processing or reset_requested, or failed with fewer than 10 attempts; a failed row at
     * attemptCount 10 is never returned. Oldest submissions come first, capped at limit rows.
     */
    @Query("SELECT * FROM pending_playlist_confirmations WHERE (nextCheckAt IS NULL OR nextCheckAt <= :minTimestamp) AND (status IN ('waiting','processing','reset_requested') OR (status = 'failed' AND attemptCount < 10)) ORDER BY submittedAt ASC LIMIT :limit")
    suspend fun getPendingRetries(minTimestamp: Long, limit: Int = 20): List<PendingPlaylistConfirmation>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(confirmation: PendingPlaylistConfirmation): Long

    @Update
    suspend fun update(confirmation: PendingPlaylistConfirmation)

    @Query("DELETE FROM pending_playlist_confirmations WHERE backendUrlId = :backendUrlId")
    suspend fun deleteByBackendUrlId(backendUrlId: String)

    /**
     * Deletes rows whose lastCheckedAt is strictly before maxAge; a null lastCheckedAt fails the
     * comparison, so that row stays.
     */
    @Query("DELETE FROM pending_playlist_confirmations WHERE lastCheckedAt < :maxAge")
    suspend fun deleteExpired(maxAge: Long)
}
