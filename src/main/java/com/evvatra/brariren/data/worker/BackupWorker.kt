/*
 * Serialises all stored playlists into one JSON array at a document the user picks, and reports
 * the outcome as a notification. enqueue starts it as unique work named "backup". RestoreWorker
 * reuses the companion's json, serializer and notify, so the backup format and the notification
 * are the same in both directions.
 */
package com.evvatra.brariren.data.worker

import android.app.Notification
import android.app.NotificationChannel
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
import com.evvatra.brariren.data.database.model.Playlist
import com.evvatra.brariren.tv.R
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Writes every playlist (its address, source, categories, EPG sources and settings) as JSON to the
 * document at the input "uri"; [RestoreWorker] reads it back. Tagged "backup", which the home screen
 * watches.
 */
class BackupWorker(
    @JvmField val context: Context,
    params: WorkerParameters,
    @JvmField val playlistRepository: PlaylistRepository,
    @JvmField val notificationManager: NotificationManager,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        // A missing uri fails at once, before any notification.
        val uri = inputData.getString(KEY_URI)?.let(Uri::parse) ?: return Result.failure()
        return try {
            val playlists = playlistRepository.playlistDao.getAll()
            // Mode "wt" truncates the document, so a shorter backup leaves no bytes of an older
            // one behind.
            val output = context.contentResolver.openOutputStream(uri, "wt") ?: error("Cannot write $uri")
            // use closes the writer and the stream under it, also when encoding throws.
            output.bufferedWriter().use { it.write(json.encodeToString(serializer, playlists)) }
            notify(context, notificationManager, context.getString(R.string.data_worker_backup_done, playlists.size))
            // The "count" output lets observers read how many playlists were written.
            Result.success(workDataOf("count" to playlists.size))
        } catch (e: Exception) {
            // Any exception from reading, opening or writing ends here and is posted with its
            // message, or with empty text when it has none.
            notify(context, notificationManager, context.getString(R.string.data_worker_backup_failed, e.localizedMessage ?: ""))
            Result.failure()
        }
    }

    companion object {
        const val KEY_URI = "uri"
        private const val CHANNEL_ID = "backup_restore"
        private const val NOTIFICATION_ID = 7006

        /** Stored playlists missing a later field still decode, with that field's default. */
        @JvmField
        val json = Json { ignoreUnknownKeys = true }
        @JvmField
        val serializer = ListSerializer(Playlist.serializer())

        /** Queues a backup to [uri]; one backup at a time, a newer request replacing a queued one. */
        fun enqueue(workManager: WorkManager, uri: Uri) {
            val request = OneTimeWorkRequestBuilder<BackupWorker>()
                .setInputData(workDataOf(KEY_URI to uri.toString()))
                .addTag("backup")
                .build()
            // REPLACE also cancels a backup under the same name that is already running.
            workManager.enqueueUniqueWork("backup", ExistingWorkPolicy.REPLACE, request)
        }

        /** Posts the outcome of a backup or a restore; a later one replaces it. */
        fun notify(context: Context, notificationManager: NotificationManager, text: String) {
            notificationManager.createNotificationChannel(
                NotificationChannel(CHANNEL_ID, context.getString(R.string.data_worker_backup_channel), NotificationManager.IMPORTANCE_LOW)
            )
            val notification = Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.baseline_notifications_none_24)
                .setContentTitle(context.getString(R.string.data_worker_backup_channel))
                .setContentText(text)
                .setAutoCancel(true)
                .build()
            // Backup and restore share this one fixed id, so each new outcome replaces the last
            // one shown.
            notificationManager.notify(NOTIFICATION_ID, notification)
        }
    }
}
