package app.playback

import android.graphics.Rect
import android.media.AudioManager
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Player
import androidx.work.WorkManager
import app.channel2.ChannelQueries
import app.download.FavouriteUseCase
import app.epg3.ProgrammeRepository
import app.home4.ProfileRepository
import app.player2.PlayerManagerImpl
import app.player2.PlayerRepository
import app.playlist3.PlaylistRepositoryCalls
import com.evvatra.brariren.data.database.dao.ProfileChannelDataDao
import com.evvatra.brariren.data.database.dao.TmdbCacheDao
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.Common
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The player screen's view model (the graph's case 4), over the app's one player
 * ([PlayerManagerImpl]): what plays, the player and its last error, and switching channels.
 */
class NextEpisodeViewModel(
    val playlistRepository: PlaylistRepositoryCalls,
    val channelRepository: ChannelQueries,
    val playerManager: PlayerManagerImpl,
    val audioManager: AudioManager,
    val programmeRepository: ProgrammeRepository,
    val profileRepository: ProfileRepository,
    val workManager: WorkManager,
    val settingsStore: DataStore<Preferences>,
    val profileChannelDao: ProfileChannelDataDao,
    val favouriteUseCase: FavouriteUseCase,
    val tmdbCacheDao: TmdbCacheDao,
    val playerRepository: PlayerRepository,
) : ViewModel() {
    val currentChannel: StateFlow<Channel?> get() = playerManager.currentChannel

    private val channelOverlayFlow = MutableStateFlow(false)
    /** Whether the channel's information is shown over the video. */
    val channelOverlay: StateFlow<Boolean> = channelOverlayFlow.asStateFlow()

    /** The player with its state and its last error (null once it plays again). */
    val playerState: StateFlow<PlayerState> =
        combine(playerManager.exoPlayerState, playerManager.playbackStateFlow, playerManager.errorState) { player, state, error ->
            PlayerState(state, Rect(), error, player, player?.isPlaying == true)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, PlayerState(Player.STATE_IDLE, Rect(), null, null, false))

    /** Tries the stream again after an error. */
    fun retryPlayback() {
        playerManager.errorState.value = null
        playerManager.continueAfterPlaybackError()
    }

    /** Switches to [channel]. */
    fun playChannel(channel: Channel) {
        viewModelScope.launch { playerManager.playCommand(Common(channel.id), true) }
    }
}
