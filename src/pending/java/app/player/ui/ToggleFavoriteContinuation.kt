/*
 * Forwards loading, profile observation and favorite toggling to the series detail view model.
 * load runs on the IO dispatcher in the view model scope, while observeProfile and toggleFavorite
 * suspend in the caller's coroutine.
 */
package app.player.ui

import androidx.lifecycle.viewModelScope
import flows.CombinedFlow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.seriesdetail.SeriesDetailViewModel

class ToggleFavoriteContinuation(
    private val viewModel: SeriesDetailViewModel
) {
    fun load(id: Int) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.load(id)
        }
    }

    suspend fun observeProfile() {
        // collectLatest cancels an unfinished onProfileChanged call when a newer value arrives.
        CombinedFlow(arrayOf<Flow<*>>(viewModel.activeProfile), 2).collectLatest {
            viewModel.onProfileChanged(it)
        }
    }

    suspend fun toggleFavorite() {
        val channelId = viewModel.channelId
        // A channel id of -1 or a profile id of 0 makes the toggle a no-op.
        if (channelId == -1) return
        val profileId = viewModel.activeProfile.profileId.value
        if (profileId != 0) {
            viewModel.profileChannelDataDao.toggleFavorite(profileId, channelId)
        }
    }
}
