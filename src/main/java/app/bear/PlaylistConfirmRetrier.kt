package app.bear

import android.util.Log
import com.evvatra.brariren.data.database.dao.ChannelDao
import com.evvatra.brariren.data.database.dao.PendingPlaylistConfirmationDao
import com.evvatra.brariren.data.database.model.PendingPlaylistConfirmation
import timber.log.Timber

/**
 * Confirms playlist delivery with the backend.
 *
 * If immediate confirmation fails, the confirmation is added to (or updated in)
 * the pending queue; once confirmed, it is removed from the pending queue.
 */
class PlaylistConfirmRetrier(
    private val backend: BearCore,
    private val pendingDao: PendingPlaylistConfirmationDao,
    private val channelDao: ChannelDao
) {
    /**
     * Attempt immediate confirmation. If it fails, queue for background retry.
     *
     * @param backendUrlId The backend URL ID
     * @param name Playlist name
     * @param url Playlist URL
     * @param extra Extra metadata
     */
    suspend fun confirm(
        backendUrlId: String,
        name: String,
        url: String,
        extra: String
    ): Result<Unit> {
        Log.i("CONFIRM", "Attempting confirmation for: $url")

        val result = backend.confirmPlaylistDelivery(backendUrlId)

        if (result.isFailure) {
            // Immediate confirmation failed - queue for background retry
            val error = result.exceptionOrNull()
            // A null message is stored as "Unknown error" in lastError.
            val errorMsg = error?.message ?: "Unknown error"

            Log.w("CONFIRM", "Immediate confirmation failed: $errorMsg")
            Log.i("CONFIRM", "  → Queueing for background retry...")

            // Only the queue writes are caught; a queue failure is returned as Result.failure,
            // while a queued confirmation still returns success.
            try {
                // Check if already queued (might be a retry that failed again)
                val existing = pendingDao.getByBackendUrlId(backendUrlId)

                // Rows are keyed by backendUrlId, so repeated failures update one row:
                // attemptCount 2 becomes 3, while name, url and device id keep their first values.
                if (existing != null) {
                    Log.i("CONFIRM", "  → Already in pending queue (attempt ${existing.attemptCount + 1})")

                    // Update with new attempt count and error
                    val updated = existing.copy(
                        lastAttemptAt = System.currentTimeMillis(),
                        attemptCount = existing.attemptCount + 1,
                        lastError = errorMsg
                    )

                    pendingDao.update(updated)
                } else {
                    Log.i("CONFIRM", "  → Adding to pending queue (first attempt)")

                    // Add to pending queue
                    val pending = PendingPlaylistConfirmation(
                        backendUrlId = backendUrlId,
                        playlistName = name,
                        playlistUrl = url,
                        deviceId = extra,
                        attemptCount = 1,
                        lastAttemptAt = System.currentTimeMillis(),
                        lastError = errorMsg
                    )

                    pendingDao.insert(pending)
                }

                Log.i("CONFIRM", "Queued for retry - will attempt again in 5 minutes")
                Timber.i("Queued for retry - will attempt again in 5 minutes")

            } catch (e: Exception) {
                Log.e("CONFIRM", "Failed to queue for retry", e)
                Timber.e("Failed to queue for retry")
                return Result.failure(e)
            }

        } else {
            Log.i("CONFIRM", "Immediate confirmation successful")

            // Success - remove from pending queue if it was there
            val existing = pendingDao.getByBackendUrlId(backendUrlId)

            if (existing != null) {
                Log.i("CONFIRM", "Removing from pending queue (was already pending)")
                pendingDao.deleteByBackendUrlId(backendUrlId)
            }
        }

        // Reached both after confirmation and after queueing, so success does not mean the backend
        // confirmed.
        return Result.success(Unit)
    }
}
