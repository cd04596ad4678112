/*
 * Streams continue-watching home state for one profile by combining the profile's visible sections
 * with its continue-watching list and handing each pair to repository.onProfileChanged. The watch
 * list is filtered so that only a value different from the last one passed on reaches the combine.
 * The normalized ids and a flag for whether any were given shape the watch-history query.
 */
package app.profile2

import cc.normalizeContentId
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

@OptIn(ExperimentalCoroutinesApi::class)
internal class ContinueWatchingLoader(
    private val repository: HomeLayoutRepository,
    private val profileId: Long,
) {

    suspend operator fun invoke(
        collector: FlowCollector<Any?>,
        profileIds: List<String>,
    ) {
        val savedWithStats =
            profileIds.map { id ->
                normalizeContentId(id)
            }
        // True only when at least one id was given; an empty list passes false together with an
        // empty normalized list.
        val requestedProfiles = savedWithStats.isNotEmpty()
        // Last list passed on by the continue-watching flow
        var saved: Any? = null

        val visibilityTracker =
            repository.visibilityDao.observeVisibleSections(profileId)
        val watched =
            repository.watchHistoryRepository
                .observeContinueWatching(
                    profileId,
                    requestedProfiles,
                    savedWithStats,
                ).distinctUntilChangedBy { it }
                .transformLatest { response ->
                    if (response != saved) {
                        saved = response
                        emit(response)
                    }
                }

        // combine produces nothing until both sources have emitted once, and emitAll suspends for
        // as long as the combined flow runs. The raw ids, not the normalized ones, go to
        // onProfileChanged.
        collector.emitAll(
            combine(
                visibilityTracker,
                watched,
            ) { sections, watchedItems ->
                repository.onProfileChanged(
                    profileId,
                    profileIds,
                    sections,
                    watchedItems,
                )
            },
        )
    }
}
