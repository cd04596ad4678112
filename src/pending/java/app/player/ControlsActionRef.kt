/*
 * Wraps one of several control actions as a no-argument function, chosen by kind, and casts
 * receiver to the type that kind expects. A mismatched pair fails with a ClassCastException only
 * when the action is invoked.
 */
package app.player

import androidx.lifecycle.viewModelScope
import app.channels.ChannelListViewModel
import app.channels.ChannelRefresher
import app.flow.mapping.StreamHolder
import app.navigation.support.OverlayHost
import kotlinx.coroutines.launch

internal class ControlsActionRef(
    private val kind: Int,
    private val receiver: Any,
) : () -> Unit {

    /**
     * Pairs a StreamHolder with kind 5, so invoking the action calls showControls.
     */
    constructor(holder: StreamHolder) : this(5, holder)

    override fun invoke() {
        when (kind) {
            0 -> {
                (receiver as () -> Unit)()
            }
            1 -> {
                val vm = receiver as ChannelListViewModel
                // Launches a refresh only while the view model reports more items and no refresh
                // in progress.
                if (vm.hasMore && !(vm.isRefreshing.value as Boolean)) {
                    vm.viewModelScope.launch(block = ChannelRefresher(vm))
                }
            }
            // Kind 2 shows the overlay; kinds 3 and 4 both hide it.
            2 -> (receiver as OverlayHost).visible.update(true)
            3 -> (receiver as OverlayHost).visible.update(false)
            4 -> (receiver as OverlayHost).visible.update(false)
            5 -> (receiver as StreamHolder).showControls()
            6 -> (receiver as StreamHolder).showControls()
            else -> (receiver as StreamHolder).actionButton.onClick()
        }
    }
}
