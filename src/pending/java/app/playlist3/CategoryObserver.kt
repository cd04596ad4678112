/*
 * Streams category lists for a playlist to a collector. With no playlist it emits from a
 * FlowAdapter over an empty array. Otherwise it observes the DAO's categories and wraps them in
 * CategoryFilterFlow with the playlist's hidden and pinned lists.
 */
package app.playlist3

import app.coroutines2.FlowAdapter
import com.evvatra.brariren.data.database.model.Playlist
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Forwards the category list of the selected playlist, together with its hidden and pinned
 * categories, to the collector.
 */
class CategoryObserver(
    val repository: PlaylistRepository,
    val playlistUrl: String,
    val observeHidden: Boolean,
) {
    suspend fun observe(collector: FlowCollector<Any?>, playlist: Playlist?) {
        val flow: Flow<Any?> =
            if (playlist == null) {
                FlowAdapter(arrayOf<List<String>>(), 2)
            } else {
                val favorites = playlist.pinnedCategories
                val hidden = playlist.hiddenCategories
                // Both the selected playlist's url and this observer's playlistUrl are passed to
                // the query.
                val raw = repository.channelDao.observeCategoriesByPlaylistUrl(
                    playlist.url,
                    playlistUrl,
                    observeHidden,
                )
                CategoryFilterFlow(raw, hidden, favorites, 0)
            }
        // emitAll suspends for as long as the chosen flow runs, so observe returns only when that
        // flow completes.
        collector.emitAll(flow)
    }
}
