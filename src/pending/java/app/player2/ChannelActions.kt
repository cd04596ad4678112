/*
 * Runs one of several coroutine bodies for NextEpisodeViewModel, chosen by an integer kind. Kinds
 * 0 and 1 load episode data once and return it. Kinds 2 to 6 collect flows built from channelState
 * and currentChannelFlow, and return only when that collection ends. Kind 7 and every other value
 * toggle the current channel in a profile's list through profileChannelDao. Each branch that does
 * not return early falls through to Unit.
 */
package app.player2

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.withContext
import app.channel.ChannelIndexMapper
import observe.ChannelObserver
import progress.PlaybackDataCollector
import status.ChannelStatusCollector
import util.ChannelUtils
import app.channel2.ChannelDetailsLoader
import app.channel2.ChannelFlowLoader
import app.channel2.NextEpisodeInfo
import app.channel2.NextEpisodeViewModel
import ze.q_2

/**
 * Coroutine bodies run for [NextEpisodeViewModel], one per [kind]. They work on the view
 * model's channel, playlist and profile state; kind 1 loads the next episode and the last
 * kind toggles the current channel in the profile's list.
 */
class ChannelActions(
    private val kind: Int,
    private val owner: NextEpisodeViewModel,
) {
    suspend fun run(): Any? {
        when (kind) {
            0 -> {
                // A missing channel or playlist gives an empty list rather than null. When both
                // are present, EpisodeLoader runs on Dispatchers.IO.
                val channel = owner.channelState.value ?: return emptyList<NextEpisodeInfo>()
                val playlist = owner.playlistState.value ?: return emptyList<NextEpisodeInfo>()
                return withContext(Dispatchers.IO, EpisodeLoader(owner, playlist, channel, null, 4))
            }
            // The result is passed back as is and can be null, as AutoSkipMonitor's null check on
            // the same call shows.
            1 -> return owner.loadNextEpisode()
            2 -> {
                combine(
                    owner.channelState,
                    owner.currentChannelFlow,
                    ChannelIndexMapper(3, 2, null)
                ).collectLatest(ChannelStatusCollector(owner, null, 9))
            }
            3 -> {
                // collectLatest cancels a ChannelDetailsLoader run that is still in progress when
                // a newer channel value arrives.
                owner.channelState.collectLatest(ChannelDetailsLoader(1, owner, null))
            }
            4 -> {
                combine(
                    owner.channelState,
                    owner.currentChannelFlow,
                    ChannelIndexMapper(3, 3, null)
                ).collectLatest(ChannelDetailsLoader(2, owner, null))
            }
            5 -> {
                q_2.C(
                    combine(
                        owner.channelState,
                        owner.currentChannelFlow,
                        ChannelIndexMapper(3, 4, null)
                    ),
                    ChannelFlowLoader(0, owner, null)
                ).collectLatest(PlaybackDataCollector(owner, null))
            }
            // Never returns: the state flow is collected for as long as the scope lives
            6 -> owner.channelState.collect(ChannelObserver(owner, 18))
            7 -> {
                val channel = owner.channelState.value
                if (channel != null) {
                    val profileId = owner.currentChannelFlow.value
                    // A profileId of 0 counts as no profile, and the toggle is also skipped for
                    // channels without favorites support. Neither case is logged. An exception
                    // from toggleFavorite propagates to the caller.
                    if (profileId != 0 && ChannelUtils.supportsFavorites(channel)) {
                        owner.profileChannelDao.toggleFavorite(profileId, channel.id)
                    }
                }
            }
            else -> {
                // This branch handles every kind other than 0 to 7, including negative values.
                // Both ids are logged before they are checked, so a null or 0 value appears in the
                // log.
                val channelId = owner.channelState.value?.id
                val profileId = owner.currentChannelFlow.value

                Log.d("ChannelViewModel", "onToggleMyList called - channelId: $channelId, profileId: $profileId")

                if (channelId == null) {
                    SentryLogcatAdapter.e("ChannelViewModel", "Channel ID is null, cannot toggle watch list")
                    return Unit
                }

                if (profileId == 0) {
                    SentryLogcatAdapter.e("ChannelViewModel", "Profile ID is 0, cannot toggle watch list")
                    return Unit
                }

                // Perform the database operation
                try {
                    // Exceptions from the DAO are caught and reported here rather than propagated,
                    // so the call still returns Unit.
                    owner.profileChannelDao.toggleFavorite(profileId, channelId)
                    Log.d("ChannelViewModel", "My list toggled successfully")
                } catch (e: Exception) {
                    SentryLogcatAdapter.e("ChannelViewModel", "Error toggling watch list", e)
                }
            }
        }
        return Unit
    }
}
