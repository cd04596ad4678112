/*
 * Loads a page's target for a category, with one routine for a ChannelListViewModel and one for a
 * HomeViewModel, and stateIndex picks which runs. Each routine acts only when the holder is
 * enabled, showDetails is non-null and items is false. It records the holder's request counter,
 * then either zeroes the stored entries for the category or switches to the view model's query and
 * bumps tick. It then polls targets and assigns selectedTarget only if the counter has not moved
 * since the start.
 */
package app.home

import app.channels2.ChannelListViewModel
import app.channels2.HomeViewModel
import app.slots.HomeCallbackHolder
import kotlinx.coroutines.delay

class PageLoader(
    private val enabled: HomeCallbackHolder,
    private val showDetails: String?,
    private val animatedGlow: androidx.lifecycle.y0_2,
    private val state: c0.d0_2,
    private val cache: Map<String, c0.d0_2>,
    private val targets: Map<String, n1.r_2>,
    private val items: w0.y0_2<Boolean>,
    private val tick: w0.x0_2,
    private val stateIndex: Int
) {
    /**
     * Needs animatedGlow to be a ChannelListViewModel, otherwise the cast throws
     * ClassCastException.
     */
    private suspend fun runChannels() {
        if (enabled.isEnabled()) {
            val categoryId = showDetails
            if (categoryId != null) {
                if (!items.value) {
                    // Snapshot taken before any delay, so a counter change during polling is
                    // caught by the comparison below.
                    val requestId = enabled.requestCounter.h()
                    val cVM = animatedGlow as ChannelListViewModel
                    val query = cVM.searchQuery
                    // For example, a null query with lastSelectedIndex 3 still counts as a search,
                    // but the key stays categoryId because only a non-null query replaces it.
                    val withSearch = query != null ||
                            cVM.lastSelectedIndex != 0
                    var currentKey = categoryId
                    if (!withSearch) {
                        cVM.pendingIndex = -1
                        cVM.channelsByGroup[currentKey] = Pair(0, 0)
                        state.k(0, 0)
                        cache[currentKey]?.k(0, 0)
                    } else {
                        if (query != null) currentKey = query
                    }
                    if (withSearch) {
                        val loading = tick as w0.d1_2
                        loading.i(loading.h() + 1)
                    }
                    // At most 15 polls of 50 ms, about 750 ms in total. If no target appears,
                    // nothing is assigned and the loop ends silently.
                    for (attempt in 1..15) {
                        delay(50)
                        val flow = targets[currentKey]
                        if (flow != null) {
                            // Only apply when no newer request has started meanwhile
                            if (requestId == enabled.requestCounter.h()) {
                                enabled.selectedTarget.value = flow
                            }
                            // Breaks even when the request is stale, so an outdated run stops
                            // polling without applying its target.
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as runChannels, using HomeViewModel's lastQuery, currentPage, lastTimestamp and
     * pendingUpdates instead, and needs animatedGlow to be a HomeViewModel.
     */
    private suspend fun runHome() {
        if (enabled.isEnabled()) {
            val categoryId = showDetails
            if (categoryId != null) {
                if (!items.value) {
                    val requestId = enabled.requestCounter.h()
                    val cVM = animatedGlow as HomeViewModel
                    val query = cVM.lastQuery
                    val withSearch = query != null ||
                            cVM.currentPage != 0
                    var currentKey = categoryId
                    if (!withSearch) {
                        cVM.lastTimestamp = -1
                        cVM.pendingUpdates[currentKey] = Pair(0, 0)
                        state.k(0, 0)
                        cache[currentKey]?.k(0, 0)
                    } else {
                        if (query != null) currentKey = query
                    }
                    if (withSearch) {
                        val loading = tick as w0.d1_2
                        loading.i(loading.h() + 1)
                    }
                    for (attempt in 1..15) {
                        delay(50)
                        val flow = targets[currentKey]
                        if (flow != null) {
                            // Only apply when no newer request has started meanwhile
                            if (requestId == enabled.requestCounter.h()) {
                                enabled.selectedTarget.value = flow
                            }
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Only 0 selects the channel routine. Any other value, negatives included, selects the home
     * routine.
     */
    suspend fun run() {
        if (this.stateIndex == 0) {
            runChannels()
        } else {
            runHome()
        }
    }
}
