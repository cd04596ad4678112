/*
 * Fetches the channels for one slice of a playlist's category names while holding a permit of a
 * shared semaphore. It then adds the slice size to a shared counter, reports the fraction done for
 * the live TV screen, and returns the requested names paired with the fetched map.
 */
package app.livetv

import app.screen.ScreenLoader
import app.screen.ScreenTab
import com.evvatra.brariren.data.database.model.Channel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.sync.Semaphore

class CategoryChunkLoader(
    private val limiter: Semaphore,
    private val viewModel: LiveTvViewModel,
    private val category: PlaylistCategoryInfo,
    private val channelIds: List<String>,
    private val hideAdult: Boolean,
    private val loadedCounter: AtomicInteger,
    private val totalCount: Ref.IntRef,
) {
    suspend fun load(): Pair<List<String>, Map<String, List<Channel>>> {
        limiter.acquire()
        try {
            // This is checked after acquiring the permit, so a cancelled job skips the query; the
            // permit is still released in finally.
            currentCoroutineContext().ensureActive()
            val channelsMap = viewModel.channelRepository.getLiveChannelsByCategory(
                category.playlistUrl, channelIds, 200, hideAdult,
            )
            val loaded = loadedCounter.addAndGet(channelIds.size)
            // With a total of 25 and the counter reaching 10, progress is 0.4. A total of zero
            // reports 1 instead of dividing by zero.
            val progress = if (totalCount.element > 0) loaded.toFloat() / totalCount.element else 1f
            ScreenLoader.updateProgress(ScreenTab.LIVE_TV, progress, loaded)
            return channelIds to channelsMap
        } finally {
            limiter.release()
        }
    }
}
