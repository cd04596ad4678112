/*
 * Stores the fixed rating for the current channel and profile and mirrors it into retryCount. The
 * same number, wrapped in Common, is passed to findEpisode.
 */
package app.channel2

import com.evvatra.brariren.data.service.Common

/**
 * Handles channel rating updates and episode lookup.
 */
class ChannelRatingUpdater(
    private val viewModel: NextEpisodeViewModel,
    private val rating: Int
) {

    suspend fun updateRating() {
        val channel = viewModel.channelState.value ?: return
        // The cast throws if the value is not a Number; a profile id of 0 skips saving.
        val profileId = (viewModel.currentChannelFlow.value as Number).toInt()
        if (profileId == 0) {
            return
        }

        viewModel.profileChannelDao.setRating(profileId, channel.id, rating)
        viewModel.retryCount.value = rating
    }

    suspend fun lookupEpisode() {
        viewModel.playerManager.findEpisode(Common(rating))
    }
}
