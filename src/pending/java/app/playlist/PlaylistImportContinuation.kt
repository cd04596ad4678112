/*
 * Imports a UTF-8 text file from a content URI line by line. Lines starting with "P," hold
 * Playlist JSON that is stored at once, and lines starting with "S," hold Channel JSON that is
 * buffered and written in batches. Blank or unprefixed lines are skipped, and nothing is imported
 * if the stream cannot be opened.
 */
package app.playlist

import android.net.Uri
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

suspend fun PlaylistRepository.importPlaylistFromUri(fileUri: Uri) {
    // Lets records carrying extra fields decode instead of throwing.
    val json = Json { ignoreUnknownKeys = true }
    val batchLock = Mutex()
    val batch = mutableListOf<Channel>()

    context.contentResolver.openInputStream(fileUri)?.use { inputStream ->
        val reader = BufferedReader(InputStreamReader(inputStream, Charsets.UTF_8))

        reader.lineSequence().forEach { line ->
            if (line.isNotBlank()) {
                val trimmedLine = line.trim()
                // Dropping the two-character prefix leaves the JSON, so "  S,{...}" yields "{...}"
                // after trimming.
                val playlistJson = if (trimmedLine.startsWith("P,")) trimmedLine.substring(2) else null
                val channelJson = if (trimmedLine.startsWith("S,")) trimmedLine.substring(2) else null

                if (playlistJson != null) {
                    // A malformed record throws here or at the channel decode, ending the import,
                    // and channels buffered since the last flush are not written.
                    val playlist = json.decodeFromString(Playlist.serializer(), playlistJson)
                    playlistDao.insertOrReplace(playlist)
                } else if (channelJson != null) {
                    val channel = json.decodeFromString(Channel.serializer(), channelJson)
                    batch.add(channel)
                    // With 250 channel lines, batches of 100 are written at the 100th and 200th,
                    // leaving 50 for the final flush.
                    if (batch.size >= 100) {
                        batchLock.withLock {
                            // Re-check under the lock before flushing the batch.
                            if (batch.size >= 100) {
                                channelDao.insertOrReplaceAll(*batch.toTypedArray())
                                // Clearing after each insert keeps every channel from being
                                // written twice.
                                batch.clear()
                            }
                        }
                    }
                }
            }
        }

        // Writes the remaining channels, even when fewer than 100 or none.
        batchLock.withLock {
            channelDao.insertOrReplaceAll(*batch.toTypedArray())
        }
    }
}
