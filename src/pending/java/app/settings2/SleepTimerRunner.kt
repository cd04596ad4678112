/*
 * Starts warmUpCache as a child job, then suspends on the channel scope's result and branches on
 * whether that job is still running. If it has stopped, any pending error is emitted as a success
 * or failure matching the result; if it is still running, it is cancelled and, on a true result, a
 * new selection and its success are emitted back to back. Both paths clear the controller's
 * pending error.
 */
package app.settings2

import app.interaction.ChannelSelection2
import app.interaction.SettingsFailure
import app.interaction.SettingsResult
import app.interaction.SettingsSink
import app.interaction.SettingsSuccess
import app.iptv.ChannelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.launch

class SleepTimerRunner(
    private val dataSource: ChannelScope,
    private val delayMillis: Long,
    private val sink: SettingsSink,
    private val viewModel: AppSettingsController,
) {
    suspend fun CoroutineScope.run(): Unit {
        val started = launch { warmUpCache(viewModel, delayMillis, sink) }

        val current = dataSource.awaitResult()

        // isActive is false once the job has completed or been cancelled.
        if (!started.isActive) {
            // The delayed job has finished: end the pending selection, if any.
            val throwable = viewModel.pendingError
            if (throwable != null) {
                val result: SettingsResult = if (current) {
                    SettingsSuccess(throwable)
                } else {
                    SettingsFailure(throwable)
                }
                sink.emit(result)
            }
            viewModel.pendingError = null
        } else {
            // Finished before the delayed job: emit the start and the end at once.
            started.cancelAndJoin()
            if (current) {
                val selection = ChannelSelection2(delayMillis)
                val result = SettingsSuccess(selection)
                // The selection goes out before its success, so collectors see the start ahead of
                // the end.
                sink.emit(selection)
                sink.emit(result)
            }
            viewModel.pendingError = null
        }
    }
}
