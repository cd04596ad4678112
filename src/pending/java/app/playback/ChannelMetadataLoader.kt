package app.playback

import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.database.model.ProfileChannelData
import com.evvatra.brariren.data.database.model.TmdbCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Channel related loaders of the view model: the continue-watching position
 * driven by seek events, the backdrop image URL and the user's rating.
 */
internal class ChannelMetadataLoader(
    private val repository: NextEpisodeViewModel,
) {
    /**
     * collectLatest cancels the previous wait when a new seek event arrives.
     */
    suspend fun collectSeekEvents(scope: CoroutineScope) {
        (repository.playerManager as PlayerManagerImpl).seekEvents.collectLatest { position ->
            awaitContinueWatchingPosition(scope, repository, position)
        }
    }

    // Backdrop URL of the channel. Falls back to the poster URL.
    suspend fun loadBackdrop(channel: Channel?) {
        if (channel == null) {
            repository.pendingFlow.value = null
            return
        }
        val cache: TmdbCache? = repository.tmdbCacheDao.getByChannelId(channel.id)
        // A missing cache entry or missing URLs leave the value null.
        repository.pendingFlow.value = cache?.backdropUrl ?: cache?.posterUrl
    }

    // User rating tied to (channel, profile); 0 without channel or profile.
    suspend fun loadUserRating(channelAndProfile: Pair<Channel?, Int>) {
        val channel = channelAndProfile.first
        val profileId = channelAndProfile.second
        // Profile id 0 counts as no profile.
        if (channel == null || profileId == 0) {
            repository.retryCountFlow.value = 0
            return
        }
        val data: ProfileChannelData? = repository.profileRepository.get(profileId, channel.id)
        // No stored data counts as rating 0.
        repository.retryCountFlow.value = data?.userRating ?: 0
    }
}
