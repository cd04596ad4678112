/*
 * Runs one load attempt for the current name and waits for its item to appear in results. The kind
 * value decides which view model source is cast to; both branches follow the same steps. With no
 * filter on page 0, the selection and cached position for the key are reset and the scroll states
 * go to the top. Otherwise the filter becomes the lookup key and counter is bumped. The item is
 * then polled for and written to state.selected, unless state.generation moved on in the meantime.
 */
package app.catalog

import androidx.lifecycle.ViewModel
import app.channels3.ChannelListViewModel
import app.channels3.ChannelsViewModel
import kotlinx.coroutines.delay
import lists.ListScrollState
import app.player.ScreenState
import state.MutableIntValue
import state.MutableValue
import ui.ItemHandle

class RetryingLoadCoroutine(
    private val kind: Int,
    private val state: ScreenState,
    private val name: String?,
    private val source: ViewModel,
    private val loader: ListScrollState,
    private val loaders: Map<String, ListScrollState>,
    private val results: Map<String, ItemHandle>,
    private val enabled: MutableValue<Boolean>,
    private val counter: MutableIntValue,
) {
    suspend operator fun invoke() {
        val fence = state.generation
        // Nothing happens when the screen is inactive, no name is set, or enabled is already true.
        if (!state.isActive() || this.name == null || enabled.value) {
            return
        }
        var key: String = this.name
        // Kind 0 casts source to ChannelsViewModel and any other kind to ChannelListViewModel, so
        // a source of the wrong type throws ClassCastException.
        if (kind == 0) {
            val s: ChannelsViewModel = source as ChannelsViewModel
            // Snapshot of the generation, compared after polling so that a result arriving after a
            // newer request is dropped.
            val ticket: Int = fence.intValue
            val filter: String? = s.categoryFilter
            val retryable: Boolean =
                filter == null && s.pageIndex == 0
            // A reset clears the selection, stores (0, 0) as the cached pair for the key and moves
            // both the loader and the key's own scroll state, if any, to the top.
            if (retryable) {
                s.selectedIndex = -1
                s.cache.put(key, Pair(0, 0))
                loader.scrollTo(0, 0)
                val tvm: ListScrollState? = loaders[key]
                if (tvm != null) {
                    tvm.scrollTo(0, 0)
                }
            } else {
                // Without a reset, the lookup uses the filter when one is set, and counter grows
                // by one, for example from 2 to 3.
                if (filter != null) {
                    key = filter
                }
                counter.intValue = counter.intValue + 1
            }
            // Poll every 50 ms until the item for the key shows up
            var i: Int = 1
            // Because i starts at 1 and grows only on a miss, there are at most 15 checks, about
            // 750 ms; if none finds the key, the loop ends and nothing is selected.
            while (i < 16) {
                delay(50L)
                val loaded: ItemHandle? = results[key]
                if (loaded == null) {
                    i++
                } else {
                    // Apply only if no newer request started in the meantime
                    if (ticket == fence.intValue) {
                        state.selected.value = loaded
                    }
                    return
                }
            }
        } else {
            // Same steps as the kind 0 branch, using selectedCategory, currentPage and
            // channelCache of ChannelListViewModel.
            val s: ChannelListViewModel = source as ChannelListViewModel
            val ticket: Int = fence.intValue
            val filter: String? = s.selectedCategory
            val retryable: Boolean =
                filter == null && s.currentPage == 0
            if (retryable) {
                s.selectedIndex = -1
                s.channelCache.put(key, Pair(0, 0))
                loader.scrollTo(0, 0)
                val tvm: ListScrollState? = loaders[key]
                if (tvm != null) {
                    tvm.scrollTo(0, 0)
                }
            } else {
                if (filter != null) {
                    key = filter
                }
                counter.intValue = counter.intValue + 1
            }
            // Poll every 50 ms until the item for the key shows up
            var i: Int = 1
            while (i < 16) {
                delay(50L)
                val loaded: ItemHandle? = results[key]
                if (loaded == null) {
                    i++
                } else {
                    // Apply only if no newer request started in the meantime
                    if (ticket == fence.intValue) {
                        state.selected.value = loaded
                    }
                    return
                }
            }
        }
    }
}
