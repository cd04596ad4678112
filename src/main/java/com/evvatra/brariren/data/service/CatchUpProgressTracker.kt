/*
 * Records continue-watching progress for playing content and finds the next episode to play.
 * saveProgressOnReady writes a full summary row with a placeholder progress when playback becomes
 * ready. updateProgress and syncProgress then write position updates through the repository on the
 * IO dispatcher. lastProgress and lastUpdateMs are throttle state kept across calls and not keyed
 * by content, so a new item is throttled against the previous item's values unless they are reset.
 * findNextCatchUp orders related channels by season and episode parsed from their titles.
 */
package com.evvatra.brariren.data.service

import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import app.channel2.ChannelQueries
import app.continuewatching.ContinueWatchingRepository
import io.sentry.android.core.SentryLogcatAdapter
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.media2.ContentType2
import app.model.ContentType
import com.evvatra.brariren.data.database.model.ContinueWatchingSummary
import timber.log.Timber

class CatchUpProgressTracker(
    private val progressRepository: ContinueWatchingRepository,
    private val channelRepository: ChannelQueries,
) {
    /**
     * Matches tokens such as "S2 E5" or "S02E05", with optional whitespace between them; group 1
     * is the season and group 2 the episode.
     */
    private val episodePattern = Regex("""S(\d+)\s*E(\d+)""")
    /**
     * Last saved fraction (on-demand only) and wall-clock time of the last save (both kinds),
     * which updateProgress compares against to throttle writes.
     */
    var lastProgress = 0f
    var lastUpdateMs = 0L
    var sessionId = UUID.randomUUID().toString()

    /**
     * A non-forced save needs 5 s since the last save or a 0.05 change in fraction, and on-demand
     * fractions below 0.005 are never saved.
     */
    private val minUpdateIntervalMs = 5000L
    private val minProgressDelta = 0.05f
    private val minProgressThreshold = 0.005f

    var currentItem: CoroutineScope? = null
    var job: Job? = null

    /**
     * Returns null when the content has no relation id, no related title carries a season/episode
     * token, the current stream is absent or last, or the lookup throws.
     */
    suspend fun findNextCatchUp(content: PlaybackContent): EpisodeInfo? {
        val relationId = content.relationId ?: return null
        return try {
            // Only up to 500 channels from a single page are searched, so related channels beyond
            // that page are not considered.
            val channels = channelRepository.fetchChannelsPage(
                filter = "", limit = 500,
            ).filter { it.relationId == relationId }
            if (channels.isEmpty()) return null

            val episodes = channels.mapNotNull { ch ->
                val match = episodePattern.find(ch.title) ?: return@mapNotNull null
                ParsedEpisode(
                    ch.id,
                    match.groupValues[1].toIntOrNull() ?: 1,
                    match.groupValues[2].toIntOrNull() ?: 1,
                )
            }.sortedWith(compareBy<ParsedEpisode> { it.season }.thenBy { it.episode })

            if (episodes.isEmpty()) return null

            // With duplicate ids the first match wins.
            val idx = episodes.indexOfFirst { it.channelId == content.streamId }
            if (idx != -1 && idx < episodes.size - 1) {
                val next = episodes[idx + 1]
                EpisodeInfo(next.channelId, next.season, next.episode)
            } else {
                null
            }
        } catch (e: Exception) {
            Timber.e(e, "findNextCatchUp failed")
            null
        }
    }

    /**
     * Stores progress 0.05 (0.5 for live) as a placeholder; a 3,600,000 ms duration gives
     * progressMs 180,000, and an unknown duration stores 0 for both. Failures are reported and
     * swallowed.
     */
    suspend fun saveProgressOnReady(content: PlaybackContent, player: ExoPlayer) {
        val durationMs = player.duration.takeIf { it != C.TIME_UNSET } ?: 0L
        val contentType = content.contentType
        val isLive = contentType == ContentType.LIVE
        val progress = if (isLive) 0.5f else 0.05f
        Log.i("CW_DEBUG", "onReady BEFORE upsert - streamId=${content.streamId}, profileId=${content.profileId}, type=$contentType, progress=$progress")
        try {
            withContext(Dispatchers.IO) {
                val now = System.currentTimeMillis()
                progressRepository.upsertSummary(
                    ContinueWatchingSummary(
                        profileId = content.profileId,
                        contentType = content.contentType.toProgressType(),
                        streamId = content.streamId,
                        seriesRelationId = content.relationId,
                        currentEpisodeId = content.episodeId,
                        currentSeason = content.season,
                        currentEpisode = content.episode,
                        progressMs = (durationMs * progress).toLong(),
                        durationMs = durationMs,
                        progressPercent = progress,
                        title = content.title,
                        posterUrl = content.posterUrl,
                        backdropUrl = content.backdropUrl,
                        updatedAt = now,
                        lastWatchedAt = now,
                    )
                )
            }
        } catch (e: Exception) {
            SentryLogcatAdapter.e("CW_DEBUG", "onReady UPSERT FAILED - ${content.title}", e)
        }
        Log.i("CW_DEBUG", "onReady DONE - ${content.title}, duration=$durationMs, live=$isLive")
    }

    /**
     * Forcing skips the interval and delta checks but not the unknown-duration or below-threshold
     * returns.
     */
    suspend fun syncProgress(content: PlaybackContent, player: Player) {
        updateProgress(content, player, force = true)
        Timber.d("sync called - ${content.title}")
    }

    /**
     * On-demand saves need a known positive duration; the fraction is position over duration,
     * clamped to 0..1.
     */
    suspend fun updateProgress(content: PlaybackContent, player: Player, force: Boolean) {
        val now = System.currentTimeMillis()
        val positionMs = player.currentPosition
        val duration = player.duration.takeIf { it != C.TIME_UNSET }

        if (content.contentType != ContentType.LIVE) {
            val durationMs = duration ?: return
            if (durationMs <= 0) return

            val progress = (positionMs.toFloat() / durationMs.toFloat()).coerceIn(0f, 1f)
            // E.g. 2,000 ms into 600,000 ms is about 0.0033, below 0.005, so nothing is saved and
            // throttle state stays unchanged.
            if (progress < minProgressThreshold) return

            val intervalElapsed = now - lastUpdateMs >= minUpdateIntervalMs
            val progressDelta = kotlin.math.abs(progress - lastProgress)
            val rateLimitPassed = progressDelta >= minProgressDelta

            // Any one of force, 5 s elapsed or a 0.05 change allows the save; a jump from 0.10 to
            // 0.16 saves even 1 s after the last save.
            if (!force && !intervalElapsed && !rateLimitPassed) return

            // State is set before the IO write, so a write that throws still counts as a save for
            // throttling.
            lastUpdateMs = now
            lastProgress = progress

            withContext(Dispatchers.IO) {
                progressRepository.saveProgress(content.profileId, content.streamId, content.episodeId, positionMs, durationMs, now)
            }
        } else {
            // Live streams have no usable duration, so only the time interval limits saves
            if (now - lastUpdateMs < minUpdateIntervalMs) return
            lastUpdateMs = now
            withContext(Dispatchers.IO) {
                // Live saves pass 0 as the duration.
                progressRepository.saveProgress(content.profileId, content.streamId, content.episodeId, positionMs, 0L, now)
            }
        }
        Timber.d("updateProgress: ${content.title}")
    }
}

/** The continue-watching row type of a content type. */
private fun ContentType.toProgressType(): ContentType2 = when (this) {
    ContentType.MOVIE -> ContentType2.MOVIE
    ContentType.SERIES -> ContentType2.SERIES
    ContentType.LIVE -> ContentType2.LIVE
}
