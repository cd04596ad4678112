/*
 * Pushes one selection into the controller's channelSelection flow, wrapped as a failure, passed
 * raw, or wrapped as a success depending on kind, and does nothing when that flow is null.
 */
package app.settings2

import app.interaction.ChannelSelection2
import app.interaction.SettingsFailure
import app.interaction.SettingsSuccess
import kotlinx.coroutines.CoroutineScope

class SettingsEmitter(
    private val kind: Int,
    private val viewModel: AppSettingsController,
    private val value: ChannelSelection2,
) {
    suspend fun CoroutineScope.emit(): Unit {
        if (kind == 0) {
            viewModel.channelSelection?.emit(SettingsFailure(value))
        } else {
            val channel = viewModel.channelSelection
            // Kind 1 sends the selection unwrapped; every kind other than 0 and 1 sends it as a
            // success.
            if (kind != 1) {
                channel?.emit(SettingsSuccess(value))
                return
            }
            channel?.emit(value)
        }
    }
}
