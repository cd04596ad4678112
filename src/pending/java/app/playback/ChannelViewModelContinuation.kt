/*
 * Holds the long-running collectors and user actions of a channel view model. They read its
 * currentChannelFlow and seasonsFlow, whose value serves as the profile id. The collect methods
 * suspend while their flows run. collectLatest cancels unfinished handler work when a newer value
 * arrives. The actions read current values once and route favourite changes to the EPG service or
 * the local DAO.
 */
package app.playback

import android.util.Log
import io.sentry.android.core.SentryLogcatAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest

class ChannelViewModelContinuation(private val viewModel: NextEpisodeViewModel) {

	suspend fun collectTitleCombined() {
		CombinedFlow(
			viewModel.currentChannelFlow,
			viewModel.seasonsFlow,
			ChannelIndexPair(3, 0, null)
		).collectLatest(RepositoryTaskCoroutine(viewModel, null, 0))
	}

	suspend fun collectCurrentChannel() {
		viewModel.currentChannelFlow.collectLatest(
			ChannelMetadataLoader(1, viewModel, null)
		)
	}

	suspend fun collectCombinedWithIndex() {
		CombinedFlow(
			viewModel.currentChannelFlow,
			viewModel.seasonsFlow,
			ChannelIndexPair(3, 1, null)
		).collectLatest(ChannelMetadataLoader(2, viewModel, null))
	}

	/**
	 * transformLatest drops the previous favourite flow whenever the combined channel or profile
	 * value changes. Only the newest favourite state reaches the flag setter.
	 */
	suspend fun collectWithFallback() {
		CombinedFlow(
			viewModel.currentChannelFlow,
			viewModel.seasonsFlow,
			ChannelIndexPair(3, 2, null)
		).transformLatest(ChannelObserverContinuation(viewModel)::observeFavourite)
			.collectLatest(SetFlagSuspend(viewModel, null, 1))
	}

	suspend fun collectChannelState() {
		// Collecting a StateFlow never completes
		viewModel.currentChannelFlow.collect(ChannelStateCollector(viewModel, 0))
	}

	suspend fun markFavouriteIfEligible() {
		// With no current channel, or a zero profile id, nothing is marked.
		val channel = viewModel.currentChannelFlow.value ?: return
		val profileId = viewModel.seasonsFlow.value
		// Zero means no profile. Ineligible channels are left alone here, unlike toggleWatchList,
		// which handles them through the DAO.
		if (profileId == 0 || !ChannelUtils.isEligible(channel)) {
			return
		}
		viewModel.epgService.toggleFavourite(profileId, channel.id)
	}

	suspend fun toggleWatchList() {
		val channelId = viewModel.currentChannelFlow.value?.id
		val profileId = viewModel.seasonsFlow.value
		Log.d(
			"ChannelViewModel",
			"onToggleMyList called - channelId: $channelId, profileId: $profileId"
		)

		// Both guards log an error and return before any storage call.
		when {
			channelId == null -> {
				SentryLogcatAdapter.e(
					"ChannelViewModel",
					"Channel ID is null, cannot toggle watch list"
				)
				return
			}
			profileId == 0 -> {
				SentryLogcatAdapter.e(
					"ChannelViewModel",
					"Profile ID is 0, cannot toggle watch list"
				)
				return
			}
		}

		// A failure from either path is logged and swallowed, so the success log below runs only
		// after a completed toggle.
		try {
			val current = viewModel.currentChannelFlow.value
			// Eligible channels are toggled through the service, the rest in the local database
			if (current != null && ChannelUtils.isEligible(current)) {
				viewModel.epgService.toggleFavourite(profileId, channelId)
			} else {
				viewModel.profileChannelDao.toggleFavorite(profileId, channelId)
			}
		} catch (e: Exception) {
			SentryLogcatAdapter.e("ChannelViewModel", "Error toggling watch list", e)
			return
		}

		Log.d("ChannelViewModel", "My list toggled successfully")
	}

	suspend fun loadNext() {
		viewModel.loadNextEpisode()
	}

	suspend fun fetchCurrent() {
		viewModel.fetchCurrentChannelInfo()
	}
}
