package app.livetv

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Per-value flow switch — for every new [collect] value the matching
 * flow is forwarded into the collector:
 *  - mode 0: the channels the view model loads for the value.
 *  - other modes: an empty list for value 0, otherwise the favourites
 *    observed through `ProfileChannelDataDao.observeAllFavorites`.
 */
internal class FavoritesCollector(
    private val viewModel: LiveTvViewModel,
    private val mode: Int,
) {

    suspend fun collect(collector: FlowCollector<Any?>, value: Int) {
        when (mode) {
            0 -> {
                val flow = flow {
                    emit(viewModel.loadFavoriteChannels(value))
                }
                // emitAll returns once the flow completes. Here that is after the single list is
                // emitted.
                collector.emitAll(flow)
            }
            else -> {
                // Value 0 emits one empty list and completes without querying the DAO.
                val flow = if (value == 0) {
                    flow { emit(emptyList<Any>()) }
                } else {
                    // Each favourites update is emitted as a list holding one streamId per
                    // favourite.
                    viewModel.profileChannelDataDao.observeAllFavorites(value)
                        .map { favorites -> favorites.map { fav -> fav.streamId } }
                }
                collector.emitAll(flow)
            }
        }
    }
}
