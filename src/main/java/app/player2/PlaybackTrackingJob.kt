/*
 * Starts or refreshes playback-progress tracking, chosen by mode: mode 1 opens a new tracking
 * session and any other mode syncs progress for the current content. A new session is skipped for
 * adult categories or when the player or content is null. Otherwise the tracker's shared fields
 * (job, scope, session id, last update time, progress) are reset and a main-thread coroutine is
 * launched to save progress once ready. Because the tracker holds this state between calls, the
 * old job and scope are cancelled before new ones are assigned.
 */
package app.player2

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.streams.AdultFilter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/** Launches the PlaybackTracker start/syncCurrent coroutine. */
internal class PlaybackTrackingJob(
    private val viewModel: PlayerManagerImpl,
    private val player: ExoPlayer?,
    private val mode: Int,
) {
    suspend fun run() = when (mode) {
        1 -> startTracking()
        else -> syncCurrent()
    }

    private suspend fun syncCurrent() {
        val content = viewModel.buildPlaybackContent() ?: return
        // Returns without syncing when either the content or the player is null.
        viewModel.playbackTracker.syncProgress(content, player ?: return)
    }

    private suspend fun startTracking() {
        val currentPlayer = viewModel.exoPlayerState.value
        val currentMedia = viewModel.buildPlaybackContent()
        Log.i(
            "CW_DEBUG",
            "player=${currentPlayer != null}, content=${currentMedia != null}"
        )
        currentMedia?.let {
            Log.i(
                "CW_DEBUG",
                "streamId=${it.streamId}, profileId=${it.profileId}, type=${it.contentType}, title=${it.title}"
            )
        }
        val channel = viewModel.channelFlow.value
        val playlist = viewModel.playlistFlow.value
        // The adult check runs only when both channel and playlist are known; if either is null,
        // tracking goes ahead.
        if (channel != null && playlist != null) {
            val category = channel.category
            if (playlist.adultCategories.contains(category) || AdultFilter.containsAdultKeyword(category)) {
                Log.i("CW_DEBUG", "SKIPPED tracking - adult content: ${channel.title}")
                return
            }
        }
        if (currentPlayer != null && currentMedia != null) {
            val tracker = viewModel.playbackTracker
            // Cancel the previous session's job and scope before resetting, so an earlier
            // coroutine does not keep saving alongside the new session.
            tracker.job?.cancel()
            tracker.job = null
            tracker.currentItem?.cancel()
            tracker.currentItem = null
            tracker.sessionId = UUID.randomUUID().toString()
            tracker.lastUpdateMs = 0L
            tracker.lastProgress = 0f
            // The new scope is kept in currentItem so the next start can cancel it.
            val scope = CoroutineScope(Dispatchers.Main)
            tracker.currentItem = scope
            tracker.job = scope.launch {
                tracker.saveProgressOnReady(currentMedia, currentPlayer)
            }
            Log.i(
                "CW_DEBUG",
                "Started tracking session ${tracker.sessionId} for ${currentMedia.title}"
            )
            return
        }
        // Reached only when the adult check passed but the player or the content is null.
        Log.w("CW_DEBUG", "SKIPPED tracking - player or content is null")
    }
}
