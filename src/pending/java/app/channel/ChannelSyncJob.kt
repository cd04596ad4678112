package app.channel

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Reloads the channel list whenever the categories flow emits after its first value. */
fun BrowseViewModel.setupSeriesPage() {
    viewModelScope.launch {
        // The counter belongs to this coroutine, so each call skips its own first emission.
        var emissions = 0
        categoriesFlow.collect {
            // skip the initial emission
            if (emissions++ > 0) reloadChannels()
        }
    }
}

/** Loads the first page of channels and resets the category selection and seen keys. */
fun BrowseViewModel.reloadChannels() {
    viewModelScope.launch {
        val page = withContext(Dispatchers.IO) { loadChannelPage(0) }
        loadedChannels.value = page
        selectedCategoriesFlow.value = emptyMap()
        seenMovieKeys.clear()
    }
}

/** Loads the next page of channels and adds the ones not yet loaded to the end of the list. */
fun BrowseViewModel.appendPage() {
    viewModelScope.launch {
        loadingFlow.value = true
        try {
            val page = withContext(Dispatchers.IO) { loadChannelPage(loadedCount) }
            val existing = loadedChannels.value
            val seen = existing.mapTo(HashSet(existing.size)) { it.id }
            // The set's add returns false for ids already present, which also drops duplicates
            // within the page.
            val fresh = page.filterTo(mutableListOf()) { seen.add(it.id) }
            loadedChannels.value = existing + fresh
        } finally {
            // Clears the flag even when the load throws or is cancelled.
            loadingFlow.value = false
        }
    }
}
