/*
 * Tries to confirm a playlist delivery on the backend straight away. If that fails, it records the
 * playlist in a pending-confirmation table for a later retry. On success, any pending row with the
 * same backendUrlId is removed. On failure, an existing row has its attempt count, time and error
 * updated, or else a new row is inserted with a count of 1.
 */
package app.bear

import android.util.Log

import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation

import logging.logTree

/**
 * Playlist Confirmation Queue
 * Confirms playlist delivery and queues failed confirmations for background retry
 */
class PlaylistConfirmationQueue(
    private val backend: BearCore,
    private val pendingDao: PendingPlaylistConfirmationDao,
    private val channelDao: ChannelDao
) {
    
    /**
     * Queue a playlist for confirmation (with immediate attempt)
     * If immediate attempt fails, it's saved for background retry
     */
    suspend fun confirmPlaylist(
        backendUrlId: String,
        name: String,
        url: String,
        apiKey: String
    ): Result<Unit> {
        Log.i("🔄 CONFIRM", "Attempting confirmation for: $url")
        
        // Try immediate confirmation
        val immediateResult = backend.confirmPlaylistDelivery(backendUrlId)
        
        if (immediateResult.isSuccess) {
            Log.i("🔄 CONFIRM", "✓ Immediate confirmation successful")
            
            // Remove from pending if it was there
            val existing = pendingDao.getByBackendUrlId(backendUrlId)
            if (existing != null) {
                Log.i("🔄 CONFIRM", "Removing from pending queue (was already pending)")
                pendingDao.deleteByBackendUrlId(backendUrlId)
            }
            
            return Result.success(Unit)
        }
        
        // Immediate attempt failed - save for retry
        val errorMsg = immediateResult.exceptionOrNull()?.message ?: "Unknown error"
        Log.w("🔄 CONFIRM", "✗ Immediate confirmation failed: $errorMsg")
        Log.i("🔄 CONFIRM", "  → Queueing for background retry...")
        
        // A failure that is queued still returns success; only an exception from the database work
        // here returns failure.
        return try {
            val existing = pendingDao.getByBackendUrlId(backendUrlId)
            if (existing != null) {
                // Update attempt count
                Log.i("🔄 CONFIRM", "  → Already in pending queue (attempt ${existing.attemptCount + 1})")
                // An existing row keeps its first name and URL, and only its count, time and error
                // change; for example, attempt 2 becomes 3.
                pendingDao.update(
                    existing.copy(
                        attemptCount = existing.attemptCount + 1,
                        lastAttemptTime = System.currentTimeMillis(),
                        lastError = errorMsg
                    )
                )
            } else {
                // New pending entry
                Log.i("🔄 CONFIRM", "  → Adding to pending queue (first attempt)")
                // A new row starts at attemptCount 1, which counts the immediate attempt that just
                // failed.
                pendingDao.insert(
                    PendingPlaylistConfirmation(
                        backendUrlId = backendUrlId,
                        playlistName = name,
                        playlistUrl = url,
                        backendUrl = apiKey,
                        attemptCount = 1,
                        lastAttemptTime = System.currentTimeMillis(),
                        lastError = errorMsg
                    )
                )
            }
            
            Log.i("🔄 CONFIRM", "✓ Queued for retry - will attempt again in 5 minutes")
            logTree.info()
            
            Result.success(Unit)
            
        } catch (e: Exception) {
            Log.e("🔄 CONFIRM", "✗ Failed to queue for retry", e)
            logTree.error()
            Result.failure(e)
        }
    }
}
