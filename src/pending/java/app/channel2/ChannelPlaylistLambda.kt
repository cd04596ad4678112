/*
 * Turns an incoming channel value into a flow of paged data for a collector. A null channel, a
 * channel without relationId, or no stored playlist for its playlistUrl each yields a single empty
 * PagingData and stops. Otherwise repositories are cast out of the NextEpisodeViewModel fields and
 * combined into one paged flow cached in its viewModelScope.
 */
package app.channel2

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.pip.PlayerFlowOperator
import app.playlist.MultiFlow
import app.playlist.PlaylistRepository
import com.evvatra.brariren.data.database.model.Channel
import epg2.EpgRangeLoader
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import ze.q_2

class ChannelPlaylistLambda(
    private val repositories: NextEpisodeViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val channel = value as Channel?
        if (channel == null) { collector.emitAll(flowOf(PagingData.empty<Any>())); return }
        val xtreamStreamId = channel.relationId ?: run { collector.emitAll(flowOf(PagingData.empty<Any>())); return }
        val playlist = (repositories.apiRepository as PlaylistRepository).playlistDao.get(channel.playlistUrl)
            ?: run { collector.emitAll(flowOf(PagingData.empty<Any>())); return }
        val epgRepository = repositories.settingsStore as ProgrammeRepositoryImpl
        // cachedIn keeps the paged results in viewModelScope, so later collectors share them until
        // that scope is cancelled.
        val programmes = q_2.C(
            MultiFlow(PlayerFlowOperator(epgRepository.epgDao.observeByUrl(playlist.url), 17), epgRepository, xtreamStreamId, 2),
            EpgRangeLoader(null, epgRepository, xtreamStreamId, 1),
        ).cachedIn(repositories.viewModelScope)
        collector.emitAll(programmes)
    }
}
