/*
 * Opens a playlist stream, parses it on the IO dispatcher and feeds each entry through
 * ChannelFilter into ChannelCollector, which sends Channels into the given producer scope. The
 * constructor holds the state those collectors share, including the count map and the progress
 * counter. load closes the scope when it finishes: normally after parsing, or with an exception
 * when no stream could be opened.
 */
package app.playlist

import android.net.Uri
import app.diagnostics.DebugLog
import app.log.AppLogger
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlin.jvm.internal.Ref.IntRef
import java.io.BufferedInputStream
import java.io.InputStream

class PlaylistLoader(
    private val repository: PlaylistRepository,
    private val sourceUrl: String,
    private val streamUrl: String,
    private val playlist: Playlist,
    private val blockedIds: List<String>,
    private val allowedNames: List<String>,
    private val categorize: Boolean,
    private val knownCategories: Set<String>,
    private val categoryNames: Map<String, String>,
    private val channelCounts: MutableMap<String, Int>,
    private val progress: IntRef,
    private val onBatch: (PlaylistProgress) -> Unit,
    private val defaultGroup: String
) {

    suspend fun load(scope: ProducerScope<Channel>) {
        // The prefix of sourceUrl chooses how to open the stream, but streamUrl is what gets
        // opened; the second test matches any text starting with file or content.
        val inputStream: InputStream? = when {
            listOf("http://", "https://").any { sourceUrl.startsWith(it) } -> {
                playlist.userAgent
                AppLogger.debug()
                repository.openPlaylistStream(streamUrl, playlist.userAgent)
            }
            listOf("file", "content").any { sourceUrl.startsWith(it) } -> {
                AppLogger.debug()
                val uri = Uri.parse(streamUrl)
                repository.context.contentResolver.openInputStream(uri)
            }
            else -> {
                AppLogger.error()
                null
            }
        }

        if (inputStream == null) {
            AppLogger.error()
            DebugLog.logError("M3U", "Failed to open stream — check URL and network")
            // Closing with a cause makes the consumer of the producer fail with this message
            // instead of finishing with no channels.
            scope.close(IllegalArgumentException("Cannot open playlist URL. Please check the URL and your internet connection."))
            return
        }

        DebugLog.logInfo("M3U", "Stream opened, parsing channels...")

        // use closes the stream whether parsing ends normally or throws.
        inputStream.use {
            AppLogger.debug()
            val bufferedStream: InputStream = when (it) {
                is BufferedInputStream -> it
                else -> BufferedInputStream(it, 8192)
            }
            @Suppress("UNCHECKED_CAST")
            val collector = ChannelCollector(categorize, knownCategories, categoryNames, repository, streamUrl, channelCounts, progress, onBatch, scope, defaultGroup) as FlowCollector<Any?>
            // flowOn moves only the parsing to Dispatchers.IO; filtering, database updates and
            // sends run in the caller's context.
            flow<M3uEntry> { repository.m3uParser.parse(bufferedStream) { entry -> emit(entry) } }
                .flowOn(Dispatchers.IO)
                .collect(ChannelFilter(0, collector, blockedIds, allowedNames))
        }

        scope.close()
    }
}
