/*
 * Holds three view-model helpers: one starts a season load on the IO dispatcher, one forwards
 * profile session values, and one toggles the series channel's favorite.
 */
package app.playback2

import androidx.lifecycle.viewModelScope
import app.seriesdetail.SeriesDetailViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal suspend fun SeasonLoader(
    viewModel: SeriesDetailViewModel,
    seasonIndex: Int
) {
    // Fire and forget: the work runs in the view model's own scope
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        viewModel.loadSeason(seasonIndex)
    }
}

internal suspend fun ProfileCollector(viewModel: SeriesDetailViewModel) {
    // collectLatest cancels an unfinished onProfileChanged call when a newer value arrives.
    combine(viewModel.profileSession) { values -> values.first() }
        .collectLatest { viewModel.onProfileChanged(it) }
}

internal suspend fun FavoriteToggler(viewModel: SeriesDetailViewModel) {
    val channelId = viewModel.seriesChannelId
    // -1 means there is no series channel, so nothing is toggled.
    if (channelId == -1) return

    val profileId = viewModel.profileSession.profileId.value
    // A profile id of 0 skips the toggle.
    if (profileId != 0) {
        viewModel.profileChannelDataDao.toggleFavorite(profileId, channelId)
    }
}
