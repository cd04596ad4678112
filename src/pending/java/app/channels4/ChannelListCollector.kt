package app.channels4

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

internal class ChannelListCollector(
    private val viewModel: HomeViewModel,
    private val kind: Int,
) {
    // kind 0 emits all live channels, 1 the favorite live channels,
    // anything else the programmes of the channel passed as value (or null when there is none)
    @Suppress("UNCHECKED_CAST")
    suspend operator fun <T> invoke(
        collector: FlowCollector<T>,
        value: Any?,
    ) {
        val flow: Flow<Any?> =
            when (kind) {
                0 -> viewModel.repository.observeAllLiveChannels()
                1 -> viewModel.repository.observeFavoriteLiveChannels()
                else -> {
                    // Any non-null value that is not a Channel throws ClassCastException here.
                    val channel = value as Channel?
                    if (channel != null) {
                        viewModel.dataStore.observeChannelProgrammes(channel.id)
                    } else {
                        // Emitting a single null clears earlier programmes instead of leaving the
                        // previous channel's list in place.
                        flowOf(null)
                    }
                }
            }
        // Unchecked cast: the caller's T must match what this kind emits, or the failure only
        // shows where the elements are used.
        collector.emitAll(flow as Flow<T>)
    }
}
