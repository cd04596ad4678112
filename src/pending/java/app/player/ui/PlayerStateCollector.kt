/*
 * Suspends in player.listen with an a_2 built from stateHolder and 25; the Nothing return type
 * means it can end only by cancellation or a thrown exception.
 */
package app.player.ui

import androidx.media3.common.Player
import androidx.media3.common.listen
import androidx.media3.ui.compose.state.a_2
import kotlinx.coroutines.CoroutineScope

class PlayerStateCollector(
    val player: Player,
    val stateHolder: PlayPauseClickController,
) : suspend (CoroutineScope) -> Nothing {

    override suspend fun invoke(scope: CoroutineScope): Nothing =
        player.listen(a_2(stateHolder, 25))
}
