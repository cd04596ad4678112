/*
 * Builds the flows the view model observes and forwards each one into the supplied collector with
 * emitAll. Each method therefore suspends for as long as its chosen flow emits. When input is
 * missing, each method emits a StepKind fallback. Otherwise it composes a chain from DAO and
 * repository flows.
 */
package app.channel2

import app.coroutine.FlowTransform
import app.pip.PlayerFlowOperator
import com.evvatra.brariren.data.database.model.Channel
import epg2.EpgRangeLoader
import epg2.ProgrammeRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import util.ChannelUtils

/**
 * Handles loading of flow observers for EPG data and ratings.
 */
class ChannelFlowLoader(
    private val viewModel: NextEpisodeViewModel
) {

    suspend fun loadProfileRating(collector: FlowCollector<Boolean>, data: Pair<Channel?, Int>) {
        val channel = data.first
        val profileId = data.second
        // The fallback is used when there is no channel, when the profile id is 0, or when
        // ChannelUtils.supportsProfileData rejects the channel.
        val item = if (channel == null || profileId == 0) {
            StepKind(false, 6)
        } else {
            if (ChannelUtils.supportsProfileData(channel)) {
                val g1 = viewModel.profileChannelDao.observe(profileId, channel.id)
                PlayerFlowOperator(g1, 8)
            } else {
                StepKind(false, 6)
            }
        }
        collector.emitAll(item)
    }

    suspend fun loadEpgFlow(collector: FlowCollector<EPGEvent?>, channel: Channel?) {
        // Both a null channel and a null relationId fall back to a createCacheWindow() value
        // rather than null.
        val item = if (channel == null) {
            val s = NextEpisodeViewModel.createCacheWindow()
            StepKind(s, 6)
        } else {
            val relationId = channel.relationId
            if (relationId == null) {
                val s = NextEpisodeViewModel.createCacheWindow()
                StepKind(s, 6)
            } else {
                // The cast requires settingsStore to be a ProgrammeRepositoryImpl, or it throws
                // ClassCastException.
                val repository = viewModel.settingsStore as ProgrammeRepositoryImpl
                // The chain starts from the playlist row observed by URL. It then passes through
                // MultiFlow with relationId, an EpgRangeLoader transform and DistinctFlow.
                val g1 = repository.playlistDao.observeByUrl(channel.playlistUrl)
                val g2 = PlayerFlowOperator(g1, 14)
                val c3 = MultiFlow(g2, repository, relationId, 1)
                val c4 = FlowTransform(c3, EpgRangeLoader(null, repository, relationId, 0))
                DistinctFlow(c4, 5)
            }
        }
        collector.emitAll(item)
    }

    suspend fun loadEpgCounts(collector: FlowCollector<EPGEvent?>, channel: Channel?) {
        val item = if (channel == null) {
            StepKind(null, 6)
        } else {
            val repository = viewModel.settingsStore as ProgrammeRepositoryImpl
            val created = ActionFlow(repository, channel.id, null, 17)
            val q = MutableSharedFlowWrapper(created)
            // flowOn moves collection of the wrapped ActionFlow onto the IO dispatcher. The
            // downstream emitAll stays in the caller's context.
            q.flowOn(Dispatchers.IO)
        }
        collector.emitAll(item)
    }
}
