package app.playback2

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.media3.common.Player

import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.tv.screens.series.TvSeriesDetailViewModel
import com.evvatra.brariren.tv.utils.Helper

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.player2.PlayerManagerImpl

class ChannelPlaybackLauncher(
    private val helper: Helper,
    private val channelState: MutableState<Channel?>,
    private val scope: CoroutineScope,
    private val channelId: Int,
    private val viewModel: TvSeriesDetailViewModel,
    private val episodeState: MutableState<*>,
    private val groupIndex: State<*>,
    private val itemIndex: State<*>,
    private val loadingState: MutableState<*>,
    private val lastEpisode: MutableState<*>,
    private val errorState: MutableState<*>,
) {

    suspend fun run() {
        // Moves the current channel's stream to its live edge first, and is skipped when there is
        // no channel or url. helper.playerManager must be a PlayerManagerImpl or the cast throws.
        channelState.value?.let { ch ->
            ch.url?.let { url -> (helper.playerManager as PlayerManagerImpl).seekToLiveEdge(url) }
        }
        // Restart a player that is already prepared; otherwise start playback from scratch.
        val exoPlayer = (helper.playerManager as PlayerManagerImpl).exoPlayerState.value as Player?
        if (exoPlayer != null && exoPlayer.playbackState != 1) {
            // State 1 is Player.STATE_IDLE, so buffering, ready and ended players are resumed
            // without a zap, from the default position: the live edge of a live stream, else the start.
            exoPlayer.seekToDefaultPosition()
            exoPlayer.play()
        } else {
            // An idle or absent player gets a full zap in its own coroutine, which run() does not
            // wait for.
            scope.launch {
                ChannelZapCoroutine(
                    channelId, viewModel, helper,
                    episodeState, groupIndex, itemIndex,
                    loadingState, lastEpisode, errorState,
                ).run()
            }
        }
    }
}
