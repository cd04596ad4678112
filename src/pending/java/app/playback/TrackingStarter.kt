package app.playback

import android.util.Log
import androidx.media3.exoplayer.ExoPlayer
import app.filter.isAdultCategory
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

private const val TAG = "CW_DEBUG"

/**
 * Starts or restarts watch-progress tracking for the content that is currently playing.
 *
 * Tracking is skipped when the current channel belongs to an adult category.
 */
internal class TrackingStarter(
    private val owner: PlayerManagerImpl,
    private var player: ExoPlayer?,
) {
    suspend fun startTracking() {
        // Resolve player + content
        val player = owner.playerState.value
        // Stores the resolved player so restartTracking uses it rather than the constructor value.
        this.player = player
        val content = owner.buildPlaybackContent()

        Log.i(TAG, "player=${player != null}, content=${content != null}")
        content?.let { Log.i(TAG, "streamId=${it.streamId}, profileId=${it.profileId}, type=${it.contentType}, title=${it.title}") }

        // Never track adult content
        val currentChannel = owner.currentChannelState.state.value
        val currentPlaylist = owner.playbackContentState.state.value
        // The adult check runs only when both channel and playlist are known; if either is null,
        // tracking goes ahead.
        if (currentChannel != null && currentPlaylist != null) {
            val isAdultPlaylist = currentPlaylist.adultCategories.contains(currentChannel.category)
            // Skips when the channel's category is in this playlist's adult list or
            // isAdultCategory flags it.
            if (isAdultPlaylist || currentChannel.category.isAdultCategory()) {
                Log.i(TAG, "SKIPPED tracking - adult content: ${currentChannel.title}")
                return
            }
        }

        if (player != null && content != null) {
            // Stop any existing pulse loop first.
            val session = owner.playbackSession
            // The old job and scope are cancelled before being replaced, so two pulse loops never
            // run for one session.
            session.pulseJob?.cancel(null)
            session.pulseJob = null
            session.scope?.cancel(null)
            session.scope = null

            // Create new session
            val sessionId = java.util.UUID.randomUUID().toString()
            session.sessionId = sessionId
            // Resets progress so the new session does not start from the previous content's
            // position.
            session.lastPositionMs = 0L
            session.lastProgress = 0f

            // Start pulse loop on a fresh main-thread scope
            val scope = CoroutineScope(Dispatchers.Main)
            session.scope = scope
            session.pulseJob = scope.launch {
                session.run(player, content)
            }

            Log.i(TAG, "Started tracking session ${session.sessionId} for ${content.title}")
            return
        }

        Log.w(TAG, "SKIPPED tracking - player or content is null")
    }

    /**
     * Restarts tracking of the current content on the existing session.
     */
    suspend fun restartTracking() {
        // Without playback content, a restart does nothing.
        val content = owner.buildPlaybackContent() ?: return
        val session = owner.playbackSession

        // Passes the player from the last startTracking call, or the constructor value if tracking
        // was never started.
        session.restart(player, content)
    }
}
