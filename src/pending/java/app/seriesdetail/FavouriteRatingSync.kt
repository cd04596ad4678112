/*
 * Keeps the view model's favourite flag and user rating in step with the stored profile data for
 * one channel, and writes ratings and badge clears back. The sync loop never returns by itself, so
 * its coroutine must be cancelled to stop it.
 */
package app.seriesdetail

import app.repository.channel.ChannelRepository2
import kotlinx.coroutines.delay

class FavouriteRatingSync(private val repo: SeriesDetailViewModel, private val channelId: Int) {

    suspend fun syncFavouriteAndRating() {
        val pid = repo.profileId
        // A profile id of -1 or a channel id of 0 resets the state to not favourite and rating 0.
        if (pid == -1 || channelId == 0) {
            repo.isFavourite.value = false
            repo.userRating.value = 0
            return
        }

        // Poll the stored profile data so the UI follows changes made elsewhere
        while (true) {
            val data = repo.profileChannelDataDao.get(channelId, pid)
            // A missing row reads as not favourite, rating 0.
            repo.isFavourite.value = data?.favourite ?: false
            repo.userRating.value = data?.userRating ?: 0
            delay(500)
        }
    }

    suspend fun clearNewBadge() {
        val repository = repo.channelRepository as ChannelRepository2
        repository.channelDao.clearNewBadgeForItem(channelId)
    }

    /** Saves the current in-memory rating to the database. */
    suspend fun saveRating() {
        val pid = repo.profileId
        // With no profile there is nowhere to store the rating.
        if (pid == -1) return
        val rating = repo.ratingHolder.ratingFlow.value
        if (rating == 0) return  // nothing set, skip
        repo.profileChannelDataDao.setRating(rating, pid, channelId)
    }
}
