/*
 * Runs one channel-list job chosen by kind against the view model. Kinds 0 and 3 load the first
 * page, and kind 5 loads from loadedCount. Kind 1 reloads on the IO dispatcher and clears search
 * and category state. Kind 2 follows category changes, kind 4 counts movie or series channels, and
 * any other kind appends a further page while the refreshing flag is up.
 */
package app.channels

import app.filter.SwitchingFlowCollector
import categories.CategoryIds
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelRefresher(
    private val repo: ChannelListViewModel,
    private val kind: Int,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? = when (kind) {
        0, 3 -> repo.loadFilteredChannels(0)

        1 -> {
            // A nested refresher of kind 0 does the first-page load on the IO dispatcher, and its
            // result replaces the current list.
            val channels = withContext(Dispatchers.IO, ChannelRefresher(repo, 0)) as List<Channel>
            repo.channelsState.value = channels
            repo.searchState.value = emptySet()
            repo.categoryIds.clear()
        }

        2 -> {
            val firstEmit = kotlin.jvm.internal.g0_2(0)
            // Never returns: a state flow keeps collecting until cancelled
            repo.categories.collect(SwitchingFlowCollector(firstEmit, repo, 7))
        }

        4 -> {
            val categories = repo.categories.value
            // Types other than these two give null instead of a count.
            when (repo.selectedType) {
                "MOVIE" -> {
                    val ids = CategoryIds.ofType("VOD", categories).map { CategoryIds.normalize(it) }
                    // The first argument tells the DAO whether to filter by category, which is
                    // false when no matching ids exist.
                    repo.channelDao.countMovieChannels(ids.isNotEmpty(), ids)
                }

                "SERIES" -> {
                    val ids = CategoryIds.ofType("SERIES", categories).map { CategoryIds.normalize(it) }
                    repo.channelDao.countSeriesChannels(ids.isNotEmpty(), ids)
                }

                else -> null
            }
        }

        5 -> repo.loadFilteredChannels(repo.loadedCount)

        else -> {
            repo._isRefreshing.value = true
            try {
                // Kind 5 loads starting at loadedCount, so only channels past those already shown
                // are fetched.
                val channels = withContext(Dispatchers.IO, ChannelRefresher(repo, 5)) as List<Channel>
                // Newly loaded channels are placed after the existing list.
                repo.channelsState.value = repo.channelsState.value + channels
            } finally {
                // Being in finally, the flag goes back down even when the load throws or is
                // cancelled.
                repo._isRefreshing.value = false
            }
        }
    }
}
