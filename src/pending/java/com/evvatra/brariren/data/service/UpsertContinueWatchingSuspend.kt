/*
 * Builds a continue-watching summary from PlaybackContent plus the current position and speed,
 * upserts it through continueWatchingRepository, then logs the row id with the title.
 */
package com.evvatra.brariren.data.service

import android.util.Log
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary

// Inserts or updates the continue-watching entry for the content
suspend fun upsertContinueWatchingSuspend(
    channelRepository: ChannelRepository,
    content: PlaybackContent,
    positionMs: Long,
    playbackSpeed: Float
): Int {
    // Both timestamps are wall-clock milliseconds read at call time, so each upsert stamps
    // startedAt and lastWatchedAt with the current time.
    val summary = ContinueWatchingSummary(
        profileId = content.profileId,
        contentType = content.contentType,
        streamId = content.streamId,
        relationId = content.relationId,
        episodeId = content.episodeId,
        title = content.title,
        posterUrl = content.posterUrl,
        backdropUrl = content.backdropUrl,
        season = content.season,
        episode = content.episode,
        watchPositionMs = positionMs,
        playbackSpeed = playbackSpeed,
        startedAt = System.currentTimeMillis(),
        lastWatchedAt = System.currentTimeMillis()
    )
   val i= channelRepository.continueWatchingRepository.let {
        channelRepository.continueWatchingRepository.upsertSummary(summary)
    }
  // The Int returned is Log.i's result, the number of bytes written to the log, not the row id
  // held in i.
  return Log.i("CW_DEBUG", "onReady UPSERT SUCCESS - rowId=$i, title=${content.title}")
}
