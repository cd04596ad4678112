/*
 * Opens the playlist source, streams its M3U entries through filtering and import into the
 * producer's channel, and closes that channel to mark the end. The stream is buffered and parsed
 * on Dispatchers.Default. A mode-0 FilteringCollector then drops excluded entries and hands the
 * rest to a ChannelImportCollector that shares categoryCounts, importCounter and onProgress with
 * the caller. If the source cannot be opened, the channel is closed with an exception, so
 * consumers get an error instead of an empty result.
 */
package app.playlist3

import android.net.Uri
import app.playlist.PlaylistRepository
import app.playlist.m3u.PlaylistParserCoroutine
import app.tools.DebugLog
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import java.io.BufferedInputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Producer block that opens the playlist stream (HTTP or local file/content), parses it as M3U and
 * passes the items through a [FilteringCollector] to a [ChannelImportCollector], which sends the
 * channels to the producer.
 */
class PlaylistStreamLoader(
    val repository: PlaylistRepository,
    val playlistUrl: String,
    val source: String,
    val playlist: Playlist,
    val excludedIds: List<String>,
    val excludedNames: List<String>,
    val updateExisting: Boolean,
    val existingUrls: Set<String>,
    val existingCategories: Map<String, String>,
    val categoryCounts: MutableMap<String, Int>,
    val importCounter: Ref.IntRef,
    val onProgress: (PlaylistProgress) -> Unit,
    val sourceUrl: String,
    val defaultCategory: String,
    val overrideFlag: Boolean,
) {
    suspend operator fun invoke(producer: ProducerScope<Channel>) {
        val inputStream =
            when {
                listOf("http://", "https://").any { playlistUrl.contains(it, ignoreCase = true) } -> {
                    repository.openPlaylistStream(source, playlist.userAgent)
                }
                listOf("file", "content").any { playlistUrl.contains(it, ignoreCase = true) } -> {
                    val uri = Uri.parse(source)
                    repository.context.contentResolver.openInputStream(uri)
                }
                else -> {
                    // Any other scheme yields null and is treated as a failure to open.
                    null
                }
            }

        if (inputStream == null) {
            DebugLog.error("M3U", "Failed to open stream — check URL and network")
            // Closing with a cause makes consumers of the channel receive this exception. The
            // return skips the normal close at the end.
            producer.close(IllegalArgumentException("Cannot open playlist URL. Please check the URL and your internet connection."))
            return
        }
        DebugLog.info("M3U", "Stream opened, parsing channels...")

        // use closes the input stream after parsing, including when collection throws.
        inputStream.use { stream ->
            val bufferedStream =
                (stream as? BufferedInputStream) ?: stream.buffered(8192)

            val collector =
                ChannelImportCollector(
                    updateExisting = updateExisting,
                    existingUrls = existingUrls,
                    existingCategories = existingCategories,
                    database = repository,
                    playlistUrl = source,
                    categoryCounts = categoryCounts,
                    importCounter = importCounter,
                    onProgress = onProgress,
                    sourceUrl = sourceUrl,
                    defaultCategory = defaultCategory,
                    channelSender = producer,
                    overrideFlag = overrideFlag,
                )

            // flowOn moves only the parsing onto Dispatchers.Default. Filtering and importing run in the caller's
            // context.
            PlaylistParserCoroutine(bufferedStream).flowOn(Dispatchers.Default).collect(
                FilteringCollector(collector as FlowCollector<Any?>, excludedIds, excludedNames, 0)
            )
        }
        // Reached only when parsing and importing finish without throwing.
        producer.close()
    }
}
