/*
 * Forwards the content's profile, stream and episode ids plus three timing values to
 * continueWatchingRepository.updateWatchProgress.
 */
package com.evvatra.brariren.data.service

// Saves the watch progress of the content, including its episode id
suspend fun saveProgressWithDurationSuspend(
    channelHolder: ChannelRepository,
    repository: PlaybackContent,
    positionMs: Long,
    durationMs: Long,
    lastPositionMs: Long
) {
    channelHolder.continueWatchingRepository.let {
        // The three Long values are passed positionally in the order received, so reordering them
        // changes which value updateWatchProgress gets in each slot.
        channelHolder.continueWatchingRepository.updateWatchProgress(
            repository.profileId,
            repository.streamId,
            repository.episodeId,
            positionMs,
            durationMs,
            lastPositionMs
        )
    }
}
