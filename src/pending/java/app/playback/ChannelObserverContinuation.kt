/*
 * Supplies the inner flows that a transformLatest-style operator switches to for the current
 * channel: favourite status, related visibility and programme list. Each method picks a repository
 * or DAO flow when its inputs are usable. Otherwise it uses a one-value fallback. It then forwards
 * everything with emitAll, so it suspends until that inner flow ends or is cancelled.
 */
package app.playback

import com.evvatra.brariren.data.database.model.Channel
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

class ChannelObserverContinuation(private val viewModel: NextEpisodeViewModel) {

	suspend fun observeFavourite(collector: FlowCollector<Boolean?>, result: Pair<Channel?, Int>) {
		val channel = result.component1()
		val profileId = result.component2()
		// A stored favourite is observed only for a non-null, eligible channel and a non-zero
		// profile id. Every other case emits false once.
		val flow = if (channel != null && profileId != 0 && ChannelUtils.isEligible(channel)) {
			// Emits null when observe yields no row, which differs from an explicit false.
			viewModel.profileChannelDao.observe(profileId, channel.id).map { it?.isFavorite }
		} else {
			flowOf(false)
		}
		collector.emitAll(flow)
	}

	suspend fun observeSeasons(collector: FlowCollector<ChannelVisibility>, channel: Channel?) {
		val seasons = when {
			// A missing channel and a channel without a relationId both fall back to the default
			// visibility.
			channel == null -> flowOf(NextEpisodeViewModel.defaultVisibility())
			channel.relationId == null -> flowOf(NextEpisodeViewModel.defaultVisibility())
			else -> viewModel.channelRepository.observeRelated(channel.playlistUrl, channel.relationId)
		}
		collector.emitAll(seasons)
	}

	suspend fun observeEpg(collector: FlowCollector<List<EpgProgramme>?>, channel: Channel?) {
		val programmes = if (channel == null) {
			// Null marks the no-channel case, kept apart from an empty programme list.
			flowOf(null)
		} else {
			viewModel.channelRepository.observeProgrammes(channel.id)
		}
		collector.emitAll(programmes)
	}
}
