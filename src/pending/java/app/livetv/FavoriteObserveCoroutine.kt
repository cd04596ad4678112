/*
 * Forwards every value of one chosen flow into collector, suspending until that flow completes.
 * Mode 0 uses the flow that m4.q_2 returns for a PlaybackUpdateAction. Other modes use m4.q_2 with
 * a DefaultFavoritesBlock for id 0, and for any other id they use
 * profileChannelDataDao.observeAllFavorites(channelId) wrapped in PlayerFlowOperator.
 */
package app.livetv

import favorites.DefaultFavoritesBlock
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.async.PlaybackUpdateAction
import app.pip.PlayerFlowOperator

@Suppress("MagicNumber")
class FavoriteObserveCoroutine(
    private val viewModel: LiveTvViewModel,
    private val mode: Int
) {
    suspend fun run(collector: FlowCollector<Any?>, channelId: Int) {
        if (mode == 0) {
            collector.emitAll(m4.q_2(PlaybackUpdateAction(viewModel, channelId, null, 7)))
        } else {
            // Id 0 has its own source; any other id observes its favorites
            val flow: Flow<Any?> = if (channelId == 0) {
                m4.q_2(DefaultFavoritesBlock(2, 5, null))
            } else {
                PlayerFlowOperator(viewModel.profileChannelDataDao.observeAllFavorites(channelId), 3)
            }
            collector.emitAll(flow)
        }
    }
}
