/*
 * Two endless one-second loops. One copies the player's current position into lastPositionState,
 * and the other emits the cache's space figure to a flow collector. Each loop ends only when its
 * coroutine is cancelled, since both ensureActive and delay throw CancellationException.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import kotlin.time.Duration.Companion.seconds

class PositionPoller(
    private val owner: PlayerManagerImpl
) {
    suspend fun pollPosition(scope: CoroutineScope) {
        while (true) {
            scope.ensureActive()
            val mainExoPlayer = owner.playerState.value
            // When there is no player, -1 is stored in place of a position.
            val newDateOfBirth = mainExoPlayer?.currentPosition ?: -1L
            owner.lastPositionState.value = newDateOfBirth
            delay(1.seconds)
        }
    }

    suspend fun emitCacheSpace(collector: FlowCollector<Long>) {
        while (true) {
            val first = owner.cache.cacheSpace
            collector.emit(first)
            delay(1.seconds)
        }
    }
}
