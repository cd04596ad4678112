package com.evvatra.brariren.data.service

// Saves the watch progress of the content without an episode id
suspend fun saveProgressSuspend(
    channelRepository: ChannelRepository,
    content: PlaybackContent,
    playbackPositionMs: Long,
    totalDurationMs: Long
){
    channelRepository.continueWatchingRepository.let {
        // The episode id slot is always null. 0L fills the fourth slot and totalDurationMs the
        // last.
        channelRepository.continueWatchingRepository.updateWatchProgress(
            content.profileId,
            content.streamId,
            null,
            playbackPositionMs,
            0L,
            totalDurationMs
        )
    }
}
