/*
 * Performs one of three mode-chosen actions on LiveTvViewModel, usually after a delay: mode 0 is a
 * debounced category selection, mode 1 is a cache-first load of a category's channels, and any
 * other mode loads right away. If the coroutine is cancelled during the delay, the action is
 * skipped.
 */
package app.livetv

import kotlinx.coroutines.delay

@Suppress("MagicNumber")
class ChannelEpgCoroutine(
    private val viewModel: LiveTvViewModel,
    private val channelKey: String?,
    private val mode: Int
) {
    suspend fun run() {
        when (mode) {
            0 -> {
                // Debounce before applying the selection
                delay(500)
                if (channelKey != null) {
                    // Comparing first avoids setting a category that is already selected. A null
                    // channelKey in mode 0 does nothing at all.
                    if (channelKey != viewModel.selectionState.selectedCategory.value) {
                        viewModel.setSelectedCategory(channelKey)
                    }
                }
            }
            1 -> {
                delay(50)
                // Use the cached list when present, otherwise load it
                if (LiveTvViewModel.categoryChannelsCache.containsKey(channelKey)) {
                    // The elvis fallback covers a key that is present but mapped to null.
                    viewModel.categoryChannelsState.value = LiveTvViewModel.categoryChannelsCache[channelKey] ?: emptyList()
                } else {
                    viewModel.loadCategoryChannels(channelKey)
                }
            }
            else -> viewModel.loadCategoryChannels(channelKey)
        }
    }
}
