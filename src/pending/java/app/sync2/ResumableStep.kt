/*
 * invoke runs one of three suspending actions on the single captured value, chosen by kind. It
 * returns Unit for kind 0 and the callee's result for the others, and any kind other than 0 or 1
 * takes the last branch.
 */
package app.sync2

import app.playback.NextEpisodeViewModel
import app.player2.PlayerManagerImpl
import app.coroutines2.SyncSuspendLambda

/** Suspending step chosen by [kind] that runs against the [captured] value. */
class ResumableStep(
    val captured: Any,
    val kind: Int
) {
    suspend operator fun invoke(): Any? =
        when (kind) {
            0 -> {
                SyncMirrorDaoImpl.runTransactionBody(captured as SyncMirrorDaoImpl)
                Unit
            }
            1 -> (captured as SyncSuspendLambda)()
            else -> ((captured as NextEpisodeViewModel).playerManager as PlayerManagerImpl)
                .continueAfterPlaybackError()
        }
}
