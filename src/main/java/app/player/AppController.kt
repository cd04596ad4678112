/*
 * Gives detail pages one object, reached through LocalAppController, whose play and stopPreview
 * simply invoke the lambdas fixed at construction. Reading LocalAppController with no provider
 * above it throws from its default factory.
 */
package app.player

import androidx.compose.runtime.staticCompositionLocalOf
import app.bear.EntitlementGate
import app.player2.PlayerManagerImpl
import com.evvatra.brariren.data.service.EpisodeLookup
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * What a detail page asks of the app around it: the paid status ([billing]), the player, playing a
 * channel (by id) and stopping the preview.
 */
class AppController(
    val billing: Billing,
    val playerManager: EpisodeLookup,
    private val onPlay: (Int) -> Unit,
    private val onStopPreview: () -> Unit,
) {
    /** Whether the user pays, from the entitlement the backend last answered. */
    class Billing(private val gate: EntitlementGate) {
        /**
         * A null entitlement maps to false, so an unanswered check reads as not premium.
         */
        val proStatus: Flow<Boolean> get() = gate.app.entitlement.map { it?.hasPremium == true }
        fun isPro(): Boolean = gate.app.isPro()
    }

    fun play(channelId: Int) = onPlay(channelId)

    /** Plays again what the player last played, if it was let go while the app was away. */
    suspend fun restorePlayer() = (playerManager as PlayerManagerImpl).resumePendingCommand()

    fun stopPreview() = onStopPreview()
}

/** The app controller of the screens below; the dashboard provides it to its detail pages. */
val LocalAppController = staticCompositionLocalOf<AppController> { error("No AppController provided") }
