package app.seriesdetail

import com.evvatra.brariren.data.database.model.Channel
import kotlinx.coroutines.CoroutineScope
import tmdb.TmdbRepositoryImpl

/**
 * Mode 0 collects the details of a list of channels into the view model;
 * mode 1 runs a transform on the value held by a data holder.
 */
class ChannelListCollector private constructor(
    private val mode: Int,
    private val target: Any?,
    private val argument: Any?,
) : suspend (CoroutineScope) -> Any? {

    /**
     * Mode 0 pairs the view model with the channel list, which is what the casts in invoke expect.
     */
    constructor(viewModel: SeriesDetailViewModel, channels: List<Channel>) : this(0, viewModel, channels)

    /**
     * Mode 1 pairs the transform with the data holder. Because the primary constructor is private,
     * mode and argument types always match.
     */
    constructor(transform: suspend (Any?) -> Any?, data: l4.c_2<*>) : this(1, transform, data)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        return when (mode) {
            0 -> {
                val viewModel = target as SeriesDetailViewModel
                (viewModel.tmdbRepository as TmdbRepositoryImpl)
                    .detailsListFlow(2, argument as List<Channel>)
                    .collect(SeriesDetailCollector(viewModel, 1))
                // Returns Unit only once the details list flow has finished being collected.
                Unit
            }

            else -> {
                val transform = target as suspend (Any?) -> Any?
                transform((argument as l4.c_2<*>).b)
            }
        }
    }
}
