/*
 * Routes one setting change to its receiver by selector, casting both value and receiver to the
 * types that selector expects, so a mismatched pair throws ClassCastException. Selector 0 switches
 * the settings controller on or off, 1 and 2 apply a playlist category with flags 1 and 0 inside
 * the view model's scope, 3 to 5 set channel hub options, and any other selector sets player sound
 * settings.
 */
package app.settings2

import androidx.lifecycle.viewModelScope
import app.epg2.ChannelHubViewModel
import app.player2.PlayerManagerImpl
import app.playlist.PlaylistViewModel
import app.audio.SoundSettings
import kotlinx.coroutines.launch

class SettingsSetterRef(
    private val selector: Int,
    private val receiver: Any,
) : (Any?) -> Any {
    override fun invoke(value: Any?): Any {
        when (selector) {
            0 -> {
                val enabled = value as Boolean
                val controller = receiver as AppSettingsController
                if (enabled) {
                    controller.activate()
                } else {
                    // Cancel every selection still in progress before dropping them.
                    if (controller.channelSelection != null) {
                        // Each pending selection gets its own coroutine that emits it as a
                        // failure; the emitter holds the selection itself, so clearing the map
                        // right after does not change what is emitted.
                        controller.selections.forEachValue { selection ->
                            controller.coroutineScope.launch {
                                with(SettingsEmitter(0, controller, selection)) { emit() }
                            }
                        }
                    }
                    controller.selections.clear()
                    controller.resetInput()
                }
            }
            1 -> {
                val category = value as String
                val vm = receiver as PlaylistViewModel
                // The URL is read before launching, so the category is applied to the URL current
                // at call time; a non-String value throws here rather than inside the coroutine.
                val url = vm.urlState.current.value as String
                vm.viewModelScope.launch { vm.applyCategory(url, category, 1) }
            }
            2 -> {
                val category = value as String
                val vm = receiver as PlaylistViewModel
                val url = vm.urlState.current.value as String
                vm.viewModelScope.launch { vm.applyCategory(url, category, 0) }
            }
            3 -> {
                val enabled = value as Boolean
                val vm = receiver as ChannelHubViewModel
                vm.setAutoPlayLastChannel(enabled)
            }
            4 -> {
                val enabled = value as Boolean
                val vm = receiver as ChannelHubViewModel
                vm.setAutoFrameRate(enabled)
            }
            5 -> {
                // Any Number is accepted and truncated toward zero, so 2.9 becomes 2.
                val intervalMinutes = (value as Number).toInt()
                (receiver as ChannelHubViewModel).setSleepTimerMinutes(intervalMinutes)
            }
            else -> {
                val sound = value as SoundSettings
                (receiver as PlayerManagerImpl).setSoundSettings(sound)
            }
        }
        // Returning Unit satisfies the (Any?) -> Any function type.
        return Unit
    }
}
