package app.livetv.ui

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import app.player2.PlayerManagerImpl
import app.home4.ProfileRepository
import app.settings.SettingKeys
import com.evvatra.brariren.data.service.EpisodeSource
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import com.evvatra.brariren.data.database.model.Channel
import com.evvatra.brariren.data.service.Common

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class PlayerViewModel @Inject constructor(
    private val service: EpisodeSource,
    private val settings: ProfileRepository,
    dataStore: DataStore<Preferences>,
) : ViewModel() {

    private var hideJob: Job? = null
    private var releaseJob: Job? = null
    private var retryJob: Job? = null
    private var retryCount = 0

    val playbackState = MutableStateFlow<PlayerState>(IdleState)
    val playbackStateFlow: StateFlow<PlayerState> = playbackState.asStateFlow()

    private val _countdown = MutableStateFlow(-1)
    val countdown: StateFlow<Int> = _countdown.asStateFlow()

    /**
     * replay = 1 hands the last event to collectors that subscribe late.
     */
    private val _events = MutableSharedFlow<PlayerEvent>(replay = 1, extraBufferCapacity = 5)
    val events: SharedFlow<PlayerEvent> = _events.asSharedFlow()

    private val _selectedUrl = MutableStateFlow<String?>(null)
    private val selectedUrlFlow = _selectedUrl.asStateFlow()

    /**
     * Values map to 0 fill, 1 fit, 2 zoom.
     */
    private val resizeMode = MutableStateFlow(1)
    val resizeModeFlow = resizeMode.asStateFlow()

    private val controlsVisible = MutableStateFlow(false)

    private val activeProfile = dataStore.data.map { it[SettingKeys.ACTIVE_PROFILE_ID] }
        .flatMapLatest { profileId -> settings.observeProfile(profileId) }

    /**
     * Audio plays when controls are visible or the profile enables preview audio. No profile means
     * muted. Upstream stays active 5 s after the last subscriber, and the cached value never
     * expires.
     */
    val audioEnabled: StateFlow<Boolean> = combine(
        controlsVisible,
        activeProfile.map { it?.liveTvPreview == true },
    ) { visible, enabled -> visible || enabled }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L, Long.MAX_VALUE), false)

    /**
     * With no active profile, previews are shown.
     */
    val previewEnabled: StateFlow<Boolean> = activeProfile.map { it?.miniPreviewEnabled ?: true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val maxRetries = 3
    private val timeoutMillis = 15_000L

    init {
        // Counts down while the preview sits in picture-in-picture, then closes it.
        viewModelScope.launch {
            playbackState.collect { state ->
                if (state is MiniState) {
                    hideJob?.cancel()
                    // Restarted on every MiniState emission. 15 000 ms shows 15, 14 … 1, then calls
                    // release.
                    hideJob = launch {
                        var remaining = (timeoutMillis / 1000L).toInt()
                        while (remaining > 0) {
                            _countdown.value = remaining
                            delay(1000L)
                            remaining--
                        }
                        release()
                    }
                }
            }
        }
        // Re-prepares the player after playback errors, up to the retry limit.
        viewModelScope.launch {
            (service as PlayerManagerImpl).exoPlayerState.filterNotNull().collect { player ->
                player.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        // After three retries, the next error releases the player. The count
                        // resets in release and on each Pip event.
                        if (retryCount >= maxRetries) {
                            release()
                            return
                        }
                        retryCount++
                        retryJob?.cancel()
                        retryJob = viewModelScope.launch {
                            player.prepare()
                            player.play()
                        }
                    }
                })
            }
        }
        viewModelScope.launch {
            _events.collect { event ->
                if (event == PlayerEvent.Pip) retryCount = 0
            }
        }
    }

    fun cancelHideTimer() {
        hideJob?.cancel()
        hideJob = null
        _countdown.value = -1
    }

    /**
     * Stops the countdown and resets retries before releasing, so a later session starts clean.
     */
    fun release() {
        cancelHideTimer()
        releaseJob?.cancel(null)
        retryCount = 0
        (service as PlayerManagerImpl).release()
        playbackState.value = IdleState
    }

    fun cycleResizeMode() {
        // Cycles 0, 1, 2, then back to 0.
        resizeMode.value = (resizeMode.value + 1) % 3
    }

    fun enterPip() {
        val cur = playbackState.value
        // Acts only from MiniState. The hide timer is cancelled first so the countdown cannot
        // release the expanding player.
        if (cur is MiniState) {
            cancelHideTimer()
            playbackState.value = FullState(cur.channelId)
            _events.tryEmit(PlayerEvent.Pip)
        }
    }

    /**
     * The shrink from full screen has reached the corner: the preview stays there as MiniState,
     * whose hide timer the collector above starts.
     */
    fun onShrinkFinished() {
        val cur = playbackState.value
        if (cur is ShrinkingState) playbackState.value = MiniState(cur.channelId)
    }

    /** Plays a channel chosen on the dashboard, shown full screen first. */
    fun play(channelId: Int) {
        cancelHideTimer()
        playbackState.value = FullState(channelId)
        viewModelScope.launch { (service as PlayerManagerImpl).playCommand(Common(channelId), true) }
    }

    /** The channel the player plays now, which the dashboard reports back through [onChannelChanged]. */
    val currentChannel: StateFlow<Channel?> get() = (service as PlayerManagerImpl).currentChannel

    /** The preview follows the player: a new channel is shown in the same place, none closes it. */
    fun onChannelChanged(channel: Channel?) {
        when (val cur = playbackState.value) {
            is FullState -> if (channel == null) playbackState.value = IdleState else if (cur.channelId != channel.id) playbackState.value = FullState(channel.id)
            is MiniState -> if (channel == null) playbackState.value = IdleState else if (cur.channelId != channel.id) playbackState.value = MiniState(channel.id)
        }
    }

    /** Another dashboard tab shrinks a full-screen preview to the corner. */
    fun onTabChanged(tab: Any?) {
        val cur = playbackState.value
        if (cur is FullState) playbackState.value = ShrinkingState(cur.channelId)
    }

    override fun onCleared() {
        hideJob?.cancel()
        releaseJob?.cancel()
    }
}
