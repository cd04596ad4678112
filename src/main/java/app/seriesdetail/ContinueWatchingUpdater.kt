/*
 * Reads the active profile id from settings and resolves the series channel and its relation id
 * through the channel DAO. It then deletes, reads or converts the matching continue-watching
 * record. Results go back through the view model's mutable state fields, not a return value. Each
 * branch reads the profile id again on every call.
 */
package app.seriesdetail

import app.channel2.ChannelRepository as ChannelRepositoryImpl
import app.settings.SettingKeys
import app.settings.settingsFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Continue-watching work for the series screen.
 * Mode 0 removes the series entry, mode 1 loads the resume point,
 * any other mode publishes the watch progress of the last episode.
 */
class ContinueWatchingUpdater(
    private val viewModel: SeriesDetailViewModel,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        when (mode) {
            0 -> {
                val continueWatchingDao = viewModel.continueWatchingDao
                val profileId = viewModel.settingsStore.settingsFlow(SettingKeys.PROFILE_ID).first().toLong()
                // A profile id of zero or below ends the call before any lookup, so nothing is
                // deleted.
                if (profileId <= 0L) {
                    return
                }
                val channel = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao
                    .get(viewModel.seriesId) ?: return
                val relationId = channel.relationId ?: return
                val summary = continueWatchingDao.findBySeriesRelationId(profileId, relationId) ?: return
                // Only the single record returned by the relation-id lookup is removed.
                continueWatchingDao.deleteById(summary.id)
            }

            1 -> {
                val continueWatchingDao = viewModel.continueWatchingDao
                val seriesId = viewModel.seriesId
                val profileId = viewModel.settingsStore.settingsFlow(SettingKeys.PROFILE_ID).first().toLong()
                // A seriesId of -1 skips every lookup but still marks progress as loaded, so
                // observers of progressLoaded stop waiting even though the resume fields stay
                // unchanged.
                if (seriesId == -1) {
                    viewModel.progressLoaded.value = true
                    return
                }
                // An entry stored for the series stream itself wins over one found by relation id
                val streamSummary = continueWatchingDao.findByStreamAndProfile(profileId, seriesId)
                if (streamSummary != null) {
                    viewModel.resumePositionMs.value = streamSummary.progressMs
                    viewModel.resumeDurationMs.value = streamSummary.durationMs
                    viewModel.resumeSeason.value = streamSummary.currentSeason
                    viewModel.resumeEpisode.value = streamSummary.currentEpisode
                    viewModel.progressLoaded.value = true
                    return
                }
                val channel = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao.get(seriesId)
                val relationId = channel?.relationId
                // A missing channel and a channel without a relation id both end here, with
                // loading marked finished and no resume values set.
                if (relationId == null) {
                    viewModel.progressLoaded.value = true
                    return
                }
                val summary = continueWatchingDao.findBySeriesRelationId(profileId, relationId)
                if (summary != null) {
                    viewModel.resumePositionMs.value = summary.progressMs
                    viewModel.resumeDurationMs.value = summary.durationMs
                    viewModel.resumeSeason.value = summary.currentSeason
                    viewModel.resumeEpisode.value = summary.currentEpisode
                }
                // This is set whether or not a summary was found, so a series with no saved
                // progress still finishes loading.
                viewModel.progressLoaded.value = true
            }

            else -> {
                val profileId = viewModel.settingsStore.settingsFlow(SettingKeys.PROFILE_ID).first().toLong()
                // If there is no channel or relation id, the call returns without touching
                // watchProgress, so its earlier value stays.
                val channel = (viewModel.channelRepository as ChannelRepositoryImpl).channelDao
                    .get(viewModel.seriesId) ?: return
                val relationId = channel.relationId ?: return
                val summary = viewModel.continueWatchingDao.findBySeriesRelationId(profileId, relationId)
                // A duration of zero or below gives an empty map, which also avoids dividing by
                // zero.
                val progress: Map<Int, Float> = if (summary != null && summary.durationMs > 0L) {
                    // For example, 30000 ms of 120000 ms gives 0.25. Progress past the duration
                    // clamps to 1.0. listOfNotNull drops null ids, so the map holds zero, one or
                    // two keys.
                    val fraction = (summary.progressMs.toFloat() / summary.durationMs).coerceIn(0.0f, 1.0f)
                    // The same fraction applies to the episode and to the stream it belongs to
                    listOfNotNull(summary.currentEpisodeId, summary.streamId).associateWith { fraction }
                } else {
                    emptyMap()
                }
                // The whole map is replaced, so earlier entries for other episodes are not kept.
                viewModel.watchProgress.value = progress
            }
        }
    }
}
