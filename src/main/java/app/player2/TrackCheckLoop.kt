/*
 * Polls for text tracks after a start delay and applies track preferences once. It stops early
 * when saved preferences exist or supported text tracks appear. The timing is a 2000 ms initial
 * wait, then up to 3 checks 2000 ms apart. That gives about 6000 ms before the exhausted message.
 */
package app.player2

import androidx.media3.common.C

/** Checks repeatedly for text tracks and applies track preferences once they appear. */
internal class TrackCheckLoop(private val viewModel: PlayerManagerImpl) {
    suspend fun run() {
        kotlinx.coroutines.delay(LOOP_INITIAL_DELAY_MS)
        // return inside this inline lambda exits run itself, so an early stop skips the exhausted
        // log.
        repeat(LOOP_ATTEMPTS) { attempt ->
            if (viewModel.trackPreferences.hasEntries()) {
                viewModel.logger.logInfo(ManagerMessages.TRACK_LOOP_APPLIED_SAVED_PREFERENCES)
                return
            }
            val textGroups = viewModel.tracksState.value
                .filter { it.type == C.TRACK_TYPE_TEXT }
            // Only supported tracks count; a text group with only unsupported tracks keeps the
            // loop waiting.
            val textTracks = textGroups.flatMap { group ->
                (0 until group.length)
                    .filter { group.isTrackSupported(it) }
                    .map { group.getTrackFormat(it) }
            }
            if (textTracks.isNotEmpty()) {
                viewModel.logger.logInfo(
                    ManagerMessages.TRACK_LOOP_FOUND_TEXT_TRACKS.format(textTracks.size)
                )
                viewModel.applyTrackPreferences(true)
                return
            }
            viewModel.logger.logInfo(
                ManagerMessages.TRACK_LOOP_WAITING.format(attempt + 1, LOOP_ATTEMPTS)
            )
            // No delay follows the third check, so the exhausted message is logged right after it.
            if (attempt + 1 < LOOP_ATTEMPTS) {
                kotlinx.coroutines.delay(LOOP_DELAY_MS)
            }
        }
        viewModel.logger.logInfo(ManagerMessages.TRACK_LOOP_EXHAUSTED)
    }

    private companion object {
        private const val LOOP_INITIAL_DELAY_MS = 2000L
        private const val LOOP_DELAY_MS = 2000L
        private const val LOOP_ATTEMPTS = 3
    }
}
