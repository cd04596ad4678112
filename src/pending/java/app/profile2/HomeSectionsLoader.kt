/*
 * Loads every preferred home section concurrently, one async per preference in the given scope.
 * All loads share one counter and total, so progress rises as sections finish in any order.
 */
package app.profile2

import com.evvatra.brariren.data.database.model.ProfileHomeSectionPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import app.model.HomeSection
import java.util.concurrent.atomic.AtomicInteger

internal class HomeSectionsLoader(
    private val preferences: List<ProfileHomeSectionPreference>,
    private val loadedCount: AtomicInteger,
    private val totalCount: Int,
    private val repository: HomeLayoutRepository,
    private val timeoutMillis: Long,
    private val selectedIds: List<Long>,
    private val otherSelectedIds: Boolean,
    private val resolvedIds: List<String>,
    private val lane: List<SourceCapability>,
    private val filters: List<FilterChain>,
) {
    /**
     * awaitAll returns sections in the order of preferences, not of completion, and throws as soon
     * as any load fails. An empty list yields an empty result without starting anything.
     */
    suspend operator fun invoke(sink: CoroutineScope): List<HomeSection> =
        preferences.map { preference ->
            sink.async {
                HomeSectionLoader(
                    preference = preference,
                    loadedCount = loadedCount,
                    totalCount = totalCount,
                    repository = repository,
                    timeoutMillis = timeoutMillis,
                    selectedIds = selectedIds,
                    otherSelectedIds = otherSelectedIds,
                    resolvedIds = resolvedIds,
                    lane = lane,
                    filters = filters,
                )(sink = this)
            }
        }.awaitAll()
}
