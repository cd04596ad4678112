/*
 * Reads per-channel data from the view model's DAOs and publishes it into view model state: a
 * cover URL into errorState and a user rating into retryCount. It also wraps each player command
 * from the player manager in a PlayerCommandJob.
 */
package app.channel2

import app.playback.PlayerCommandJob
import app.playback.PlayerManagerImpl
import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles loading of channel details like cover images and ratings.
 */
class ChannelDetailsLoader(
    private val viewModel: NextEpisodeViewModel
) {

    suspend fun collectPlayerCommands(scope: CoroutineScope) {
        (viewModel.playerManager as PlayerManagerImpl).commands.collectLatest { command ->
            PlayerCommandJob(scope, viewModel, null, command)
        }
    }

    suspend fun loadCover(channel: Channel?) {
        if (channel == null) {
            viewModel.errorState.value = null
            return
        }

        val tmdb = viewModel.tmdbCacheDao.getByChannelId(channel.id)
        // The backdrop is preferred, and the poster is used only when the backdrop is null. With
        // no cache row the cover is null.
        val cover = tmdb?.backdropUrl ?: tmdb?.posterUrl
        viewModel.errorState.value = cover
    }

    suspend fun loadRating(data: Pair<Channel?, Int>) {
        val channel = data.first
        val profileId = data.second
        // A profile id of 0 counts as no profile, so the rating resets to 0.
        if (channel == null || profileId == 0) {
            viewModel.retryCount.value = 0
            return
        }

        val rating = viewModel.profileChannelDao.get(profileId, channel.id)
        // A missing row or a null userRating both publish 0.
        viewModel.retryCount.value = rating?.userRating ?: 0
    }
}
