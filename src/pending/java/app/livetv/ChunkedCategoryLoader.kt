/*
 * Splits each playlist's category list into slices of ten and starts one async chunk load per
 * slice in the caller's scope. All slices share one semaphore, counter and total, and the loader
 * waits for every slice.
 */
package app.livetv

import com.evvatra.brariren.data.database.model.Channel
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.sync.Semaphore

class ChunkedCategoryLoader(
    private val categories: List<PlaylistCategoryInfo>,
    private val limiter: Semaphore,
    private val viewModel: LiveTvViewModel,
    private val hideAdult: Boolean,
    private val loadedCounter: AtomicInteger,
    private val totalCount: Ref.IntRef,
) {
    /**
     * Results keep playlist order, then slice order. For example, 25 categories in one playlist
     * give three jobs of 10, 10 and 5.
     */
    suspend fun CoroutineScope.loadAll(): List<Pair<List<String>, Map<String, List<Channel>>>> =
        categories.flatMap { category ->
            category.categories.chunked(10).map { chunk ->
                async {
                    CategoryChunkLoader(
                        limiter, viewModel, category, chunk, hideAdult, loadedCounter, totalCount,
                    ).load()
                }
            }
        }.awaitAll()
}
