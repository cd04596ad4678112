package app.player2

import app.flow3.DynamicValue
import app.paywall.ChannelItem2
import com.evvatra.brariren.data.service.EpisodeMarker
import com.evvatra.brariren.data.service.PlayerListenerRemover
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The app's message bus: [uiState] is the message shown now, [DynamicValue.DEFAULT] when none.
 */
class PlayerController : EpisodeMarker, PlayerListenerRemover {
    @JvmField val uiState = MutableStateFlow<ChannelItem2>(DynamicValue.DEFAULT)
    // The scope has its own root job, not one taken from a caller.
    @JvmField val scope = CoroutineScope(Job())
    @JvmField var job: Job? = null

    fun play(item: ChannelItem2) {
        // Any running job is cancelled first, so only the latest play request keeps running.
        job?.cancel()
        job = scope.launch {
            uiState.value = item
            delay(item.duration())
            uiState.value = DynamicValue.DEFAULT
        }
    }
}
