package app.playlist3

import app.worker.SubscriptionProgressCallback
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

/**
 * Inserts [newChannels], then checks each id of [provider] against [playlistUrl].
 * Fails when [provider] is not empty and none of its ids matched.
 */
internal suspend fun PlaylistRepository.insertCheckedChannels(
	newChannels: Flow<Channel>,
	mode: Int,
	provider: List<String>,
	onProgress: SubscriptionProgressCallback?,
	recipients: ConcurrentHashMap<String, CustomChannel>,
	existsCount: kotlin.jvm.internal.e0_2,
	progressState: kotlin.jvm.internal.c0_2,
	existing: Int,
	playlistUrl: String,
): Int {
	val wrote = channelInserter.insertFromFlow(
		newChannels,
		progress = RecipientProgress(onProgress, recipients, existsCount, progressState, existing)
	)

	// Every id is swapped; count does not stop at the first match.
	val was = provider.count { swapStagingPlaylist(it, playlistUrl, mode == 1) }
	// An empty provider list never fails; otherwise one match is enough.
	if (provider.isEmpty() || was != 0) return wrote
	error("The provider returned no channels. Please check your connection and try again.")
}
