/*
 * Reacts to values from one flow per instance, choosing behaviour by kind: 0 polls playback state
 * every two seconds while the view model's favorites flag stays set, 1 zeroes the view model's
 * counters and shared selection, and any other kind resolves or clears the playlist title for a
 * channel. Values are cast with as, so a flow of the wrong type for its kind throws a
 * ClassCastException.
 */
package app.livetv

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

private class ChannelCollector(
    private val kind: Int,
    private val viewModel: LiveTvViewModel,
) : FlowCollector<Any?> {
    /**
     * A false refresh returns at once and skips the cleanup at the end; because emit suspends
     * until the loop ends, the flow's next value waits that long.
     */
    private suspend fun refreshPlaybackState(refresh: Boolean) {
        val vm = viewModel
        if (!refresh) {
            return
        }
        // Reloads the state every two seconds while the flag is set; once it clears,
        // the reset result is stored and the loop ends.
        while (true) {
            if (!vm.favoritesFlow.value) {
                vm.playbackState.value = withContext(Dispatchers.IO) {
                    vm.resetPlaybackState()
                }
                break
            } else {
                vm.playbackState.value = withContext(Dispatchers.IO) {
                    vm.loadPlaybackState()
                }
            }
            delay(2000L)
        }
        vm.knownChannelIds.clear()
        LiveTvViewModel.channelsByCategory = emptyMap()
    }

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> refreshPlaybackState((value as Boolean))
            1 -> {
                // The cast only checks the type; the number itself is never used.
                value as Int
                val vm = viewModel
                vm.visibleCount = 0
                vm.scrollPosition = 0
                vm.channelCount = 0
                vm.categoryCount = 0
                vm.lastSyncMillis = 0L
                LiveTvViewModel.selectedCategory = null
                LiveTvViewModel.selectionChanged = false
            }
            else -> {
                val channel = value as Channel?
                if (channel != null) {
                    viewModel.resolvePlaylistTitle(channel)
                    return
                }
                // A null channel clears both the source type and the title.
                viewModel.sourceTypeState.value = EpgSource.NONE
                viewModel.playlistTitleState.value = null
            }
        }
    }
}
