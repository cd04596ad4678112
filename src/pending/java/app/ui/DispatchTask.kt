/*
 * Holds a source and a payload and, on invoke, casts both to the types that variant expects before
 * acting on them. Variants 0 and 2 pass the payload to a callback. Variant 1 runs an HTTP/2 reader
 * loop until it finishes. Variant 3 starts a playlist refresh. Any other variant returns a
 * favorites paging query chosen by sort order.
 */
package app.ui

import androidx.lifecycle.viewModelScope
import app.data.store.SortOrder
import app.favorites.FavoritesViewModel
import app.home.HomeViewModel
import app.repository.channel.ChannelRepositoryImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.launch
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import java.io.IOException

class DispatchTask(
    private val variant: Int,
    private val source: Any,
    private val payload: Any,
) {
    operator fun invoke(): Any? {
        return when (variant) {
            0 -> { (source as (TrackInfo) -> Unit)(payload as TrackInfo); Unit }
            1 -> {
                // Reads HTTP/2 frames until the stream ends, then closes the connection.
                val connection = payload as Http2Connection
                val reader = source as Http2Reader
                try {
                    val handler = connection.readerRunnable
                    // The first frame is read in preface mode and must be present. If it is
                    // missing, the IOException below closes everything.
                    if (!reader.nextFrame(true, handler)) throw IOException("Required SETTINGS preface not received")
                    // Keeps dispatching frames to the connection's handler until nextFrame reports
                    // no more data.
                    while (reader.nextFrame(false, handler)) {}
                } catch (e: IOException) {
                    // I/O failures close with PROTOCOL_ERROR and are swallowed, so the caller gets
                    // Unit.
                    connection.close(ErrorCode.PROTOCOL_ERROR, ErrorCode.PROTOCOL_ERROR, e)
                    reader.closeQuietly()
                    return Unit
                } catch (e: Throwable) {
                    // Any other failure closes with INTERNAL_ERROR without a cause and is then
                    // rethrown.
                    connection.close(ErrorCode.INTERNAL_ERROR, ErrorCode.INTERNAL_ERROR, null)
                    reader.closeQuietly()
                    throw e
                }
                // A clean end of input closes with NO_ERROR paired with CANCEL.
                connection.close(ErrorCode.NO_ERROR, ErrorCode.CANCEL, null)
                reader.closeQuietly()
                Unit
            }
            2 -> { (source as (Channel) -> Unit)(payload as Channel); Unit }
            3 -> {
                val home = source as HomeViewModel
                val url = (payload as Playlist).url
                // launch returns at once, so invoke finishes before refreshPlaylist runs.
                home.viewModelScope.launch { home.refreshPlaylist(url) }
                Unit
            }
            else -> { val favorites = source as FavoritesViewModel
                   // This is the only branch whose value is not Unit: invoke returns the DAO's
                   // paging result. Any order other than the three named ones falls back to the
                   // unsorted query.
                   when ((payload as SortOrder)) {
                       SortOrder.NameAsc -> (favorites.channelRepository as ChannelRepositoryImpl).channelDao.pagingAllFavoriteAsc()
                       SortOrder.NameDesc -> (favorites.channelRepository as ChannelRepositoryImpl).channelDao.pagingAllFavoriteDesc()
                       SortOrder.Recently -> (favorites.channelRepository as ChannelRepositoryImpl).channelDao.pagingAllFavoriteRecently()
                       else -> (favorites.channelRepository as ChannelRepositoryImpl).channelDao.pagingAllFavorite()
                   } }
        }
    }
}
