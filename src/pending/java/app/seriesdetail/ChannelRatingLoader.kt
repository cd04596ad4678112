/*
 * Reads and saves a profile's favourite flag and rating for the view model's series channel,
 * writing the results into the view model's state holders. loadRatings reads the stored row once,
 * then re-reads it every 500 ms.
 */
package app.seriesdetail

import app.channel2.ChannelRepository
import kotlinx.coroutines.delay

class ChannelRatingLoader(
    private val owner: SeriesDetailViewModel,
    private val profileId: Int
) {
    suspend fun loadRatings() {
        val vm = owner
        val channelId = vm.seriesChannelId
        val profileId = this.profileId
        val favoritedState = vm.isLoading
        val ratingState = vm.selectedSeasonIndex

        // Channel -1 or profile 0 means no row to read, so the states reset to false and 0 without
        // polling.
        if (channelId == -1 || profileId == 0) {
            favoritedState.value = false
            ratingState.value = 0
        } else {
            val profileData = vm.profileChannelDataDao.get(profileId, channelId)
            // A missing row maps to false and 0.
            favoritedState.value = profileData?.favourite ?: false
            ratingState.value = profileData?.userRating ?: 0
                // Re-read the stored favourite and rating every 500 ms
                while (true) {
                    // The loop never exits on its own; cancelling the calling coroutine stops it
                    // at this delay.
                    delay(500L)
                    val updatedProfileData = vm.profileChannelDataDao.get(profileId, channelId)
                    favoritedState.value = updatedProfileData?.favourite ?: false
                    ratingState.value = updatedProfileData?.userRating ?: 0
                }
        }

    }

    suspend fun clearNewBadge() {
        val vm = owner
        val profileId = this.profileId
        (vm.playlistRepository as ChannelRepository).channelDao.clearNewBadgeForItem(profileId)
    }

    suspend fun saveRating() {
        val vm = owner
        if (vm.seriesChannelId == -1) return
        val currentRating = vm.searchResults.value
        // A value of 0 counts as unset and is not written, so a stored rating is never overwritten
        // with 0.
        if (currentRating == 0) return

        vm.profileChannelDataDao.setRating(
            rating = currentRating,
            channelId = vm.seriesChannelId,
            profileId = profileId
        )
    }
}
