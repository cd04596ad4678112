/*
 * Streams a playlist's category names into a caller-supplied collector: nothing at all when no
 * playlist is given, otherwise the values of a MultiFlow built over the database category query
 * and the playlist's hidden and pinned lists.
 */
package app.playlist

import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class CategoryFlow(private val repository: PlaylistRepository, private val playlistUrl: String, private val includeHidden: Boolean) {

    suspend operator fun invoke(
        collector: FlowCollector<List<String>>,
        playlist: Playlist?
    ) {
        // With a null playlist the flow is empty, so the collector receives no list and the call
        // returns at once.
        val source = if (playlist == null) {
            flowOf<List<String>>()
        } else {
            MultiFlow(
                dao = repository.channelDao.observeCategoriesByPlaylistUrl(
                    playlist.url,
                    playlistUrl,
                    includeHidden
                ),
                hiddenCategories = playlist.hiddenCategories,
                pinnedCategories = playlist.pinnedCategories,
                variant = 0
            )
        }

        collector.emitAll(source)
    }
}
