/*
 * Decodes the JSON array of playlists at the given document with BackupWorker's json and
 * serializer, writes each playlist, then calls refreshPlaylist with its url. No progress is
 * reported; the result and a notification through BackupWorker.notify carry the playlist count or
 * the error message.
 */
package com.evvatra.brariren.data.worker

import android.app.NotificationManager
import android.content.Context
import android.net.Uri
import androidx.work.CoroutineWorker
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.playlist.PlaylistRepository
import com.evvatra.brariren.tv.R

/**
 * Reads a backup that [BackupWorker] wrote at the input "uri", stores its playlists as they were,
 * and queues the import of each one whose source can be read again. Tagged "restore".
 */
class RestoreWorker(
    @JvmField val context: Context,
    params: WorkerParameters,
    @JvmField val playlistRepository: PlaylistRepository,
    @JvmField val notificationManager: NotificationManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // The key is BackupWorker.KEY_URI, the same one enqueue writes; without it the work fails
        // silently.
        val uri = inputData.getString(BackupWorker.KEY_URI)?.let(Uri::parse) ?: return Result.failure()
        return try {
            val input = context.contentResolver.openInputStream(uri) ?: error("Cannot read $uri")
            // The whole document is read into memory before decoding; a malformed one throws
            // before any playlist is written.
            val playlists = BackupWorker.json.decodeFromString(BackupWorker.serializer, input.bufferedReader().use { it.readText() })
            for (playlist in playlists) {
                // Each playlist is stored before its refresh; an exception partway through the
                // loop keeps the playlists already handled.
                playlistRepository.playlistDao.insertOrReplace(playlist)
                // The channels come back from the playlist's source; one restored from a file has none.
                playlistRepository.refreshPlaylist(playlist.url)
            }
            BackupWorker.notify(context, notificationManager, context.getString(R.string.data_worker_restore_done, playlists.size))
            Result.success(workDataOf("count" to playlists.size))
        } catch (e: Exception) {
            BackupWorker.notify(context, notificationManager, context.getString(R.string.data_worker_restore_failed, e.localizedMessage ?: ""))
            Result.failure()
        }
    }

    companion object {
        /** Queues a restore from [uri]; one restore at a time. */
        fun enqueue(workManager: WorkManager, uri: Uri) {
            val request = OneTimeWorkRequestBuilder<RestoreWorker>()
                .setInputData(workDataOf(BackupWorker.KEY_URI to uri.toString()))
                .addTag("restore")
                .build()
            // REPLACE cancels a queued or running restore under the same name.
            workManager.enqueueUniqueWork("restore", ExistingWorkPolicy.REPLACE, request)
        }
    }
}
